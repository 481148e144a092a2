/*
 * Handles a click in the logout dialog. It calls DbManager.delete on the "user" table with no
 * selection arguments, then puts the My Page fragment's buttons and panels back in their
 * logged-out state.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.View;

import com.fensaro.db.DbManager;
import com.fensaro.zkx.home.MyPageFragment;

public class LogoutDialogListener implements DialogInterface.OnClickListener {
	final MyPageFragment fragment;
	
		public LogoutDialogListener(MyPageFragment fragment) {
			super();
			this.fragment = fragment;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			DbManager.delete("user", null, null);
			// The clicked button index is never checked, so every dialog button that uses this
			// listener logs out. Login and register become visible, and logout and both panels are
			// hidden.
			MyPageFragment.getLoginButton(fragment).setVisibility(View.VISIBLE);
			MyPageFragment.getRegisterButton(fragment).setVisibility(View.VISIBLE);
			MyPageFragment.getLogoutButton(fragment).setVisibility(View.GONE);
			MyPageFragment.getLoggedInPanel(fragment).setVisibility(View.GONE);
			MyPageFragment.getExtraPanel(fragment).setVisibility(View.GONE);
		}
		
	}
