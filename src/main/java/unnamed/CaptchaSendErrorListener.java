/*
 * Volley error callback for the captcha screen: any failure of the captcha request shows one short
 * retry toast on the stored activity, ignoring the error details.
 */
package unnamed;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.fensaro.zkx.mypage.InputCaptchaActivity;

/**
 * 获取验证码时出错的监听器
 */
public class CaptchaSendErrorListener implements com.android.volley.Response.ErrorListener {
	@Override
	public void onErrorResponse(VolleyError error) {
		Toast.makeText(activity,"获取验证码失败，请重试",
    			Toast.LENGTH_SHORT).show();
	}
	final InputCaptchaActivity activity;
	public CaptchaSendErrorListener(InputCaptchaActivity activity) {
		this.activity = activity;
	}
}
