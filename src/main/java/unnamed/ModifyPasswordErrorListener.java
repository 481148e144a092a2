/*
 * Volley error callback for the change-password screen: any failure of the request shows one short
 * toast asking the user to retry the password change.
 */
package unnamed;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.fensaro.zkx.mypage.ModifyPasswordActivity;

public class ModifyPasswordErrorListener implements com.android.volley.Response.ErrorListener {
	@Override
	public void onErrorResponse(VolleyError error) {
		Toast.makeText(activity,"密码修改失败，请重试",
    			Toast.LENGTH_SHORT).show();
	}
	final ModifyPasswordActivity activity;
	public ModifyPasswordErrorListener(ModifyPasswordActivity activity) {
		this.activity = activity;
	}
}
