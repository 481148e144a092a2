/*
 * Tests the screen listing a train's stops for a given date. It checks the rows that
 * StationListAdapter builds from the server's reply, which stops can still be booked given the
 * date and time of day, the message shown for an unknown train, and what a tap does when logged in
 * or logged out. The time of day is steered by replacing the default TimeZone, and restoreZone
 * puts the original back after each test. Rows are read through the adapter's getView, and each
 * row's tappable container has the ID 123456 plus its position.
 */
package com.fensaro.zkx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.fensaro.zkx.bean.RedCapService;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.StationListAdapter;

@RunWith(RobolectricTestRunner.class)
public class StationListTest extends AppTestCase {
	/**
	 * The number of milliseconds in one day.
	 */
	private static final long DAY = 86400000L;
	/**
	 * Captured when the test instance is created, before any clockAt call, so restoreZone brings
	 * back the JVM's own zone.
	 */
	private final TimeZone zone = TimeZone.getDefault();
	private StationListActivity activity;
	private ListView list;

	@After
	public void restoreZone() {
		TimeZone.setDefault(zone);
	}

	/** Puts the clock at the given time of day (hhmm) by choosing the time zone. */
	private static void clockAt(int hhmm) {
		// The offset is the target minute of the day minus the current UTC time of day, folded
		// into the range from minus 12 h to plus 12 h. Adding DAY keeps the modulus positive. For
		// example, a target of 10:00 (36,000,000 ms) at 03:00 UTC (10,800,000 ms) gives
		// (25,200,000 + 86,400,000 + 43,200,000) % 86,400,000 − 43,200,000 = +25,200,000 ms, which
		// is +7 h, so the local time is 10:00. The seconds of the current time carry over
		// unchanged.
		long offset = ((hhmm / 100 * 60 + hhmm % 100) * 60000L - System.currentTimeMillis() % DAY + DAY + DAY / 2) % DAY - DAY / 2;
		TimeZone.setDefault(new SimpleTimeZone((int) offset, "test"));
	}

	private static String date(int days) {
		// The date is formatted in the default zone, so calling this after clockAt gives the local
		// date under the shifted clock. days * DAY is computed as a long.
		return new SimpleDateFormat("yyyyMMdd").format(new Date(System.currentTimeMillis() + days * DAY));
	}

	private void open(String train, String date) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), StationListActivity.class);
		intent.putExtra("trainnum", train);
		intent.putExtra("traindate", date);
		// The adapter is only set once the server has replied, so after open() the list may still
		// have no adapter.
		activity = Robolectric.buildActivity(StationListActivity.class, intent).setup().get();
		list = (ListView) activity.findViewById(R.id.trainlist);
	}

	private void load(String train, String date) {
		open(train, date);
		idleUntil(() -> list.getAdapter() != null);
	}

	private View row(int position) {
		// Passing a null convertView inflates a fresh row view every time, rather than reading a
		// child that is already on screen.
		return list.getAdapter().getView(position, null, list);
	}

	private String text(int position, int id) {
		return ((TextView) row(position).findViewById(id)).getText().toString();
	}

	/** Taps the row as a finger would: a row that is not clickable takes no tap. */
	private void tap(int position) {
		View container = row(position).findViewById(123456 + position);
		assertTrue(container.isClickable());
		container.performClick();
	}

	@Test
	public void stopsOfTheTrain() {
		load("G101", date(7));
		assertEquals("G101", ((TextView) activity.findViewById(R.id.title)).getText().toString());
		// 沧州西 and 曲阜东 offer no service
		assertEquals(9, list.getAdapter().getCount());
		assertEquals("北京南(始)", text(0, R.id.ol_title));
		assertEquals("德州东", text(1, R.id.ol_title));
		assertEquals("济南西", text(2, R.id.ol_title));
		assertEquals("上海虹桥(终)", text(8, R.id.ol_title));
		// The four-digit times from the server are shown with a colon inserted, one in ol_time and
		// one in ol_state.
		assertEquals("08:09", text(1, R.id.ol_time));
		assertEquals("08:11", text(1, R.id.ol_state));
		for (int i = 0; i < 9; i++) {
			assertTrue(row(i).findViewById(123456 + i).isClickable());
		}
	}

	@Test
	public void departedStopsOfTodayAreNotBookable() {
		// At 10:00 today the first stop has already been left, so its row takes no taps, while the
		// later stops stay open.
		clockAt(1000);
		load("G1", date(0));
		assertFalse(row(0).findViewById(123456).isClickable());
		assertTrue(row(1).findViewById(123457).isClickable());
		assertTrue(row(3).findViewById(123459).isClickable());
		// a run past midnight: at 23:45 the stops after midnight are still ahead
		clockAt(2345);
		RedCapService night = new Gson().fromJson("{StationTrip:'Z1',StationList:["
				+ "{StationName:'a',DepartTime:'2200',OnService:true},{StationName:'b',DepartTime:'2340',OnService:true},"
				+ "{StationName:'c',DepartTime:'0030',OnService:true},{StationName:'d',DepartTime:'0200',OnService:true}]}",
				RedCapService.class);
		// open() gives the adapter an activity carrying today's date, against which the night
		// stops are judged.
		open("Z1", date(0));
		// The adapter is not kept. Only the side effect of its constructor on the OnService flags
		// of night's stations is checked.
		new StationListAdapter(activity, activity, night);
		boolean[] expected = {false, false, true, true};
		for (int i = 0; i < 4; i++) {
			assertEquals(expected[i], night.getStationList().get(i).isOnService());
		}
	}

	@Test
	public void unknownTrain() {
		open("G9999", date(7));
		// The toast only appears after the server has replied, so the test waits for it.
		idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("查询无此车次信息或不在服务日期内！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void loggedInTapOpensServiceSelection() {
		logIn();
		load("G1", date(7));
		tap(1);
		// The tap starts SelectServiceActivity for a result, so the intent is read from the
		// started-for-result queue.
		Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(SelectServiceActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("G1", intent.getStringExtra("train_num"));
		assertEquals("济南西", intent.getStringExtra("station_name"));
		assertEquals("JGK", intent.getStringExtra("station_code"));
		assertEquals(date(7), intent.getStringExtra("date"));
		assertEquals("1032", intent.getStringExtra("station_time"));
		assertEquals("1034", intent.getStringExtra("setout_time"));
		// "2" is what the intermediate stop 济南西 gives. The final stop, checked in
		// loggedOutTapAsksToLogIn, gives "1".
		assertEquals("2", intent.getStringExtra("sequence_status"));
	}

	@Test
	public void loggedOutTapAsksToLogIn() throws Exception {
		load("G1", date(7));
		tap(3);
		Dialog dialog = ShadowDialog.getLatestDialog();
		// The left button of the login dialog opens MainActivity with its pager on page 3.
		dialog.findViewById(R.id.alert_left_button).performClick();
		Activity main = startNext(activity);
		assertEquals(3, ((MainActivity) main).myViewerPager().getCurrentItem());
		tap(3);
		dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.alert_right_button).performClick();
		// The right button closes the dialog and still goes on to service selection, even though
		// nobody has logged in.
		assertFalse(dialog.isShowing());
		Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(SelectServiceActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("上海虹桥", intent.getStringExtra("station_name"));
		assertEquals("1", intent.getStringExtra("sequence_status"));
	}
}
