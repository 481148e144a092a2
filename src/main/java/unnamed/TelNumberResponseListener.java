/*
 * Handles the server reply to a captcha request sent from the phone-number screen. The Volley
 * result is cast to MyPageResultBean, and handleResult checks for the string "true". On success it
 * records the number in MyPageFragment.ACCOUNT_GET_CAPTCHA, opens InputCaptchaActivity with the
 * same captcha type and closes this screen. Otherwise it toasts the failure with the server
 * message.
 */
package unnamed;

import android.content.Intent;
import android.widget.Toast;

import com.fensaro.zkx.bean.MyPageResultBean;
import com.fensaro.zkx.home.MyPageFragment;
import com.fensaro.zkx.mypage.InputCaptchaActivity;
import com.fensaro.zkx.mypage.InputTelNumberActivity;

/**
 * 获取验证码时返回消息监听器
 */
public class TelNumberResponseListener implements com.android.volley.Response.Listener{
	@Override
	public void onResponse(Object response) {
		MyPageResultBean myPageResultBean = (MyPageResultBean) response;
		handleResult(myPageResultBean);
	}

	public void handleResult(MyPageResultBean myPageResultBean) {
		// A null bean keeps these defaults, which gives a failure toast with an empty message
		// part.
		String result = "false";
		String message = "";
		if (myPageResultBean != null) {
			result = myPageResultBean.getResult();
			message = myPageResultBean.getMessage();
		}
		if (result.equals("true")) {
			Intent intent = new Intent(activity,
					InputCaptchaActivity.class);
			intent.putExtra("getCaptchaType", InputTelNumberActivity.getCaptchaType(activity));
			// The number travels through this static field rather than the intent, which carries
			// only the captcha type.
			MyPageFragment.ACCOUNT_GET_CAPTCHA = InputTelNumberActivity.getTelNumber(activity);
			activity.startActivity(intent);
			Toast.makeText(activity,
					"获取验证码成功,请稍后", Toast.LENGTH_SHORT).show();
			activity.finish();
		} else {
			Toast.makeText(activity,
					"获取验证码失败:" + message, Toast.LENGTH_SHORT)
					.show();
		}
	}
	final InputTelNumberActivity activity;
	public TelNumberResponseListener(InputTelNumberActivity activity) {
		this.activity = activity;
	}
}
