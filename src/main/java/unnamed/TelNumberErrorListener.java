/*
 * Volley error callback for the phone-number screen: any failure of the captcha request shows one
 * short toast asking the user to try again.
 */
package unnamed;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.fensaro.zkx.mypage.InputTelNumberActivity;

/**
 * 获取验证码出错时的监听器
 */
public class TelNumberErrorListener implements com.android.volley.Response.ErrorListener{

	final InputTelNumberActivity activity;
	public TelNumberErrorListener(InputTelNumberActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onErrorResponse(VolleyError error) {
		Toast.makeText(activity,
				"获取验证码失败，请重试", Toast.LENGTH_SHORT)
				.show();
	}
}
