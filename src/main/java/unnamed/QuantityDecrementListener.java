/*
 * Click handler that lowers the count shown in one TextView by one, never below zero.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

/**
 * 减少寄存件数点击事件
 */
class QuantityDecrementListener implements View.OnClickListener {

    private final TextView countView;
    final SetOutLuggageSpecsAdapter owner;

    QuantityDecrementListener(SetOutLuggageSpecsAdapter owner, TextView countView) {
        this.owner = owner;
        this.countView = countView;
    }

    @Override
    public void onClick(View view) {
        // The text is parsed twice. Non-numeric text throws NumberFormatException, and a count of
        // 0 is left unchanged.
        if (Integer.parseInt(countView.getText().toString()) > 0) {
            countView.setText(Integer.parseInt(countView.getText().toString()) - 1 + "");
        }
    }
}
