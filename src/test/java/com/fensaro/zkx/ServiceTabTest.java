/*
 * Exercises the service tab's two entries: the business introduction page and the station search.
 * fromServiceTab opens the tab, checks that the pager reached page 2, taps a button and returns
 * the started activity. search types a name and presses 查询, and stationOpened reads the station
 * code from the intent the search started. The search tests cover station details and calling a
 * listed number, suggestions and error dialogs, and a nine-slot history that stays in preferences
 * across screens.
 */
package com.fensaro.zkx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ServiceTabTest extends AppTestCase {

	/** The main screen's service tab (tab 3), then one of its buttons. */
	private static Activity fromServiceTab(int button) throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.main_tab_3).performClick();
		// The pager moves through posted work, so the looper is idled before the current item is
		// read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, main.myViewerPager().getCurrentItem());
		main.findViewById(button).performClick();
		return startNext(main);
	}

	/** Types the name and taps 查询. */
	private static void search(StationIntroduce s, String name) {
		((TextView) s.findViewById(R.id.stationinput)).setText(name);
		s.findViewById(R.id.searchbutton).performClick();
	}

	private static String stationOpened(Activity from) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(StationDetails.class.getName(), intent.getComponent().getClassName());
		return intent.getStringExtra("station_id");
	}

	@Test
	public void businessIntroductionShowsTheStepsAndBackClosesIt() throws Exception {
		Activity intro = fromServiceTab(R.id.business_button);
		assertTrue(intro instanceof BusinessIntroduce);
		assertEquals("业务介绍", text(intro, R.id.frg_title_text));
		int[] steps = {R.id.step_one_instruction, R.id.step_two_instruction, R.id.step_three_instruction,
				R.id.step_four_instruction, R.id.step_five_instruction, R.id.step_six_instruction,
				R.id.step_seven_instruction, R.id.step_eight_instruction, R.id.step_nine_instruction,
				R.id.step_ten_instruction};
		// numbered steps 1. to 7.; the other views go on with the step before them
		String[] starts = {"1.", "进入", "2.", "输入", "3.", "4.", "然后", "5.", "6.", "7."};
		for (int i = 0; i < steps.length; i++) {
			// The view's own text is the failure message, so a failed step shows what it held.
			assertTrue(text(intro, steps[i]), text(intro, steps[i]).startsWith(starts[i]));
		}
		assertTrue(text(intro, R.id.step_ten_instruction).contains("【待评价】"));
		intro.findViewById(R.id.back_imgView).performClick();
		assertTrue(intro.isFinishing());
	}

	// Robolectric's fallback font draws Chinese lines about twice as tall as a phone does
	@Test
	@Config(qualifiers = "h640dp")
	public void knownStationShowsItsDetailsAndATapCallsItsNumber() throws Exception {
		StationIntroduce search = (StationIntroduce) fromServiceTab(R.id.station_button);
		assertEquals("车站查询", text(search, R.id.title_txt));
		search(search, "北京南");
		// The name goes into history slot one before the details screen opens.
		assertEquals("北京南", text(search, R.id.history1));
		StationDetails details = startNext(search);
		assertEquals("VNP", details.getIntent().getStringExtra("station_id"));
		idleUntil(() -> text(details, R.id.station_name).length() > 0);
		assertEquals("车站详情", text(details, R.id.title_txt));
		assertEquals("北京南", text(details, R.id.station_name));
		assertEquals("北京市丰台区永外大街车站路12号", text(details, R.id.station_address));
		assertEquals("06:00-23:00", text(details, R.id.station_time));
		assertEquals("北进站口,南进站口,地下出站口", text(details, R.id.station_line));
		// Each fee ends with a space, the last one included.
		assertEquals("小件行李10.0元 中件行李15.0元 大件行李20.0元 超大件行李30.0元 ", text(details, R.id.station_distance));
		assertEquals(5f, ((RatingBar) details.findViewById(R.id.ratingBar)).getRating(), 0f);
		// "12306/010-12306": one row per number
		ListView phones = (ListView) details.findViewById(R.id.station_phonelist);
		// Advancing the clock lets the list lay out its rows before they are counted.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertEquals(2, phones.getChildCount());
		assertEquals("12306", ((TextView) phones.getChildAt(0)).getText().toString());
		assertEquals("010-12306", ((TextView) phones.getChildAt(1)).getText().toString());
		// Tapping the second row calls its number straight away with ACTION_CALL.
		phones.performItemClick(phones.getChildAt(1), 1, 1);
		Intent call = shadowOf(details).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:010-12306", call.getDataString());
	}

	@Test
	public void suggestionsAndTheDialogsForAnEmptyOrUnknownName() throws Exception {
		StationIntroduce search = (StationIntroduce) fromServiceTab(R.id.station_button);
		AutoCompleteTextView input = (AutoCompleteTextView) search.findViewById(R.id.stationinput);
		input.setText("南京");
		// Suggestions are filtered in the background; 南京 matches only 南京南 among the known
		// stations.
		idleUntil(() -> input.getAdapter().getCount() == 1);
		assertEquals("南京南", input.getAdapter().getItem(0));

		// A lone space counts as empty, so the name is trimmed before this check.
		search(search, " ");
		assertEquals("车站名不能为空", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		search(search, "火星");
		assertEquals("没有此车站,请输入正确名称", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		// Neither failed search opens a details screen or writes history.
		assertNull(shadowOf(search).getNextStartedActivity());
		assertEquals("", text(search, R.id.history1));
	}

	@Test
	public void historyKeepsNineNamesMostRecentFirst() throws Exception {
		StationIntroduce search = (StationIntroduce) fromServiceTab(R.id.station_button);
		String[] names = {"北京南", "天津南", "沧州西", "德州东", "济南西", "泰安", "曲阜东", "徐州东", "蚌埠南", "南京南"};
		for (String name : names) {
			search(search, name);
			stationOpened(search);
		}
		// a tenth name pushes the oldest out
		String[] expected = {"南京南", "蚌埠南", "徐州东", "曲阜东", "泰安", "济南西", "德州东", "沧州西", "天津南"};
		assertHistory(search, expected);
		// a repeated name moves to the front, the ones before it move down
		search(search, "济南西");
		// A repeated name moves instead of being added twice, so the nine names stay distinct and
		// 天津南 stays last.
		assertEquals("JGK", stationOpened(search));
		expected = new String[] {"济南西", "南京南", "蚌埠南", "徐州东", "曲阜东", "泰安", "德州东", "沧州西", "天津南"};
		assertHistory(search, expected);

		// kept in the preferences: a new screen shows it, the latest name in the box
		StationIntroduce again = Robolectric.buildActivity(StationIntroduce.class).setup().get();
		assertHistory(again, expected);
		assertEquals("济南西", text(again, R.id.stationinput));
		again.findViewById(R.id.history3).performClick();
		// Slot three holds 蚌埠南, and tapping it opens the details with FWH.
		assertEquals("FWH", stationOpened(again));
	}

	/**
	 * Checks all nine slots, so expected needs at least nine names.
	 */
	private static void assertHistory(StationIntroduce s, String[] expected) {
		int[] slots = {R.id.history1, R.id.history2, R.id.history3, R.id.history4, R.id.history5,
				R.id.history6, R.id.history7, R.id.history8, R.id.history9};
		for (int i = 0; i < slots.length; i++) {
			assertEquals(expected[i], text(s, slots[i]));
		}
	}
}
