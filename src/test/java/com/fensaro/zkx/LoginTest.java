/*
 * Drives login and logout through the real screens against the stub server, checking the stored
 * user row and the my-page panels after each step. The first test opens MainActivity on tab 3,
 * goes to LoginActivity, tries empty and malformed input, a wrong password and then the right one,
 * and finally logs out through the confirm dialog. The second feeds a login answer that lacks some
 * profile fields straight to LoginResponseListener and PasswdLoginSuccessListener, and checks that
 * both store the user.
 */
package com.fensaro.zkx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.fensaro.db.DbManager;
import com.fensaro.zkx.mypage.InputPasswdActivity;
import com.fensaro.zkx.mypage.LoginActivity;

import org.json.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.LoginResponseListener;
import unnamed.PasswdLoginSuccessListener;

@RunWith(RobolectricTestRunner.class)
public class LoginTest extends AppTestCase {

	@Test
	public void loginChecksThenLogsInAndOut() throws Exception {
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
				new Intent().putExtra("fragId", 3)).setup();
		MainActivity page = main.get();
		assertLoggedIn(page, false);
		page.findViewById(R.id.my_page_login_btn).performClick();
		LoginActivity login = startNext(page);

		login(login, "", "");
		assertEquals("账号不能为空", ShadowToast.getTextOfLatestToast());
		// Ten digits, one short of the valid account length, gives the format message.
		login(login, "1380013800", "");
		assertEquals("账号格式错误", ShadowToast.getTextOfLatestToast());
		login(login, "13800138000", "");
		assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
		login(login, "13800138000", "654321");
		// The toast joins the failure text and the server's message, so the wait ends only after
		// the stub's answer has arrived.
		idleUntil(() -> "账号或者密码无效: 密码错误".equals(ShadowToast.getTextOfLatestToast()));
		// A refused login keeps the screen open.
		assertFalse(login.isFinishing());

		login(login, "13800138000", "123456");
		// Success finishes LoginActivity, and only then is the user row read.
		idleUntil(login::isFinishing);
		ContentValues row = userRow();
		assertEquals("13800138000", row.getAsString("account"));
		assertEquals("小易", row.getAsString("nickname"));
		assertEquals(1, (int) row.getAsInteger("login"));
		// Pause and resume give the page its chance to refresh before the panels are checked.
		main.pause().resume();
		assertLoggedIn(page, true);

		page.findViewById(R.id.my_page_logout_btn).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("您确定要退出吗?", shadowOf(dialog).getMessage().toString());
		// The positive button confirms logout. After the looper idles, the user table is empty and
		// the page shows the logged-out state.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(userRow());
		assertLoggedIn(page, false);
	}

	@Test
	public void loginAnswerWithoutAProfileFieldStoresTheUser() throws Exception {
		// The answer has no mail field, and the assertion below shows the stored mail becomes an
		// empty string rather than null.
		JSONObject answer = new JSONObject("{\"Result\":true,\"ID\":\"7\",\"Account\":\"13900139000\",\"Nickname\":\"小行\"}");
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		new LoginResponseListener(login).onResponse(answer);
		assertTrue(login.isFinishing());
		assertEquals("13900139000", userRow().getAsString("account"));
		assertEquals("", userRow().getAsString("mail"));

		// The table is emptied so the second listener's insert is checked on its own.
		DbManager.delete("user", null, null);
		new PasswdLoginSuccessListener(Robolectric.buildActivity(InputPasswdActivity.class).setup().get()).onResponse(answer);
		assertEquals("小行", userRow().getAsString("nickname"));
	}

	static void login(LoginActivity login, String account, String password) {
		type(login, R.id.login_account_edit, account);
		type(login, R.id.login_password_edit, password);
		login.findViewById(R.id.login_login_button).performClick();
	}

	static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	/** The first row of the user table, null when there is none. */
	static ContentValues userRow() {
		// Null arguments select every row. Only the first row is copied, and the cursor is closed
		// whether or not a row was found.
		Cursor cursor = DbManager.query("user", null, null, null, null);
		ContentValues row = null;
		if (cursor.moveToFirst()) {
			row = new ContentValues();
			DatabaseUtils.cursorRowToContentValues(cursor, row);
		}
		cursor.close();
		return row;
	}

	static void assertLoggedIn(Activity page, boolean in) {
		// Logged in shows logout and the two panels and hides login and reload; logged out is the
		// reverse.
		int shown = in ? View.VISIBLE : View.GONE;
		int hidden = in ? View.GONE : View.VISIBLE;
		assertEquals(hidden, page.findViewById(R.id.my_page_login_btn).getVisibility());
		assertEquals(hidden, page.findViewById(R.id.my_page_mid_reload_btn).getVisibility());
		assertEquals(shown, page.findViewById(R.id.my_page_logout_btn).getVisibility());
		assertEquals(shown, page.findViewById(R.id.my_page_top_panel).getVisibility());
		assertEquals(shown, page.findViewById(R.id.my_page_mid_panel_main).getVisibility());
	}
}
