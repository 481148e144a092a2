/*
 * Minus-button handler for one luggage row. It lowers the number shown in that row's count view by
 * one.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

class DecreaseCountClickListener implements View.OnClickListener{
        final LuggageSpecsAdapter adapter;
    private final TextView countView;

    DecreaseCountClickListener(LuggageSpecsAdapter luggageSpecsAdapter, TextView countView) {
        adapter = luggageSpecsAdapter;
        this.countView = countView;
    }


    @Override
    public void onClick(View view) {
        // The count never goes below zero: 3 becomes 2, and at 0 the tap does nothing. Text that
        // is not an integer makes parseInt throw NumberFormatException.
        if (Integer.parseInt(countView.getText().toString()) > 0) {
            countView.setText( (Integer.parseInt(countView.getText().toString()) - 1)+"");
        }
    }
}
