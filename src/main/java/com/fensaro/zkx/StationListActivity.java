/*
 * Loads the station list for one train and date. onCreate reads a login flag from the first row of
 * the local "user" table, reads the "traindate" and "trainnum" extras and requests the train list
 * through DataManager with listeners built from this activity. The static accessors let code
 * outside the class read and set the title, list, date, context, adapter and selected index. A
 * result of 200 for request code 200 refreshes the adapter.
 */
package com.fensaro.zkx;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Response;
import com.fensaro.db.DbManager;
import com.fensaro.model.RequestManager;
import com.fensaro.zkx.Data.DataManager;
import com.fensaro.zkx.bean.RedCapService;

import unnamed.StationListResponseListener;
import unnamed.TrainInfoErrorListener;
import unnamed.StationListAdapter;

public class StationListActivity extends Activity implements
		android.view.View.OnClickListener {
	private TextView titleView;
	private ListView listView;
	private String trainDate;
	private String trainNum;
	private ImageView backButton;
	private Context context;
	private StationListAdapter adapter;
	/**
	 * Starts at -1 and changes only through setSelectedIndex.
	 */
	private int selectedIndex = -1;
	/**
	 * Stays 0 until onCreate replaces it with the stored login column or with -1.
	 */
	private int loginState = 0;

	public static TextView getTitleView(StationListActivity slView) {
		return slView.titleView;
	}

	public static ListView getListView(StationListActivity slView) {
		return slView.listView;
	}

	public static String getTrainDate(StationListActivity slView) {
		return slView.trainDate;
	}

	public static void setSelectedIndex(StationListActivity slView,
			int selectedIndex) {
		slView.selectedIndex = selectedIndex;
	}

	public static int getSelectedIndex(StationListActivity slView) {
		return slView.selectedIndex;
	}

	public static Context getContext(StationListActivity slView) {
		return slView.context;
	}

	public static void setAdapter(StationListActivity slView,
			StationListAdapter adapter) {
		slView.adapter = adapter;
	}

	public static StationListAdapter getAdapter(StationListActivity slView) {
		return slView.adapter;
	}

	public static int getLoginState(StationListActivity slView) {
		return slView.loginState;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_stationlist);
		DbManager.init(this);
		Cursor cursor = DbManager.query("user", null, null, null,
				null);
		// A null cursor or an empty table gives -1. Otherwise the "login" column of the first row
		// is used, and the cursor is closed on either path.
		if (cursor != null && cursor.moveToFirst()) {
			loginState = cursor.getInt(cursor.getColumnIndex("login"));
		} else{
			loginState = -1;
		}
		if (cursor != null) {
			cursor.close();
		}
		titleView = (TextView) findViewById(R.id.title);
		listView = (ListView) findViewById(R.id.trainlist);
		backButton = (ImageView) findViewById(R.id.back_button);
		Intent intent = this.getIntent();
		// Both extras are required, because getExtras() being null would throw here.
		trainDate = intent.getExtras().getString("traindate");
		trainNum = intent.getExtras().getString("trainnum");
		backButton.setOnClickListener(this);
		context = this;
		DataManager.init(this);
		RequestManager.init(this);
		DataManager.getTrainList(createGetTrainInfoSuccessListener(),
				createGetTrainInfoErrorListener(), this.trainDate, this.trainNum);
	}

	public Response.Listener<RedCapService> createGetTrainInfoSuccessListener() {
		return new StationListResponseListener(this);
	}

	public Response.ErrorListener createGetTrainInfoErrorListener() {
		return new TrainInfoErrorListener(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Both codes must be 200. This method does not create the adapter, so it must already have
		// been set through setAdapter.
		if (requestCode == 200 && resultCode == 200) {
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_button:
			this.finish();
			break;
		default:
			break;
		}
	}
}
