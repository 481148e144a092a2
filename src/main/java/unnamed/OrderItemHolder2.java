package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Groups the name, price, icon and arrow views of one row.
 */
class OrderItemHolder2 {

    TextView nameView;
    TextView priceView;

    ImageView iconView;

    ImageView arrowView;

    final LuggageSpecsAdapter2 owner;

    OrderItemHolder2(LuggageSpecsAdapter2 owner) {
        this.owner = owner;
    }
}
