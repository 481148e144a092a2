/*
 * Positive-button handler for the order-submitted alert. It finishes the activity hosting the
 * fragment of the SubmitOrderResultListener that created it.
 */
package unnamed;

import android.content.DialogInterface;

class FinishActivityClickListener implements DialogInterface.OnClickListener{
    final SubmitOrderResultListener resultListener;
    FinishActivityClickListener(SubmitOrderResultListener orderResultListener) {
        resultListener = orderResultListener;

    }
    @Override
    public void onClick(DialogInterface arg0, int arg1) {
        resultListener.fragment.getActivity().finish();
    }
}
