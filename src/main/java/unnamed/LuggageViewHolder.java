/*
 * Caches one luggage row's name, count and button views so LuggageSpecsAdapter can skip
 * findViewById when a row is reused.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

class LuggageViewHolder {
    TextView nameView;
    TextView countView;
    ImageView plusButton;
    ImageView minusButton;
    final LuggageSpecsAdapter adapter;


    LuggageViewHolder(LuggageSpecsAdapter luggageSpecsAdapter)
    {
        adapter = luggageSpecsAdapter;
    }
}
