/*
 * Shows a short failure toast when a request made from InputPasswdActivity fails, and does nothing
 * else, so the screen stays open with its input.
 */
package unnamed;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.fensaro.zkx.mypage.InputPasswdActivity;

/**
 * 注册或找回密码请求出错的监听器
 */
public class RegisterErrorListener implements com.android.volley.Response.ErrorListener{

	/**
	 * Set once in the constructor. It serves as the toast's context and is passed to
	 * getFailMessage for the text.
	 */
	final InputPasswdActivity activity;
	public RegisterErrorListener(InputPasswdActivity activity) {
		this.activity = activity;
	}
	/**
	 * Network and server errors show the activity's failure text alone, with no server message
	 * appended.
	 */
	@Override
	public void onErrorResponse(VolleyError error) {
		Toast.makeText(activity,
				InputPasswdActivity.getFailMessage(activity), Toast.LENGTH_SHORT)
				.show();
	}
}
