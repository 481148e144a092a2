/*
 * Feeds the luggage specs of a StationIntroduction into a list view, one row per spec with a name,
 * a count and plus and minus buttons. Each row is inflated once and reused through a
 * LuggageViewHolder stored as the view's tag. On every bind, the count is prefilled from the order
 * cache when a cached name matches the spec, and increase and decrease handlers that edit the
 * count text are attached. SubmitOrderRequestListener later reads the counts back from the list's
 * child rows.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fensaro.zkx.R;
import com.fensaro.zkx.bean.LuggageSpecs;
import com.fensaro.zkx.bean.OrderInfoCache;
import com.fensaro.zkx.bean.StationIntroduction;
import com.fensaro.zkx.home.ArriveFragment;

public class LuggageSpecsAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;

    final ArriveFragment fragment;
    /**
     * Stays null when the response has no specs list. In that case getCount returns 0 and getItem
     * returns null.
     */
    StationIntroduction introduction = null;

    public LuggageSpecsAdapter(ArriveFragment fragment, Context context, StationIntroduction response) {
        super();
        this.fragment = fragment;
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        // The response itself must not be null, because getLuggageSpecs is called on it before any
        // check.
        if (response.getLuggageSpecs() != null) {
            introduction = response;
        }
    }

    @Override
    public int getCount() {
        return introduction == null ? 0 : introduction.getLuggageSpecs().size();
    }

    @Override
    public Object getItem(int arg0) {
        return introduction == null ? null : introduction.getLuggageSpecs().get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // No null check is done here. The list only asks for positions below getCount, and a
        // nonzero count means introduction is set.
        LuggageSpecs info = introduction.getLuggageSpecs().get(position);
        LuggageViewHolder holder;
        // A null convertView means no recycled row is available, so a row is inflated and its
        // child views are looked up once. Otherwise the holder from the tag avoids those lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_luglist, null);
            holder = new LuggageViewHolder(this);
            holder.nameView = (TextView) convertView.findViewById(R.id.item_luglist_name);
            holder.countView = (TextView) convertView.findViewById(R.id.item_luglist_num);
            holder.plusButton = (ImageView) convertView.findViewById(R.id.item_luglist_plus);
            holder.minusButton = (ImageView) convertView.findViewById(R.id.item_luglist_reduction);
            convertView.setTag(holder);
        } else {
            holder = (LuggageViewHolder) convertView.getTag();
        }

        holder.nameView.setText(info.getName());
        // Scans the first nine cache slots. A slot whose count is non-null and whose name equals
        // this spec's name sets the count text. If several slots match, the last one wins.
        for (int i = 0; i < 9; i++) {
            if ((OrderInfoCache.luggagenum[i] != null)) {
                if (info.getName().equals(OrderInfoCache.luggagename[i])) {
                    holder.countView.setText(OrderInfoCache.luggagenum[i]);
                }
            }

        }

        TextView countView = holder.countView;
        ImageView plusButton = holder.plusButton;
        // The buttons change only the row's count text. Neither of them writes to the order cache.
        plusButton.setOnClickListener(new IncreaseCountClickListener(this, countView));

        ImageView minusButton = holder.minusButton;
        minusButton.setOnClickListener(new DecreaseCountClickListener(this, countView));
        return convertView;
    }

}
