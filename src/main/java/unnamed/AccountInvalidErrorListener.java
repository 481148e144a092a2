/*
 * Volley error callback for the password-entry screen: any request failure, whatever its cause,
 * shows the same short invalid-account toast on the stored activity.
 */
package unnamed;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.fensaro.zkx.mypage.InputPasswdActivity;

/**
 * 账号无效时出错监听器
 */
public class AccountInvalidErrorListener implements com.android.volley.Response.ErrorListener{
	@Override
	public void onErrorResponse(VolleyError error) {
		Toast.makeText(activity,
				"账号无效", Toast.LENGTH_SHORT).show();
	}
	final InputPasswdActivity activity;
	public AccountInvalidErrorListener(InputPasswdActivity activity) {
		this.activity = activity;
	}
}
