/*
 * Volley error callback for the login screen: every failed login request, whatever the error,
 * shows the same short invalid-account toast.
 */
package unnamed;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.fensaro.zkx.mypage.LoginActivity;

public class LoginErrorListener implements com.android.volley.Response.ErrorListener{

	final LoginActivity activity;
	
	public LoginErrorListener(LoginActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onErrorResponse(VolleyError error) {
		Toast.makeText(activity,
				"账号无效", Toast.LENGTH_SHORT).show();
	}
}
