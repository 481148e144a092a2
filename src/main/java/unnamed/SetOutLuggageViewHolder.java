/*
 * Created in SetOutLuggageSpecsAdapter.getView and stored as the row's tag, so a reused row skips
 * its findViewById lookups.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Cached views of one departure luggage row: its count, name, plus and minus buttons.
 */
class SetOutLuggageViewHolder {

    TextView countView;
    TextView nameView;

    ImageView plusButton;

    ImageView minusButton;

    /**
     * The adapter passed at construction, fixed for the holder's life.
     */
    final SetOutLuggageSpecsAdapter owner;

    SetOutLuggageViewHolder(SetOutLuggageSpecsAdapter owner) {
        this.owner = owner;
    }
}
