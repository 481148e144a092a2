package unnamed;

import android.content.DialogInterface;

class FinishActivityClickListener implements DialogInterface.OnClickListener{
    final SubmitOrderResultListener holder;
    FinishActivityClickListener(SubmitOrderResultListener orderResultListener) {
        holder=orderResultListener;

    }
    @Override
    public void onClick(DialogInterface arg0, int arg1) {
        // Finishing the host activity delivers the result set on success to its caller.
        holder.fragment.getActivity().finish();
    }
}
