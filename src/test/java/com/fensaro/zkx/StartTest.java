/*
 * Tests the launch path. On a first run the splash screen leads to the guide, and on later runs it
 * goes to MainActivity after exactly two seconds. The tests also cover the guide's page dots and
 * start button, and the crash handler that the application installs. Whether a run counts as the
 * first is carried between screens by the SharedPreferences file first_pref, key isFirstIn: a
 * missing key means a first run, and the guide's start button writes false. Activities are built
 * through the inherited launch() and startNext() helpers.
 */
package com.fensaro.zkx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.fensaro.crash.CrashHandler;
import com.fensaro.db.DbDao;
import com.fensaro.db.DbManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTestCase {

	@Test
	public void firstLaunchShowsTheGuide() throws Exception {
		// The application object comes from the manifest, so MainApplication.onCreate has already
		// run before any test body starts.
		assertTrue(RuntimeEnvironment.getApplication() instanceof MainApplication);
		Activity splash = launch();
		assertTrue(splash instanceof SplashActivity);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertTrue(startNext(splash) instanceof GuideActivity);
		// The splash screen finishes itself, so pressing Back does not return to it.
		assertTrue(splash.isFinishing());
	}

	@Test
	public void laterLaunchGoesStraightToMain() throws Exception {
		// commit() writes synchronously, so the flag is stored before the splash screen reads it
		// during launch().
		RuntimeEnvironment.getApplication().getSharedPreferences("first_pref", Context.MODE_PRIVATE)
				.edit().putBoolean("isFirstIn", false).commit();
		Activity splash = launch();
		// Checking at 1900 ms and then again after 100 ms more pins the delay: nothing has started
		// at 1.9 s, and the next activity has started by 2.0 s.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
		assertEquals(null, shadowOf(splash).getNextStartedActivity());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertTrue(startNext(splash) instanceof MainActivity);
		assertTrue(splash.isFinishing());
		// main makes the database; a new file holds the version table with its seed row too
		Cursor version = DbManager.query(DbDao.TABLE_NAME_VERSION, null, null, null, null);
		// The first column of the first row is the seeded version string.
		assertTrue(version.moveToFirst());
		assertEquals("1.0.0.0", version.getString(0));
		version.close();
	}

	@Test
	public void guideDotsFollowThePageAndStartOpensMain() throws Exception {
		Activity splash = launch();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		GuideActivity guide = startNext(splash);
		ViewPager pager = (ViewPager) guide.findViewById(R.id.viewpager);
		// The dot IDs are listed in page order, so dots[i] belongs to page i.
		int[] dots = { R.id.img_indicator1, R.id.img_indicator2, R.id.img_indicator3, R.id.img_indicator4 };
		assertEquals(4, pager.getAdapter().getCount());
		// The sequence moves forward and then back to page 0, so every dot must turn both on and
		// off again.
		for (int page : new int[] { 1, 2, 3, 2, 1, 0 }) {
			pager.setCurrentItem(page);
			shadowOf(Looper.getMainLooper()).idle();
			for (int i = 0; i < 4; i++) {
				// getCreatedFromResId gives the drawable resource that was set on the ImageView,
				// which tells point_on apart from point_off.
				int drawn = shadowOf(((ImageView) guide.findViewById(dots[i])).getDrawable()).getCreatedFromResId();
				assertEquals("page " + page + " dot " + i, i == page ? R.drawable.point_on : R.drawable.point_off, drawn);
			}
		}
		pager.setCurrentItem(3);
		shadowOf(Looper.getMainLooper()).idle();
		// performClick returns true only when a click listener is attached.
		assertTrue(guide.findViewById(R.id.btnStart).performClick());
		// The default of true makes this fail when the key is missing as well, so the click must
		// actually store false.
		assertFalse(guide.getSharedPreferences("first_pref", Context.MODE_PRIVATE).getBoolean("isFirstIn", true));
		assertTrue(startNext(guide) instanceof MainActivity);
		assertTrue(guide.isFinishing());
	}

	@Test
	public void crashHandlerLogsAndHandsOn() throws Exception {
		// MainApplication installed CrashHandler as the JVM-wide default handler during startup.
		assertSame(CrashHandler.getInstance(), Thread.getDefaultUncaughtExceptionHandler());
		final List<Throwable> handedOn = new ArrayList<Throwable>();
		// This recorder stands in the place of the system default, so that calling init again must
		// take it as the handler that comes after CrashHandler.
		Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
			public void uncaughtException(Thread t, Throwable e) {
				handedOn.add(e);
			}
		});
		CrashHandler.getInstance().init(RuntimeEnvironment.getApplication());
		assertSame(CrashHandler.getInstance(), Thread.getDefaultUncaughtExceptionHandler());
		final RuntimeException boom = new RuntimeException("boom");
		Thread thread = new Thread(new Runnable() {
			public void run() {
				throw boom;
			}
		});
		thread.start();
		// join() waits until the thread has died, and the uncaught-exception handler runs on that
		// thread before it ends, so handedOn is complete here.
		thread.join();
		assertEquals(1, handedOn.size());
		assertSame(boom, handedOn.get(0));
		boolean logged = false;
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("CrashHandler")) {
			// The comparison is by identity, so the log entry must carry the very Throwable that
			// was thrown.
			logged |= item.throwable == boom;
		}
		assertTrue(logged);
		// back to the chain the app had
		Thread.setDefaultUncaughtExceptionHandler(null);
		CrashHandler.getInstance().init(RuntimeEnvironment.getApplication());
	}
}
