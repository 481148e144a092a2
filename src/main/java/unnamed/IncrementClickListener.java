/*
 * Adds one to the integer shown in a count TextView on each click, reading the current text back
 * as the starting value.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

class IncrementClickListener implements View.OnClickListener {
		final SetOutLuggageSpecsAdapter adapter;
		
		private final TextView countView;

		IncrementClickListener(SetOutLuggageSpecsAdapter adapter, TextView countView) {
			super();
			this.adapter = adapter;
			this.countView = countView;
		}

		@Override
		public void onClick(View v) {
			// Text "3" becomes "4". Text that is not an integer makes parseInt throw.
			countView.setText(String.valueOf(Integer.parseInt(countView.getText().toString()) + 1));
		}
	}
