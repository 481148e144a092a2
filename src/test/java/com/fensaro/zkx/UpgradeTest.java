/*
 * Tests the version check. On start, MainActivity asks the inherited server for the latest version
 * and shows a dialog only when a newer one is offered. Confirming starts UpgradeService, which
 * downloads the APK to external storage and reports its progress through notification 100.
 * Cancelling, a server that is down, or nothing newer on offer leave things quiet. The settings
 * screen runs the same check from a button. server.offerVersion(code, name) decides what is
 * offered, and by default nothing newer is offered.
 */
package com.fensaro.zkx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import com.fensaro.db.DbManager;
import com.fensaro.zkx.mypage.SetActivity;
import com.fensaro.zkx.upgrade.UpgradeService;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UpgradeTest extends AppTestCase {

	/** Starts MainActivity and returns the upgrade dialog it shows. */
	private static Dialog startMain() {
		// setup() runs the check. ShadowDialog returns null when no dialog was shown.
		Robolectric.buildActivity(MainActivity.class).setup();
		return ShadowDialog.getLatestDialog();
	}

	/** The text of notification 100, once the service has posted it. */
	private static String notice() {
		NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = shadowOf(manager).getNotification(100);
		// Returns null until notification 100 exists. String.valueOf turns its text into a plain
		// String for comparison.
		return notification == null ? null : String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TEXT));
	}

	/** Runs the service the app asked for, as Android would, until its download has ended. */
	private static void runService(final String endText) {
		// Robolectric only records startService, so the intent is taken off the queue and the
		// service is built by hand.
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals(UpgradeService.class.getName(), intent.getComponent().getClassName());
		// create() and then onStartCommand with flags 0 and startId 1, as the system would call
		// them.
		Robolectric.buildService(UpgradeService.class, intent).create().startCommand(0, 1);
		// Waits until the notification shows the expected final text, so any progress texts before
		// it are passed over.
		idleUntil(() -> endText.equals(notice()));
	}

	@Test
	public void newerVersionOffersTheDownload() throws Exception {
		// The dialog shows the version name "1.1", while the code 2 is what marks it as newer.
		server.offerVersion(2, "1.1");
		Dialog dialog = startMain();
		assertTrue(dialog.isShowing());
		assertEquals("检测到新版本1.1,是否现在更新?", ((TextView) dialog.findViewById(R.id.txtTip)).getText().toString());
		dialog.findViewById(R.id.btnConfirm).performClick();
		assertFalse(dialog.isShowing());
		runService("下载完成,点击安装.");
		// The APK file holds exactly the body the server serves for this offer, which names the
		// version name and code.
		File apk = new File(Environment.getExternalStorageDirectory(), "zkx/zkx.apk");
		assertEquals("易客行 1.1 (2) APK", new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));
	}

	@Test
	public void cancelClosesAndFailedDownloadIsTold() throws Exception {
		server.offerVersion(3, "2.0");
		Dialog dialog = startMain();
		dialog.findViewById(R.id.btnCancel).performClick();
		assertFalse(dialog.isShowing());
		// Cancelling starts no service.
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());

		dialog = startMain();
		dialog.findViewById(R.id.btnConfirm).performClick();
		// The server is stopped after the confirm click but before the service runs, so the
		// download fails.
		server.stop();
		runService("下载失败.");
	}

	@Test
	public void nothingNewerOrServerDownShowsNoDialog() throws Exception {
		// With nothing newer on offer, no dialog is shown and the first tab stays selected.
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertNull(ShadowDialog.getLatestDialog());
		assertTrue(main.findViewById(R.id.main_tab_1).isSelected());
		// With the server down, the check shows nothing either, and the first tab is still
		// selected.
		server.stop();
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertNull(ShadowDialog.getLatestDialog());
		assertTrue(main.findViewById(R.id.main_tab_1).isSelected());
	}

	@Test
	public void settingsChecksTheVersion() throws Exception {
		// DbManager is initialised before the insert, so the user row with login 1 is already
		// stored when MainActivity starts.
		DbManager.init(RuntimeEnvironment.getApplication());
		ContentValues values = new ContentValues();
		values.put("account", "13800138000");
		values.put("login", 1);
		DbManager.insert("user", values);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.main_tab_4).performClick();
		// Idling lets the tab switch finish before the settings button is looked up.
		shadowOf(Looper.getMainLooper()).idle();
		main.findViewById(R.id.my_page_settings_btn).performClick();
		SetActivity set = startNext(main);
		set.findViewById(R.id.set_check_update).performClick();
		assertEquals(set.getString(R.string.set_latest_version), ShadowToast.getTextOfLatestToast());
		assertNull(ShadowDialog.getLatestDialog());

		// Changing the offer between two clicks shows that each click asks the server again.
		server.offerVersion(2, "1.1");
		set.findViewById(R.id.set_check_update).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("检测到新版本1.1,是否现在更新?", ((TextView) dialog.findViewById(R.id.txtTip)).getText().toString());
		dialog.findViewById(R.id.btnConfirm).performClick();
		assertFalse(dialog.isShowing());
		runService("下载完成,点击安装.");
	}
}
