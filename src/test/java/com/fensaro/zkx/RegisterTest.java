/*
 * Walks the registration and password reset flows through their three screens, each started by the
 * one before and reached with startNext: phone number, captcha and password. Each screen's input
 * checks are tried by tapping its button and reading the latest toast. The captcha is read back
 * from the test server with lastCode. Both flows end in the automatic login, which opens
 * MainActivity and stores the user row. requestCode, enterCode and assertLoggedInAfter each carry
 * one step and are shared by both flows.
 */
package com.fensaro.zkx;

import static com.fensaro.zkx.LoginTest.type;
import static com.fensaro.zkx.LoginTest.userRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.fensaro.zkx.mypage.InputCaptchaActivity;
import com.fensaro.zkx.mypage.InputPasswdActivity;
import com.fensaro.zkx.mypage.InputTelNumberActivity;
import com.fensaro.zkx.mypage.LoginActivity;
import com.fensaro.zkx.mypage.UserContractActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest extends AppTestCase {
	static final String PHONE = "13900139000";

	@Test
	public void registerThenLogInAutomatically() throws Exception {
		// fragId 3 opens the main screen on my page; nobody is logged in here, so its button leads
		// to registration.
		Activity page = Robolectric.buildActivity(MainActivity.class,
				new Intent().putExtra("fragId", 3)).setup().get();
		page.findViewById(R.id.my_page_mid_reload_btn).performClick();
		InputTelNumberActivity tel = startNext(page);
		assertEquals("免费注册", title(tel, R.id.top_layout_title));
		// assertToast reads the toast at once, so it suits only checks the screen makes without a
		// request.
		assertToast(tel, R.id.input_telnumber_submit_button, "账号不能为空");
		// Nine digits fail the format check; PHONE has eleven.
		type(tel, R.id.input_telnumber_phone_edit, "139001390");
		assertToast(tel, R.id.input_telnumber_submit_button, "账号格式错误");

		type(tel, R.id.input_telnumber_phone_edit, PHONE);
		CheckBox agree = (CheckBox) tel.findViewById(R.id.input_telnumber_protocol_checkbox);
		// The agreement box starts ticked, and unticking it blocks the submit.
		assertTrue(agree.isChecked());
		agree.setChecked(false);
		assertToast(tel, R.id.input_telnumber_submit_button, "请阅读用户协议,勾选阅读选框");
		tel.findViewById(R.id.input_telnumber_protocol_text).performClick();
		assertTrue(startNext(tel) instanceof UserContractActivity);
		agree.setChecked(true);

		InputCaptchaActivity captcha = requestCode(tel);
		assertEquals("免费注册", title(captcha, R.id.mypagetitle_text_textview));
		// requestCode already showed this same text, so the reset makes the wait below match only
		// a toast from this click.
		ShadowToast.reset();
		captcha.findViewById(R.id.input_captcha_get_button).performClick();
		idleUntil(() -> "获取验证码成功,请稍后".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(server.lastCode(PHONE) != null);
		assertToast(captcha, R.id.input_captcha_next_button, "验证码不能为空");
		type(captcha, R.id.input_captcha_edit, "12345");
		// Five digits fail the format check before any request.
		assertToast(captcha, R.id.input_captcha_next_button, "验证码格式错误");

		// a wrong code: the server refuses the registration
		String code = server.lastCode(PHONE);
		// The code is always six digits that differ from the real one, so the server refuses the
		// registration with 验证码错误.
		InputPasswdActivity passwd = enterCode(captcha, code.equals("000000") ? "111111" : "000000");
		assertEquals("免费注册", title(passwd, R.id.mypagetitle_text_textview));
		assertToast(passwd, R.id.input_password_submit_button, "密码不能为空");
		type(passwd, R.id.input_password_edittext, "abc123");
		type(passwd, R.id.input_confirm_password_edittext, "abc124");
		assertToast(passwd, R.id.input_password_submit_button, "两次输入的密码不一致");
		type(passwd, R.id.input_confirm_password_edittext, "abc123");
		passwd.findViewById(R.id.input_password_submit_button).performClick();
		idleUntil(() -> "抱歉,注册失败: 验证码错误".equals(ShadowToast.getTextOfLatestToast()));

		// The captcha screen is still open after the refused attempt; entering the real code there
		// starts a new password screen.
		assertLoggedInAfter(enterCode(captcha, code), "abc123", PHONE);
	}

	@Test
	public void resetPasswordThenLogInWithTheNewOne() throws Exception {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		// From the login screen the phone screen opens in reset mode, with the title 重置密码 and the
		// agreement row hidden.
		login.findViewById(R.id.login_register_view).performClick();
		InputTelNumberActivity tel = startNext(login);
		assertEquals("重置密码", title(tel, R.id.top_layout_title));
		assertEquals(View.GONE, tel.findViewById(R.id.input_telnumber_protocol_layout).getVisibility());
		type(tel, R.id.input_telnumber_phone_edit, "13800138000");
		InputCaptchaActivity captcha = requestCode(tel);
		assertEquals("重置密码", title(captcha, R.id.mypagetitle_text_textview));
		InputPasswdActivity passwd = enterCode(captcha, server.lastCode("13800138000"));
		assertEquals("重置密码", title(passwd, R.id.mypagetitle_text_textview));
		// The account already exists on the server, so the reset takes the new password 654321 and
		// the automatic login uses it.
		assertLoggedInAfter(passwd, "654321", "13800138000");
	}

	static InputCaptchaActivity requestCode(InputTelNumberActivity tel) throws Exception {
		tel.findViewById(R.id.input_telnumber_submit_button).performClick();
		// The phone screen finishes only once the code request succeeds, so finishing marks that
		// the reply came back.
		idleUntil(tel::isFinishing);
		assertEquals("获取验证码成功,请稍后", ShadowToast.getTextOfLatestToast());
		return startNext(tel);
	}

	static InputPasswdActivity enterCode(InputCaptchaActivity captcha, String code) throws Exception {
		type(captcha, R.id.input_captcha_edit, code);
		captcha.findViewById(R.id.input_captcha_next_button).performClick();
		return startNext(captcha);
	}

	/** Sends the password; the automatic login opens the main screen and stores the user. */
	static void assertLoggedInAfter(InputPasswdActivity passwd, String password, String phone) throws Exception {
		type(passwd, R.id.input_password_edittext, password);
		type(passwd, R.id.input_confirm_password_edittext, password);
		passwd.findViewById(R.id.input_password_submit_button).performClick();
		// The user row appears only after the login reply, so the started intent is read after
		// this wait.
		idleUntil(() -> userRow() != null);
		Intent main = shadowOf(passwd).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
		ContentValues row = userRow();
		assertEquals(phone, row.getAsString("account"));
		// login 1 is the same flag SelectServiceTest writes by hand to count as logged in.
		assertEquals(1, (int) row.getAsInteger("login"));
	}

	static void assertToast(Activity activity, int button, String text) {
		activity.findViewById(button).performClick();
		// Only the latest toast is read, so a click that shows no toast can still pass if an
		// earlier toast had the same text.
		assertEquals(text, ShadowToast.getTextOfLatestToast());
	}

	static String title(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}
