/*
 * Handles the server reply to a captcha request. onResponse casts the Volley result to
 * MyPageResultBean, and handleResult toasts either success or the server's message on the captcha
 * screen.
 */
package unnamed;

import android.widget.Toast;

import com.fensaro.zkx.bean.MyPageResultBean;
import com.fensaro.zkx.mypage.InputCaptchaActivity;

/**
 * 获取验证码后得到服务器返回消息的处理监听器
 */
public class CaptchaSendListener implements com.android.volley.Response.Listener{

	final InputCaptchaActivity activity;
	public CaptchaSendListener(InputCaptchaActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onResponse(Object response) {
		MyPageResultBean myPageResultBean = (MyPageResultBean) response;
		handleResult(myPageResultBean);
	}

	public void handleResult(MyPageResultBean myPageResultBean) {
		// With these defaults a null bean counts as a failure with an empty message, so the else
		// branch shows an empty toast.
		String result = "false";
		String message = "";
		if (myPageResultBean != null) {
			result = myPageResultBean.getResult();
			message = myPageResultBean.getMessage();
		}
		if (result.equals("true")) {
			Toast.makeText(activity,"获取验证码成功,请稍后",
	    			Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(activity,
	    			message, Toast.LENGTH_SHORT).show();
		}
	}
}
