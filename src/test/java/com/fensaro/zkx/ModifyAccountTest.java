/*
 * Edits the logged-in user's profile and password through ModifyPerInforActivity and
 * ModifyPasswordActivity against the stub server. Each test logs in through LoginActivity and
 * opens the screen from my page. The profile test types several wrong fields, fixes them one at a
 * time so each save shows the next validation message in order, saves, and checks the stored row
 * before and after logging in again. The password test checks two local messages and a wrong old
 * password refused by the server, then makes a real change and confirms it by logging in with the
 * new password.
 */
package com.fensaro.zkx;

import static com.fensaro.zkx.LoginTest.login;
import static com.fensaro.zkx.LoginTest.type;
import static com.fensaro.zkx.LoginTest.userRow;
import static com.fensaro.zkx.RegisterTest.assertToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.widget.RadioButton;
import android.widget.Spinner;

import com.fensaro.zkx.mypage.LoginActivity;
import com.fensaro.zkx.mypage.ModifyPasswordActivity;
import com.fensaro.zkx.mypage.ModifyPerInforActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ModifyAccountTest extends AppTestCase {

	@Test
	public void modifyPersonalInfo() throws Exception {
		ModifyPerInforActivity info = startNext(myPage("123456", R.id.my_page_personal_information_btn));
		assertEquals("13800138000", text(info, R.id.modify_perinfo_account));
		assertEquals("小易", text(info, R.id.modify_perinfo_nickname));
		assertEquals("王易", text(info, R.id.modify_perinfo_fullname));
		assertEquals("13800138000", text(info, R.id.modify_perinfo_phone));
		assertTrue(((RadioButton) info.findViewById(R.id.modify_perinfo_female_radio)).isChecked());

		// All bad values are typed before the first save that reaches them and fixed one by one.
		// Each save names the first field still wrong, which fixes the order mail, mobile, QQ,
		// zip, landline, then ID number.
		int save = R.id.modify_perinfo_update_button;
		type(info, R.id.modify_perinfo_account, "");
		assertToast(info, save, "账号不能为空");
		type(info, R.id.modify_perinfo_account, "1380013800");
		assertToast(info, save, "账号格式错误");
		type(info, R.id.modify_perinfo_account, "13800138000");
		type(info, R.id.modify_perinfo_mail, "xiaoyi@");
		// 2380013800 fails the mobile check.
		type(info, R.id.modify_perinfo_phone, "2380013800");
		type(info, R.id.modify_perinfo_qq, "0123");
		type(info, R.id.modify_perinfo_zip, "10008");
		type(info, R.id.modify_perinfo_telphone, "12345678");
		type(info, R.id.modify_perinfo_idno, "1101");
		assertToast(info, save, "电子邮箱格式错误");
		type(info, R.id.modify_perinfo_mail, "xiaoyi@example.com");
		assertToast(info, save, "移动电话格式错误");
		type(info, R.id.modify_perinfo_phone, "13900139000");
		assertToast(info, save, "QQ号格式错误");
		type(info, R.id.modify_perinfo_qq, "10001");
		assertToast(info, save, "邮政编码格式错误");
		type(info, R.id.modify_perinfo_zip, "100081");
		assertToast(info, save, "座机号码格式错误");
		type(info, R.id.modify_perinfo_telphone, "010-12345678");
		Spinner idType = (Spinner) info.findViewById(R.id.modify_perinfo_idtype_spinner);
		// The ID number is checked only after the type spinner moves to position 1. At position 0
		// the same 1101 passes, as the second save shows.
		idType.setSelection(1);
		assertToast(info, save, "身份证号码格式错误");

		type(info, R.id.modify_perinfo_idno, "11010519491231002X");
		info.findViewById(save).performClick();
		idleUntil(info::isFinishing);
		assertEquals("修改信息成功", ShadowToast.getTextOfLatestToast());
		// The spinner position is what is stored as idtype.
		assertEquals("1", userRow().getAsString("idtype"));

		// the screen opens again on the stored type; with type 无 the ID number is taken as it is
		info = Robolectric.buildActivity(ModifyPerInforActivity.class).setup().get();
		idType = (Spinner) info.findViewById(R.id.modify_perinfo_idtype_spinner);
		assertEquals(1, idType.getSelectedItemPosition());
		idType.setSelection(0);
		type(info, R.id.modify_perinfo_idno, "1101");
		((RadioButton) info.findViewById(R.id.modify_perinfo_male_radio)).setChecked(true);
		info.findViewById(save).performClick();
		idleUntil(info::isFinishing);
		assertSaved(userRow());
		// the server kept them too: a new login stores them again
		logIn("123456");
		assertSaved(userRow());
	}

	@Test
	public void modifyPassword() throws Exception {
		ModifyPasswordActivity modify = startNext(myPage("123456", R.id.my_page_password_modification));
		int submit = R.id.modify_password_submit_button;
		type(modify, R.id.modify_password_password_edit, "123456");
		type(modify, R.id.modify_password_newpassword_edit, "abc123");
		// The confirm field is still empty here.
		assertToast(modify, submit, "密码不能为空");
		type(modify, R.id.modify_password_newpassword_confirm_edit, "abc124");
		assertToast(modify, submit, "两次输入的密码不一致");
		type(modify, R.id.modify_password_newpassword_confirm_edit, "abc123");
		// The new passwords now match and only the old one is wrong, so the refusal must come from
		// the server.
		type(modify, R.id.modify_password_password_edit, "111111");
		modify.findViewById(submit).performClick();
		idleUntil(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));

		type(modify, R.id.modify_password_password_edit, "123456");
		modify.findViewById(submit).performClick();
		idleUntil(modify::isFinishing);
		assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
		// This can finish only if the server took the new password; logIn waits for the login
		// screen to close.
		logIn("abc123");
	}

	/** Logs in, then taps the button on my page. */
	static Activity myPage(String password, int button) throws Exception {
		logIn(password);
		Activity page = Robolectric.buildActivity(MainActivity.class,
				new Intent().putExtra("fragId", 3)).setup().get();
		// The button starts the next activity but does not build it; callers pass the page to
		// startNext.
		page.findViewById(button).performClick();
		return page;
	}

	static void logIn(String password) {
		LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login(activity, "13800138000", password);
		// A refused login keeps LoginActivity open, so a wrong password ends in the idleUntil
		// timeout here.
		idleUntil(activity::isFinishing);
	}

	static void assertSaved(ContentValues row) {
		assertEquals("xiaoyi@example.com", row.getAsString("mail"));
		assertEquals("13900139000", row.getAsString("phone"));
		assertEquals("10001", row.getAsString("qq"));
		assertEquals("100081", row.getAsString("zip"));
		assertEquals("010-12345678", row.getAsString("telephone"));
		assertEquals("0", row.getAsString("idtype"));
		assertEquals("1101", row.getAsString("idno"));
		assertEquals("0", row.getAsString("gender"));
		assertEquals("小易", row.getAsString("nickname"));
	}
}
