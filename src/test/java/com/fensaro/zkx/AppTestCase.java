/*
 * Base for the Robolectric tests. Before each test it starts a StubServer, points the app at it
 * through the zkx.server system property, and clears DbManager's static helper. After each test it
 * stops Volley's request queue and then the server. Subclasses get helpers to log a user in by
 * writing the user table directly, to find views and read text, to pump the main looper until a
 * condition holds, and to start the activity another one launched.
 */
package com.fensaro.zkx;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.fensaro.db.DbManager;
import com.fensaro.model.RequestManager;
import com.fensaro.stub.StubServer;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Base of the app's tests: each test gets its own stand-in server on a free loopback port, with
 * zkx.server pointing the app at it, and a fresh user database.
 */
public abstract class AppTestCase {
	protected StubServer server;

	@Before
	public void startServer() throws Exception {
		// Port 0 lets the system pick the port, and getUrl then gives the address to hand to the
		// app.
		server = StubServer.start(0);
		System.setProperty("zkx.server", server.getUrl());
		// DbManager keeps its helper in a static; the last test's one belongs to a context that is gone
		Field db = DbManager.class.getDeclaredField("userDbInstance");
		db.setAccessible(true);
		// The field is static, so the target object is null. Setting it to null drops the helper
		// tied to the previous test's application.
		db.set(null, null);
	}

	@After
	public void stopServer() {
		// The queue is stopped before the server, so no pending request is dispatched to a server
		// that is shutting down.
		RequestManager.getRequestQueue().stop();
		server.stop();
	}

	/** Logs 13800138000 in as LoginResponseListener does: a user row with its server id and login 1. */
	protected static void logIn() {
		// init must come first, because insert works on the database it sets up.
		DbManager.init(RuntimeEnvironment.getApplication());
		ContentValues values = new ContentValues();
		values.put("serverId", "1");
		values.put("account", "13800138000");
		values.put("login", 1);
		DbManager.insert("user", values);
	}

	/** The view of that id in a screen, dialog or row. */
	protected static View find(Object in, int id) {
		// Anything that is neither an Activity nor a Dialog is cast to View, so any other type
		// throws ClassCastException.
		return in instanceof Activity ? ((Activity) in).findViewById(id)
				: in instanceof Dialog ? ((Dialog) in).findViewById(id) : ((View) in).findViewById(id);
	}

	protected static String text(Object in, int id) {
		return ((TextView) find(in, id)).getText().toString();
	}

	/** Runs the main looper until the condition holds, as the server's answers come in. */
	protected static void idleUntil(BooleanSupplier condition) {
		// The ten-second limit counts from this call. The looper is idled before every check, so a
		// condition already true after one idle returns at once.
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			// Fails the test once the deadline passes without the condition holding.
			assertTrue("timed out waiting", System.currentTimeMillis() < end);
			try {
				// The 20 ms sleep lets the server's and Volley's own threads deliver before the
				// next idle.
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** Starts the activity that the last one asked Android for, as Android would. */
	@SuppressWarnings("unchecked")
	protected static <T extends Activity> T startNext(Activity from) throws Exception {
		// Null when the activity started nothing, and then getComponent throws a
		// NullPointerException on the next line.
		Intent intent = shadowOf(from).getNextStartedActivity();
		Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
		// setup drives create, start, resume and making visible, with the recorded intent, so the
		// activity sees the same extras.
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	/** The launcher activity of the manifest, started as Android starts it. */
	protected static Activity launch() throws Exception {
		// Resolved from the manifest's launcher entry, so changing which activity is the launcher
		// changes what this returns.
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		Class<?> cls = Class.forName(intent.getComponent().getClassName());
		return Robolectric.buildActivity(cls.asSubclass(Activity.class), intent).setup().get();
	}
}
