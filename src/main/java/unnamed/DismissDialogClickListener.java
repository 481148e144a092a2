/*
 * Order dialog button handler that closes the dialog held by the given ArriveFragment when tapped,
 * without sending any request.
 */
package unnamed;

import android.view.View;

import com.fensaro.zkx.home.ArriveFragment;
import com.fensaro.zkx.widget.ArriveOrderDialog;

/**
 * 解除订单对话框单击侦听器
 */

public class DismissDialogClickListener implements ArriveOrderDialog.MyDialogInt {
    final ArriveFragment fragment;

    public DismissDialogClickListener(ArriveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ArriveFragment.getOrderDialog(fragment).dismiss();
    }
}
