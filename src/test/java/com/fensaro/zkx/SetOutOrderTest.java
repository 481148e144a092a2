/*
 * Tests departure booking on SelectServiceActivity: choosing luggage, a drop-off place and a time,
 * then the summary dialog, the order the server stores and the result handed back to the station
 * list. The screen is reached either by tapping a stop in StationListActivity or directly with the
 * extras the station list sends; setOut then waits for the station's data to fill the places. The
 * tests cover the login and input checks, a repeated order, the time buttons wrapping round and
 * the places wrapping onto rows. OrderInfoCache is static and is cleared before each test.
 */
package com.fensaro.zkx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioButton;

import com.fensaro.db.DbManager;
import com.fensaro.zkx.bean.OrderInfoCache;
import com.fensaro.zkx.bean.StationIntroduction;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.StationInfoListener;

@RunWith(RobolectricTestRunner.class)
public class SetOutOrderTest extends AppTestCase {

	@Before
	public void clearOrderCache() {
		// the fragments refill the counts of the last order; each test starts without one
		OrderInfoCache.name = null;
		// luggagenum goes back to nine empty slots, so no count carries over from an earlier test.
		OrderInfoCache.luggagenum = new String[9];
		// The database is set up before each test, so the login check can read the user table even
		// when a test submits before logIn.
		DbManager.init(RuntimeEnvironment.getApplication());
	}

	static String tomorrow() {
		// One day of 86400000 ms ahead, formatted yyyyMMdd in the default time zone.
		return new SimpleDateFormat("yyyyMMdd").format(new Date(System.currentTimeMillis() + 86400000L));
	}

	/** Tomorrow as the server stores a meet day, yyyy-MM-dd. */
	static String meetDay() {
		String day = tomorrow();
		// Splits yyyyMMdd at 4 and 6 and joins with dashes, giving yyyy-MM-dd.
		return day.substring(0, 4) + "-" + day.substring(4, 6) + "-" + day.substring(6);
	}

	/**
	 * Called with both a screen and a list row, so the root is typed Object.
	 */
	static void click(Object in, int id, int times) {
		for (int i = 0; i < times; i++) {
			find(in, id).performClick();
		}
	}

