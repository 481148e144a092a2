/*
 * Implements station search. initViews parses an XML resource of station codes and names, which
 * feeds the auto-complete suggestions and the map from StationMap.getMapInstance(). Nine recent
 * searches are stored in the "sbuffer" preferences under the keys "1" to "9", mirrored in
 * historyNames and shown in nine TextViews. A search with a known name, or a tap on a history
 * entry, opens StationDetails through passValue. A successful search also moves the chosen name to
 * slot 1. A touch outside a focused EditText hides the keyboard.
 */
package com.fensaro.zkx;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.fensaro.zkx.Data.StationMap;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 车站查询界面
 */
public class StationIntroduce extends FragmentActivity implements
		View.OnClickListener {
	private Button searchButton = null;
	private AutoCompleteTextView stationInput = null;
	private SharedPreferences historyPrefs = null;
	private TextView history1View = null;
	private TextView history2View = null;
	private TextView history3View = null;
	private TextView history4View = null;
	private TextView history5View = null;
	private TextView history6View = null;
	private TextView history7View = null;
	private TextView history8View = null;
	private TextView history9View = null;
	/**
	 * Slots 1 to 9 mirror the preference keys of the same number, and slot 1 is the most recent
	 * search. Index 0 is never read.
	 */
	private String[] historyNames = new String[10];
	private String stationId;
	private String selectedName;
	private ArrayAdapter<String> suggestionAdapter = null;
	private ArrayList<String> stationNames = new ArrayList<String>();
	/**
	 * Filled in initViews, where each station name is put with the code read most recently before
	 * it.
	 */
	private Map<String, String> stationMap = StationMap.getMapInstance(); // map:车站名称-车站代码
	private TextView titleView;
	private ImageView backButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_stationintroduce);
		stationInput = (AutoCompleteTextView) findViewById(R.id.stationinput);
		// initViews sets the title bar and fills the suggestion adapter before the history views
		// are looked up.
		initViews();
		searchButton = (Button) findViewById(R.id.searchbutton);
		history1View = (TextView) findViewById(R.id.history1);
		history2View = (TextView) findViewById(R.id.history2);
		history3View = (TextView) findViewById(R.id.history3);
		history4View = (TextView) findViewById(R.id.history4);
		history5View = (TextView) findViewById(R.id.history5);
		history6View = (TextView) findViewById(R.id.history6);
		history7View = (TextView) findViewById(R.id.history7);
		history8View = (TextView) findViewById(R.id.history8);
		history9View = (TextView) findViewById(R.id.history9);
		searchButton.setOnClickListener(this);
		stationInput.setOnClickListener(this);
		history1View.setOnClickListener(this);
		history2View.setOnClickListener(this);
		history3View.setOnClickListener(this);
		history4View.setOnClickListener(this);
		history5View.setOnClickListener(this);
		history6View.setOnClickListener(this);
		history7View.setOnClickListener(this);
		history8View.setOnClickListener(this);
		history9View.setOnClickListener(this);
		// Missing keys read as "", so on a first run every history view is blank.
		historyPrefs = getSharedPreferences("sbuffer", MODE_APPEND);

		historyNames[1] = historyPrefs.getString("1", "");
		historyNames[2] = historyPrefs.getString("2", "");
		historyNames[3] = historyPrefs.getString("3", "");
		historyNames[4] = historyPrefs.getString("4", "");
		historyNames[5] = historyPrefs.getString("5", "");
		historyNames[6] = historyPrefs.getString("6", "");
		historyNames[7] = historyPrefs.getString("7", "");
		historyNames[8] = historyPrefs.getString("8", "");
		historyNames[9] = historyPrefs.getString("9", "");
		history1View.setText(historyNames[1]);
		history2View.setText(historyNames[2]);
		history3View.setText(historyNames[3]);
		history4View.setText(historyNames[4]);
		history5View.setText(historyNames[5]);
		history6View.setText(historyNames[6]);
		history7View.setText(historyNames[7]);
		history8View.setText(historyNames[8]);
		history9View.setText(historyNames[9]); // 初始化历史搜索记录

		// This prefills the input with slot 1, the most recent search, which is empty when there
		// is no history.
		stationInput.setText(history1View.getText()); // 搜索框中显示最近输入的车站名称
	}

	/**
	 * 初始化views
	 */
	private void initViews() {
		// 初始化顶部菜单显示
		titleView = (TextView) findViewById(R.id.title_txt);
		titleView.setText("车站查询");
				
		backButton = (ImageView) findViewById(R.id.title_btn);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(this);		
		
		XmlResourceParser parser = this.getResources().getXml(
				R.xml.stationlistmap); // XML解析，获取所有车站名称和车站ID
		// The parser keeps the text of the last StationCode tag and pairs it with the next
		// StationName. For this to work, a code must come before its name; otherwise the name
		// takes the previous entry's code, or "" for the first entry.
		try {
			parser.next();
			int eventType = parser.getEventType();
			String stationCode = "";
			while (eventType != XmlPullParser.END_DOCUMENT) {
				if (eventType == XmlPullParser.START_TAG) {
					String tag_station = parser.getName();
					String tag_value = parser.getName();
					// Both checks read the same tag name, so only these two element names are
					// acted on and every other tag is skipped.
					if (tag_station.equals("StationCode")) {
						stationCode = parser.nextText().trim();
					}
					if (tag_value.equals("StationName")) {
						String stationName = parser.nextText().trim();
						stationNames.add(stationName);
						stationMap.put(stationName, stationCode);
					}
				}
				parser.next();
				eventType = parser.getEventType();
			}
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		parser.close();
		// The adapter suggests only names that were collected before parsing stopped.
		suggestionAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_dropdown_item_1line, stationNames);
		stationInput.setAdapter(suggestionAdapter);
	}

	// 实现Activity中点击键盘外的话，键盘自动隐藏
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {

		if (ev.getAction() == MotionEvent.ACTION_DOWN) {

			View view = getCurrentFocus();

			if (isOutsideEditText(view, ev))

				hideKeyboard(view.getWindowToken());

		}

		return super.dispatchTouchEvent(ev);

	}

	private boolean isOutsideEditText(View view, MotionEvent event) {

		boolean result = false;

		if (view != null && view instanceof EditText) {

			int location[] = { 0, 0 }; // view在屏幕上的位置
			view.getLocationInWindow(location);
			int left = location[0], top = location[1], bottom = top
					+ view.getHeight(), right = left + view.getWidth();
			if (event.getX() > left && event.getX() < right
					&& event.getY() > top && event.getY() < bottom) { // 判断点击位置在view上
			} else {
				result = true; // 位置在view外，隐藏键盘
			}
		}
		return result;
	}

	private void hideKeyboard(IBinder token) {
		if (token != null) {
			InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			im.hideSoftInputFromWindow(token,
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.searchbutton) {
			// The input is trimmed before the lookup, so " X " searches for "X". The id is looked
			// up before the empty check, but the empty-name dialog takes priority.
			selectedName = stationInput.getText().toString().trim();
			stationId = StationMap.getStationIdByName(selectedName); // 获取车站ID
			if (selectedName == null || selectedName.equals("")) {
				new AlertDialog.Builder(this).setTitle("提醒")
						.setMessage("车站名不能为空")
						.setPositiveButton("确定", null).show();
			} else if (stationId == null || stationId.equals("")) {
				new AlertDialog.Builder(this).setTitle("提醒")
						.setMessage("没有此车站,请输入正确名称")
						.setPositiveButton("确定", null).show();
			} else { // 车站名不为空，车站ID存在，正常查询
				// StationDetails is started first, and the history update below still runs in this
				// activity.
				passValue(); // 跳转
				historyPrefs = getSharedPreferences("sbuffer",
						MODE_APPEND);
				SharedPreferences.Editor editor = historyPrefs.edit();
				int i = 1;
				// The loop does not run when the name is already in slot 1, so nothing is written.
				// Example with history A,B,C and a search for C: at i=1 and i=2 the no-match
				// writes queue C,A,B,…, and at i=3 the match shifts the array to C,A,B and writes
				// all nine keys, which replace those queued values.
				while (i < 10 && !selectedName.equals(historyNames[1])) {
					if (selectedName.equals(historyNames[i])) {
						while (i > 1) { // 改变历史搜索顺序，把当次输入的车站置于最新位置
							historyNames[i] = historyNames[i - 1];
							i--;
						}
						historyNames[1] = this.selectedName;
						editor.putString("1", historyNames[1]);
						editor.putString("2", historyNames[2]);
						editor.putString("3", historyNames[3]);
						editor.putString("4", historyNames[4]);
						editor.putString("5", historyNames[5]);
						editor.putString("6", historyNames[6]);
						editor.putString("7", historyNames[7]);
						editor.putString("8", historyNames[8]);
						editor.putString("9", historyNames[9]);
						break;
					}
					// When no slot matches, every pass queues the same values: the new name in "1"
					// and old slots 1–8 in "2"–"9". The oldest entry, in slot 9, is therefore
					// dropped after the ninth pass.
					editor.putString("1", this.selectedName); // 若是没有重复，则正常更新
					editor.putString("2", historyNames[1]);
					editor.putString("3", historyNames[2]);
					editor.putString("4", historyNames[3]);
					editor.putString("5", historyNames[4]);
					editor.putString("6", historyNames[5]);
					editor.putString("7", historyNames[6]);
					editor.putString("8", historyNames[7]);
					editor.putString("9", historyNames[8]);
					i++;
				}
				editor.commit();
				// Reading back after commit keeps historyNames in line with the stored keys. In
				// the no-match path only the editor held the shifted order, and the array had not
				// been changed.
				historyNames[1] = historyPrefs.getString("1", "");
				historyNames[2] = historyPrefs.getString("2", "");
				historyNames[3] = historyPrefs.getString("3", "");
				historyNames[4] = historyPrefs.getString("4", "");
				historyNames[5] = historyPrefs.getString("5", "");
				historyNames[6] = historyPrefs.getString("6", "");
				historyNames[7] = historyPrefs.getString("7", "");
				historyNames[8] = historyPrefs.getString("8", "");
				historyNames[9] = historyPrefs.getString("9", "");
				history1View.setText(historyNames[1]);
				history2View.setText(historyNames[2]);
				history3View.setText(historyNames[3]);
				history4View.setText(historyNames[4]);
				history5View.setText(historyNames[5]);
				history6View.setText(historyNames[6]);
				history7View.setText(historyNames[7]);
				history8View.setText(historyNames[8]);
				history9View.setText(historyNames[9]);
			}
		}

		// History taps skip the search-button checks. The stored name is looked up and its id is
		// passed on as found; passValue ignores an empty slot or a name with no id.
		if (v.getId() == R.id.history1) { // 点击历史搜索记录，将车站ID传递至下属界面
			stationId = StationMap.getStationIdByName(historyPrefs.getString(
					"1", ""));
			passValue();
		}
		if (v.getId() == R.id.history2) {
			stationId = StationMap.getStationIdByName(historyPrefs.getString(
					"2", ""));
			passValue();
		}
		if (v.getId() == R.id.history3) {
			stationId = StationMap.getStationIdByName(historyPrefs.getString(
					"3", ""));
			passValue();
		}
		if (v.getId() == R.id.history4) {
			stationId = StationMap.getStationIdByName(historyPrefs.getString(
					"4", ""));
			passValue();
		}
		if (v.getId() == R.id.history5) {
			stationId = StationMap.getStationIdByName(historyPrefs.getString(
					"5", ""));
			passValue();
		}
		if (v.getId() == R.id.history6) {
			stationId = StationMap.getStationIdByName(historyPrefs.getString(
					"6", ""));
			passValue();
		}
		if (v.getId() == R.id.history7) {
			stationId = StationMap.getStationIdByName(historyPrefs.getString(
					"7", ""));
			passValue();
		}
		if (v.getId() == R.id.history8) {
			stationId = StationMap.getStationIdByName(historyPrefs.getString(
					"8", ""));
			passValue();
		}
		if (v.getId() == R.id.history9) {
			stationId = StationMap.getStationIdByName(historyPrefs.getString(
					"9", ""));
			passValue();
		}
		if (v.getId() == R.id.title_btn) {
			finish();
		}
	}

	/**
	 * Sends the current stationId under "station_id", the key StationDetails reads. A null or
	 * empty id opens nothing.
	 */
	public void passValue() {
		if (stationId == null || stationId.equals("")) {
			return;
		}
		Intent intent = new Intent(this, StationDetails.class);
		Bundle bundle = new Bundle();
		bundle.putString("station_id", stationId);
		intent.putExtras(bundle);
		startActivity(intent);
	}
}
