package unnamed;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.fensaro.zkx.mypage.InputPasswdActivity;

/**
 * 密码方式登录时出错的监听器
 */
public class PasswdLoginErrorListener implements com.android.volley.Response.ErrorListener{

	final InputPasswdActivity activity;
	public PasswdLoginErrorListener(InputPasswdActivity activity) {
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
