/*
 * Feeds the departure screen's luggage list. Each row shows one LuggageSpecs name, a count
 * restored from the static OrderInfoCache arrays, and plus and minus buttons. A row view is
 * inflated once and then reused through the SetOutLuggageViewHolder kept in its tag. The click
 * listeners are given that row's count TextView. Cached counts are matched to specs by name, not
 * by position.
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
import com.fensaro.zkx.home.SetOutFragment;

public class SetOutLuggageSpecsAdapter extends BaseAdapter {
    final SetOutFragment fragment;
	/**
	 * Non-null only when the response carried a spec list. getCount and getItem check it before
	 * touching the list.
	 */
	StationIntroduction introduction = null;

	private Context context;
	private LayoutInflater inflater;

	/**
	 * response must not be null, because its getLuggageSpecs is called at once.
	 */
	public SetOutLuggageSpecsAdapter(SetOutFragment fragment, Context context, StationIntroduction response) {
		this.fragment = fragment;
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
		// introduction stays null when the spec list is null. The count is then 0, so no rows are
		// requested.
		if (response.getLuggageSpecs() != null) {
			this.introduction = response;
		} 
	}

	@Override
	public int getCount() {
		return introduction == null ? 0 : introduction.getLuggageSpecs().size();
	}

	@Override
	public Object getItem(int position) {
		return introduction == null ? null : introduction.getLuggageSpecs().get(
				position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Views are recycled through the holder tag, so every text and listener is set again on
		// each call.
		LuggageSpecs temp = introduction.getLuggageSpecs().get(position);
		SetOutLuggageViewHolder holder;
		//第一次对改点初始化视图
		if (convertView == null) {
			// Inflated with a null parent, so the row layout's own root layout params are not
			// applied against the ListView.
			convertView = inflater.inflate(R.layout.set_out_order_list, null);
			holder = new SetOutLuggageViewHolder(this);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.luggage_type_id);
			holder.countView = (TextView) convertView
					.findViewById(R.id.luggage_length_id);
			holder.plusButton = (ImageView) convertView
					.findViewById(R.id.set_out_plus);
			holder.minusButton = (ImageView) convertView
					.findViewById(R.id.set_out_minus);
			convertView.setTag(holder);
		//经过初始化后，直接提取控件
		} else {
			holder = (SetOutLuggageViewHolder) convertView.getTag();
		}

		holder.nameView.setText(temp.getName());
		//设置此时控件的初始的值
		for (int i = 0; i < 9; i++) {
			// Scans all 9 cache slots. A slot matches when its count is set and its name equals
			// this spec's name, and if several match, the last one's count is the one shown. When
			// none matches, setText is not called here.
			if (OrderInfoCache.luggagenum[i] != null
					&& temp.getName().equals(OrderInfoCache.luggagename[i])) {
				holder.countView.setText(OrderInfoCache.luggagenum[i]);
			}
		}
		// Captured so both listeners work on this row's count view.
		TextView temCount = holder.countView;
		//为该控件添加监听函数
		holder.plusButton.setOnClickListener(new IncrementClickListener(this, temCount));
		holder.minusButton.setOnClickListener(new QuantityDecrementListener(this, temCount));
		return convertView;
	}

}
