/*
 * Covers booking luggage pick-up at an arrival station through SelectServiceActivity. One test
 * starts the screen with hand-made extras and an unreachable server, checks that submit is refused
 * before any luggage is chosen, then calls StationIntroductionListener itself. The other test
 * walks from the station list through validation, count changes, the summary dialog and the result
 * sent back, then checks the order body the stub server received. OrderInfoCache is static, so it
 * is reset before each test.
 */
package com.fensaro.zkx;

import static com.fensaro.zkx.SetOutOrderTest.click;
import static com.fensaro.zkx.SetOutOrderTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.fensaro.db.DbManager;
import com.fensaro.zkx.bean.OrderInfoCache;
import com.fensaro.zkx.bean.StationIntroduction;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.StationIntroductionListener;

@RunWith(RobolectricTestRunner.class)
public class ArriveOrderTest extends AppTestCase {

	@Before
	public void clearOrderCache() {
		OrderInfoCache.name = null;
		// Nine slots, the same bound SetOutLuggageSpecsAdapter loops over.
		OrderInfoCache.luggagenum = new String[9];
		DbManager.init(RuntimeEnvironment.getApplication());
	}

	@Test
	public void submitBeforeTheStationDataAndAStationWithoutSpecs() throws Exception {
		logIn();
		System.setProperty("zkx.server", "http://127.0.0.1:1"); // the station's data never comes
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectServiceActivity.class);
		intent.putExtra("train_num", "G1");
		intent.putExtra("station_name", "上海虹桥");
		intent.putExtra("station_code", "AOH");
		intent.putExtra("date", SetOutOrderTest.tomorrow());
		intent.putExtra("station_time", "1336");
		intent.putExtra("sequence_status", "1");
		SelectServiceActivity screen = Robolectric.buildActivity(SelectServiceActivity.class, intent).setup().get();
		((EditText) screen.findViewById(R.id.carriage_edit)).setText("5");
		click(screen, R.id.submit_button, 1);
		// Even with a carriage number typed, submit is refused while no luggage count is chosen.
		assertEquals("请选择行李种类及数量！", ShadowToast.getTextOfLatestToast());
		// Called directly with a reply that has WorkTime but no luggage specs. The assertion below
		// shows the service time is still shown.
		new StationIntroductionListener(screen.arriveFragment).onResponse(
				new Gson().fromJson("{\"WorkTime\":\"06:00-23:30\"}", StationIntroduction.class));
		assertEquals("服务时间:06:00-23:30", text(screen, R.id.product_date_text));
	}

	@Test
	public void arrivalOrderFromTheStationList() throws Exception {
		logIn();
		StationListActivity list = SetOutOrderTest.stationList("G1");
		SelectServiceActivity screen = SetOutOrderTest.book(list, 3); // 上海虹桥, the terminal, arrives 13:36
		final ListView luggage = (ListView) screen.findViewById(R.id.luggage_detail_listview);
		// Waits until the stub server's station data has filled the luggage list.
		idleUntil(() -> luggage.getChildCount() > 0);
		assertEquals("G1", text(screen, R.id.train_num_text));
		assertEquals("13:36", text(screen, R.id.station_time_text));
		assertEquals("服务时间:06:00-23:30", text(screen, R.id.product_date_text));
		// Four rows, one per spec in the stub's station data.
		assertEquals(4, luggage.getChildCount());

		click(screen, R.id.submit_button, 1);
		assertEquals("请输入车厢号！", ShadowToast.getTextOfLatestToast());
		((EditText) screen.findViewById(R.id.carriage_edit)).setText("5");
		click(screen, R.id.submit_button, 1);
		assertEquals("请选择行李种类及数量！", ShadowToast.getTextOfLatestToast());
		View row = luggage.getChildAt(1);
		// The second row starts at 0, and the assertion shows one minus press leaves it at 0.
		click(row, R.id.item_luglist_reduction, 1);
		assertEquals("0", text(row, R.id.item_luglist_num));
		// Two presses on the first row and one on the second give the counts 2 and 1 that the
		// Details array is checked for below.
		click(luggage.getChildAt(0), R.id.item_luglist_plus, 2);
		click(row, R.id.item_luglist_plus, 1);
		click(screen, R.id.submit_button, 1);

		Dialog summary = ShadowDialog.getLatestDialog();
		assertEquals("上海虹桥", text(summary, R.id.title_arrive_station));
		assertEquals("G1 5车厢", text(summary, R.id.title_receive_place));
		assertEquals("13:36", text(summary, R.id.title_receive_time));
		assertEquals("35.0", text(summary, R.id.title_order_price));
		// confirm and closeSuccess are SetOutOrderTest helpers; the dialog's left button is the
		// one passed.
		SetOutOrderTest.closeSuccess(SetOutOrderTest.confirm(summary, R.id.order_arrive_left_button), screen);
		// Delivers result code 200 to the list as the answer from the booking screen. After
		// idling, row 3 of the train list shows the booked remark.
		shadowOf(list).receiveResult(screen.getIntent(), 200, null);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("已预约", text(((ListView) list.findViewById(R.id.trainlist)).getChildAt(3), R.id.ol_remark));

		JsonObject order = server.orders().get(0);
		assertEquals(2, order.get("LuggageFlag").getAsInt());
		assertEquals("5车厢", order.get("CarriageNo").getAsString());
		// Example: the station_time 1336 shown as 13:36 is sent as the meet day followed by
		// T13:36:00.
		assertEquals(SetOutOrderTest.meetDay() + "T13:36:00", order.get("MeetTime").getAsString());
		JsonArray items = order.getAsJsonArray("Details");
		// Only the two rows with a nonzero count reach Details, in list order.
		assertEquals(2, items.size());
		assertEquals("小件行李", items.get(0).getAsJsonObject().get("ProductName").getAsString());
		assertEquals(2, items.get(0).getAsJsonObject().get("ItemCount").getAsInt());
		assertEquals("中件行李", items.get(1).getAsJsonObject().get("ProductName").getAsString());
		assertEquals(1, items.get(1).getAsJsonObject().get("ItemCount").getAsInt());
	}
}
