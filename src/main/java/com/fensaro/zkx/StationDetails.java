/*
 * Shows details for one station, identified by the "station_id" extra. onCreate binds the views,
 * connects the phone ListView to a SimpleAdapter over the items list, initialises DataManager and
 * RequestManager, and then requests the station introduction with listeners built from this
 * activity. The static getters give code outside the class access to the private views and to the
 * item list. The title-bar back button finishes the activity.
 */
package com.fensaro.zkx;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.fensaro.model.RequestManager;
import com.fensaro.zkx.Data.DataManager;
import com.fensaro.zkx.bean.StationIntroduction;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.StationDetailsListener;
import unnamed.StationDetailsErrorListener;

public class StationDetails extends Activity implements View.OnClickListener{
	private String stationId = null;
	private TextView nameView = null;
	private TextView timeView = null;
	private TextView addressView = null;
	private ListView phoneList = null;
	private TextView serviceSpotsView = null;
	private TextView feeStandardView = null;
	private RatingBar ratingBar = null;
	/**
	 * Rows for the phone list, each mapping "phonenum" to a number. The adapter holds this same
	 * list, so rows added here appear in phoneList once the adapter is told that the data changed.
	 */
	private ArrayList<HashMap<String, String>> items = new ArrayList<HashMap<String, String>>();
	private ImageView backButton;
    private TextView titleView;
    /**
     * Static accessors taking the instance expose the private fields; they return the views set in
     * onCreate and return null before it runs.
     */
    public static TextView getNameView(StationDetails s) {
		return s.nameView;
	}

	public static TextView getTimeView(StationDetails s) {
		return s.timeView;
	}

	public static TextView getAddressView(StationDetails s) {
		return s.addressView;
	}

	public static ListView getPhoneList(StationDetails s) {
		return s.phoneList;
	}

	public static TextView getServiceSpotsView(StationDetails s) {
		return s.serviceSpotsView;
	}

	public static TextView getFeeStandardView(StationDetails s) {
		return s.feeStandardView;
	}

	public static RatingBar getRatingBar(StationDetails s) {
		return s.ratingBar;
	}

	public static ArrayList getItems(StationDetails s) {
		return s.items;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_stationdetails);
		Intent intent = this.getIntent();
		// This is the key that StationIntroduce.passValue writes.
		stationId = intent.getStringExtra("station_id");
		nameView = (TextView) findViewById(R.id.station_name);
		timeView = (TextView) findViewById(R.id.station_time);
		addressView = (TextView) findViewById(R.id.station_address);
		phoneList = (ListView) findViewById(R.id.station_phonelist);
		serviceSpotsView = (TextView) findViewById(R.id.station_line);
		feeStandardView = (TextView) findViewById(R.id.station_distance);
		ratingBar = (RatingBar) findViewById(R.id.ratingBar);
		// Each row's "phonenum" value is shown in the phonenum_phonelist view of the
		// dialog_stationmap_phonelist layout.
		SimpleAdapter adapter = new SimpleAdapter(this, items,
				R.layout.dialog_stationmap_phonelist,
				new String[] { "phonenum" },
				new int[] { R.id.phonenum_phonelist });
		phoneList.setAdapter(adapter);
		phoneList.setDivider(null);
		initTitleBar();
		DataManager.init(this);
		RequestManager.init(this);
		// The views and adapter are set up first, so they already exist whenever the listeners
		// created below are called.
		DataManager.getStationIntroduction(
				createGetStationIntroductionSuccessListener(),
				createGetStationIntroductionErrorListener(), stationId); // request
		// station
		// introduction
		// 请求车站信息
	}

	private void initTitleBar(){
		titleView = (TextView) findViewById(R.id.title_txt);
		titleView.setText("车站详情");
		backButton = (ImageView) findViewById(R.id.title_btn);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(this);
	}
	public Listener<StationIntroduction> createGetStationIntroductionSuccessListener() {
		return new StationDetailsListener(this);
	}

	public ErrorListener createGetStationIntroductionErrorListener() {
		return new StationDetailsErrorListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
		case R.id.title_btn:
			finish();
			break;
		default:
			break;
		}
		
	}

}