	/** The station list of tomorrow's train with its stops loaded. */
	static StationListActivity stationList(String train) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), StationListActivity.class);
		intent.putExtra("trainnum", train);
		intent.putExtra("traindate", tomorrow());
		StationListActivity list = Robolectric.buildActivity(StationListActivity.class, intent).setup().get();
		final ListView stops = (ListView) list.findViewById(R.id.trainlist);
		// book reads rows from the list's children, so this waits until laid-out rows exist.
		idleUntil(() -> stops.getChildCount() > 0);
		return list;
	}

	/** Taps the stop as a user does (StationListAdapter gives each row's container the id 123456 + position). */
	static SelectServiceActivity book(StationListActivity list, int position) throws Exception {
		((ListView) list.findViewById(R.id.trainlist)).getChildAt(position).findViewById(123456 + position).performClick();
		return startNext(list);
	}

	/** Confirms the summary dialog and waits for the success dialog. */
	static Dialog confirm(Dialog summary, int okButton) {
		summary.findViewById(okButton).performClick();
		// The wait needs a dialog other than summary, since summary can still be the latest until
		// the server replies.
		idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& ShadowAlertDialog.getLatestAlertDialog() != summary);
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/** Presses the success dialog's button; the screen closes with result 200 for the station list. */
	static void closeSuccess(Dialog success, Activity screen) {
		((android.app.AlertDialog) success).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling runs the finish the button starts before the result code is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(screen.isFinishing());
		assertEquals(200, shadowOf(screen).getResultCode());
	}

	@Test
	public void departureOrderFromTheStationList() throws Exception {
		logIn();
		StationListActivity list = stationList("G1");
		SelectServiceActivity screen = book(list, 1); // 济南西, departs 10:34
		final ViewGroup places = (ViewGroup) screen.findViewById(R.id.setout_receive_place_radiogroup);
		idleUntil(() -> places.getChildCount() > 0);
		// These lines hold 济南西's own work time, phone and fees once its data arrives.
		assertEquals("服务时间:06:30-22:00", text(screen, R.id.setout_fee_textview));
		assertTrue(text(screen, R.id.setout_total_weight_textview).endsWith(":12306/0531-12306"));
		assertEquals("收费标准:小件行李(10.0元/件),中件行李(15.0元/件),大件行李(20.0元/件),超大件行李(28.0元/件)",
				text(screen, R.id.setout_total_count_textview));
		assertEquals(3, places.getChildCount());
		// Minutes show without a leading zero: 30 minutes before 10:34 is 10:04, shown as 10 and
		// 4.
		assertEquals("10:4", text(screen, R.id.setout_hour_textview) + ":" + text(screen, R.id.setout_minute_textview));

		ListView luggage = (ListView) screen.findViewById(R.id.setout_luggage_listview);
		// One row for each of the four luggage kinds.
		assertEquals(4, luggage.getChildCount());
		click(luggage.getChildAt(0), R.id.set_out_plus, 2);
		click(luggage.getChildAt(2), R.id.set_out_plus, 1);
		places.getChildAt(1).performClick();
		// One hour up moves 10:04 to 11:04, the time the summary shows.
		click(screen, R.id.setout_hour_up_button, 1);
		click(screen, R.id.setout_submit_button, 1);

		Dialog summary = ShadowDialog.getLatestDialog();
		assertEquals("济南西", text(summary, R.id.set_out_station));
		assertEquals("西广场进站口", text(summary, R.id.receive_place));
		assertEquals("11:04", text(summary, R.id.receive_time));
		assertEquals("13800138000", text(summary, R.id.order_phone));
		// 2 small at 10.0 plus 1 big at 20.0 is 40.0.
		assertEquals("40.0", text(summary, R.id.order_price));
		closeSuccess(confirm(summary, R.id.btnLeft), screen);

		// The result code 200 goes back to the list by hand, and the list then marks stop 1 as
		// 已预约.
		shadowOf(list).receiveResult(screen.getIntent(), 200, null);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("已预约", text(((ListView) list.findViewById(R.id.trainlist)).getChildAt(1), R.id.ol_remark));

		JsonObject order = server.orders().get(0);
		assertEquals("JGK", order.get("StationCode").getAsString());
		assertEquals("JGK-S2", order.get("MeetSpot").getAsString()); // the id of 西广场进站口
		assertEquals(meetDay() + "T11:04:00", order.get("MeetTime").getAsString());
		JsonArray items = order.getAsJsonArray("Details");
		// Only kinds with a count above zero are sent. Price is count × unit price: 2 × 10 = 20
		// and 1 × 20 = 20.
		assertEquals(2, items.size());
		assertEquals("小件行李", items.get(0).getAsJsonObject().get("ProductName").getAsString());
		assertEquals(2, items.get(0).getAsJsonObject().get("ItemCount").getAsInt());
		assertEquals(20.0, items.get(0).getAsJsonObject().get("Price").getAsDouble(), 0);
		assertEquals("大件行李", items.get(1).getAsJsonObject().get("ProductName").getAsString());
		assertEquals(1, items.get(1).getAsJsonObject().get("ItemCount").getAsInt());
		assertEquals(20.0, items.get(1).getAsJsonObject().get("Price").getAsDouble(), 0);
	}

	/** SelectServiceActivity as StationItemClickListener starts it for 北京南, first stop of G1. */
	static SelectServiceActivity setOut(String departs) {
		SelectServiceActivity screen = openSetOut(departs);
		final ViewGroup places = (ViewGroup) screen.findViewById(R.id.setout_receive_place_radiogroup);
		idleUntil(() -> places.getChildCount() > 0);
		return screen;
	}

	/** The same screen, without waiting for the station's data. */
	static SelectServiceActivity openSetOut(String departs) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectServiceActivity.class);
		intent.putExtra("train_num", "G1");
		intent.putExtra("station_name", "北京南");
		intent.putExtra("station_code", "VNP");
		intent.putExtra("date", tomorrow());
		intent.putExtra("station_time", "");
		intent.putExtra("setout_time", departs);
		intent.putExtra("sequence_status", "0");
		return Robolectric.buildActivity(SelectServiceActivity.class, intent).setup().get();
	}

	@Test
	public void submitBeforeTheStationDataAndAStationWithoutSpecs() throws Exception {
		logIn();
		System.setProperty("zkx.server", "http://127.0.0.1:1"); // the station's data never comes
		SelectServiceActivity screen = openSetOut("0900");
		click(screen, R.id.setout_submit_button, 1);
		// The luggage check runs before any station data is needed, so it passes even though the
		// data never arrives.
		assertEquals("请选择行李种类及数量！", ShadowToast.getTextOfLatestToast());
		// Feeds the listener directly a reply with only a work time; the screen still shows the
		// time without any fee specs.
		new StationInfoListener(screen.setOutFragment).onResponse(
				new Gson().fromJson("{\"WorkTime\":\"07:00-21:00\"}", StationIntroduction.class));
		assertEquals("服务时间:07:00-21:00", text(screen, R.id.setout_fee_textview));
	}

	@Test
	public void checksInOrderAndDuplicates() throws Exception {
		// Not logged in yet, so the submit stops at the login check.
		click(setOut("0900"), R.id.setout_submit_button, 1);
		assertEquals("登陆后才可生成订单！", ShadowToast.getTextOfLatestToast());

		logIn();
		SelectServiceActivity screen = setOut("0900");
		click(screen, R.id.setout_submit_button, 1);
		assertEquals("请选择行李种类及数量！", ShadowToast.getTextOfLatestToast());
		View row = ((ListView) screen.findViewById(R.id.setout_luggage_listview)).getChildAt(3);
		// Minus at zero stays at 0; then two plus and one minus leave 1.
		click(row, R.id.set_out_minus, 1);
		assertEquals("0", text(row, R.id.luggage_length_id));
		click(row, R.id.set_out_plus, 2);
		click(row, R.id.set_out_minus, 1);
		assertEquals("1", text(row, R.id.luggage_length_id));
		click(screen, R.id.setout_submit_button, 1);
		assertEquals("请选择送车区域！", ShadowToast.getTextOfLatestToast());
		// No summary opens while a check fails.
		assertEquals(null, ShadowDialog.getLatestDialog());

		ViewGroup places = (ViewGroup) screen.findViewById(R.id.setout_receive_place_radiogroup);
		assertTrue(places.getChildAt(2) instanceof RadioButton);
		places.getChildAt(2).performClick();
		click(screen, R.id.setout_submit_button, 1);
		Dialog summary = ShadowDialog.getLatestDialog();
		assertEquals("地下出站口", text(summary, R.id.receive_place));
		// Departure 09:00 minus 30 minutes gives 08:30; one extra-large piece at 30.0 gives the
		// price.
		assertEquals("08:30", text(summary, R.id.receive_time));
		assertEquals("30.0", text(summary, R.id.order_price));
		// Dismissing the success dialog without its button keeps the screen open for a second
		// submit.
		confirm(summary, R.id.btnLeft).dismiss();
		assertEquals(1, server.orders().size());

		// the same day, station, train and phone again
		click(screen, R.id.setout_submit_button, 1);
		summary = ShadowDialog.getLatestDialog();
		summary.findViewById(R.id.btnLeft).performClick();
		idleUntil(() -> "请勿重复提交订单,请修改订单信息后再重新提交！".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(summary.isShowing());
		assertEquals(1, server.orders().size());
	}

	@Test
	public void receivePlacesWrapAndTimeButtonsWrap() throws Exception {
		SelectServiceActivity screen = setOut("0015");
		// 30 minutes before 00:15 is the evening before
		assertEquals("23:45", text(screen, R.id.setout_hour_textview) + ":" + text(screen, R.id.setout_minute_textview));
		// Hour up wraps 23 to 0 and down wraps back to 23.
		click(screen, R.id.setout_hour_up_button, 1);
		assertEquals("0", text(screen, R.id.setout_hour_textview));
		click(screen, R.id.setout_hour_down_button, 1);
		assertEquals("23", text(screen, R.id.setout_hour_textview));
		// Fifteen steps from 45 reach 60, which wraps to 0 without carrying into the hour. Minute
		// down then wraps 0 to 59 without borrowing, so the hour stays 23.
		click(screen, R.id.setout_minute_up_button, 15);
		assertEquals("0", text(screen, R.id.setout_minute_textview));
		click(screen, R.id.setout_minute_down_button, 1);
		assertEquals("59", text(screen, R.id.setout_minute_textview));
		assertEquals("23", text(screen, R.id.setout_hour_textview));

		ViewGroup places = (ViewGroup) screen.findViewById(R.id.setout_receive_place_radiogroup);
		// The width holds the first two places plus 20 px, so a third place with any width does
		// not fit on row one.
		int width = places.getChildAt(0).getWidth() + places.getChildAt(1).getWidth() + 20;
		places.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		// Measures and lays out the group by hand at the chosen width before child positions are
		// read.
		places.layout(0, 0, width, places.getMeasuredHeight());
		// two places fit on the first row, the third goes to the next one
		assertEquals(places.getChildAt(0).getTop(), places.getChildAt(1).getTop());
		assertTrue(places.getChildAt(1).getLeft() > places.getChildAt(0).getLeft());
		assertTrue(places.getChildAt(2).getTop() >= places.getChildAt(0).getBottom());
		assertEquals(places.getChildAt(0).getLeft(), places.getChildAt(2).getLeft());
	}
}
