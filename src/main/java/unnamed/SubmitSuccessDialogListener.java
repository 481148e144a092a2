/*
 * Finishes the activity that hosts the submitting fragment when the success dialog's button is
 * pressed. It reaches the fragment through the owning listener.
 */
package unnamed;

import android.content.DialogInterface;

class SubmitSuccessDialogListener implements DialogInterface.OnClickListener {
	final SubmitOrderSuccessListener owner;
	SubmitSuccessDialogListener(SubmitOrderSuccessListener owner) { this.owner = owner; }
        
	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.fragment.getActivity().finish();
	}
}
