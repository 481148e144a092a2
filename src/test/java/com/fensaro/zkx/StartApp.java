/*
 * Launches the app through the launcher intent from its manifest and keeps following whatever
 * activity each screen starts, until one starts nothing. Each activity is built with Robolectric,
 * and the main looper is advanced by hand so that delayed posts run. The local StubServer's URL is
 * published as the system property zkx.server before the first activity is built. The shot field
 * is the only state kept between screens, and it numbers the PNG files in the order the screens
 * were visited.
 */
package com.fensaro.zkx;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.fensaro.stub.StubServer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (see README), not a test: starts the stand-in server on loopback and the app as
 * Android does, runs the main looper, starts each activity the app asks for, prints its class and
 * saves a PNG of each screen under target/screens. On the guide it does what a user does: pages to
 * the last page and taps the start button.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
	/**
	 * Counts the screenshots taken so far. It is incremented before use, so the first file is
	 * numbered 1 and the file names sort in the order of visit.
	 */
	private int shot;

	@Test
	public void run() throws Exception {
		// The port comes from the system property zkx.port and falls back to 8100.
		StubServer server = StubServer.start(Integer.getInteger("zkx.port", 8100));
		// Set before any activity is built, so app code that reads zkx.server sees this server
		// from the first screen on.
		System.setProperty("zkx.server", server.getUrl());
		System.out.println("stand-in server at " + server.getUrl());
		try {
			Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
					.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
			// A null intent ends the walk: either the manifest has no launcher activity, or the
			// last screen started nothing after two seconds of idling.
			while (intent != null) {
				Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
				// setup() drives create, start, resume and making the window visible, so the decor
				// view has a laid-out size by the time save() draws it.
				Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
				System.out.println("activity: " + cls.getName());
				// Advancing one second of main-looper time runs the posts due within that second
				// before the first screenshot is taken.
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
				save(activity);
				if (activity instanceof GuideActivity) {
					ViewPager pager = (ViewPager) activity.findViewById(R.id.viewpager);
					// Page 0 was already saved above, so this covers pages 1 to 3. Passing false
					// turns off smooth scrolling, so a single idle() settles each page.
					for (int page = 1; page < 4; page++) {
						pager.setCurrentItem(page, false);
						shadowOf(Looper.getMainLooper()).idle();
						save(activity);
					}
					// The button is looked up inside the pager and tapped only once the last page
					// is showing, as a user would.
					pager.findViewById(R.id.btnStart).performClick();
				}
				// Two seconds is enough for the splash screen's delayed start, which StartTest
				// shows fires at exactly 2000 ms.
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
				// Robolectric only records the started intent and does not launch it. This call
				// takes that intent off the queue, and the next turn of the loop builds the
				// activity.
				intent = shadowOf(activity).getNextStartedActivity();
			}
		} finally {
			// The server is stopped even when building or clicking an activity throws.
			server.stop();
		}
	}

	/**
	 * createBitmap throws on a zero width or height, so this only works on an activity whose
	 * window has been laid out.
	 */
	private void save(Activity activity) throws Exception {
		View root = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		// For example, the third shot taken on GuideActivity becomes
		// target/screens/3-GuideActivity.png, relative to the working directory.
		File file = new File("target/screens/" + (++shot) + "-" + activity.getClass().getSimpleName() + ".png");
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			// PNG is lossless, so the quality value of 100 has no effect here.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screen: " + file);
	}
}
