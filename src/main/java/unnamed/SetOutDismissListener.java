/*
 * Closes SetOutFragment's order dialog when the dialog's MyDialogInt click callback fires,
 * whichever view was clicked.
 */
package unnamed;

import android.view.View;

import com.fensaro.zkx.home.SetOutFragment;
import com.fensaro.zkx.widget.SetOutOrderDialog;

public class SetOutDismissListener implements
		SetOutOrderDialog.MyDialogInt {
	final SetOutFragment fragment;
	
		public SetOutDismissListener(SetOutFragment fragment) {
			super();
			this.fragment = fragment;
		}

		@Override
		public void onClick(View v) {
			SetOutFragment.getOrderDialog(fragment).dismiss();
		}
}
