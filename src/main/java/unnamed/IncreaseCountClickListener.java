/*
 * Plus-button handler for one luggage row. It adds one to the number shown in that row's count
 * view.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

class IncreaseCountClickListener implements View.OnClickListener {
    private final TextView countView;
    final LuggageSpecsAdapter adapter;
    IncreaseCountClickListener( LuggageSpecsAdapter luggageSpecsAdapter,TextView countView) {
        adapter = luggageSpecsAdapter;
        this.countView = countView;
    }


    @Override
    public void onClick(View view) {
        // No upper bound is applied, so 5 becomes 6. Text that is not an integer makes parseInt
        // throw NumberFormatException.
        countView.setText(
                 (Integer.parseInt(countView.getText().toString()) + 1)+"");
    }
}
