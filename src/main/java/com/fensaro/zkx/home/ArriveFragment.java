/*
 * Builds the order form for an arrival station and collects a luggage order. onCreateView fills
 * the train number and arrival time from the activity's intent extras. It loads the account, login
 * flag and serverId from the first row of the "user" table and asks DataManager for the station
 * introduction. The listener objects made by the factory methods get this fragment and reach its
 * private fields through the static accessors, including setting luggageSpecs and the adapter. A
 * submit click checks the login, the carriage number and the luggage counts, sums the price,
 * caches the entries and builds the confirmation dialog.
 */
package com.fensaro.zkx.home;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.fensaro.db.DbManager;
import com.fensaro.zkx.R;
import com.fensaro.zkx.Data.DataManager;
import com.fensaro.zkx.bean.LuggageSpecs;
import com.fensaro.zkx.bean.OrderInfoCache;
import com.fensaro.zkx.bean.StationIntroduction;
import com.fensaro.zkx.widget.ArriveOrderDialog;
import com.fensaro.zkx.widget.ClearEditText;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.ArriveErrorListener;
import unnamed.DismissDialogClickListener;
import unnamed.LuggageSpecsAdapter;
import unnamed.PrintErrorListener;
import unnamed.RepeatOrderCheckClickListener;
import unnamed.RepeatOrderResultListener;
import unnamed.StationIntroductionListener;
import unnamed.StationIntroductionErrorListener;
import unnamed.SubmitOrderErrorListener;
import unnamed.SubmitOrderRequestListener;
import unnamed.SubmitOrderResultListener;

public class ArriveFragment extends Fragment implements View.OnClickListener{
	
	private ClearEditText accountEdit;
	private ClearEditText nameEdit;
	private TextView feeStandardView;
	private TextView contactView;
	private ListView luggageListView;
	private ClearEditText carriageEdit;
	private Button submitButton;
	private TextView trainNumView;
	private TextView stationTimeView;
	/**
	 * Null until setLuggageSpecs is called; index i must match child i of luggageListView, because
	 * onClick and saveincache read each count from the row at the same index.
	 */
	private ArrayList<LuggageSpecs> luggageSpecs;
	private TextView workTimeView;
	private Context context;
	/**
	 * Reset to 0.0 and summed again on every submit click, so getTotalPrice returns the value from
	 * the most recent valid click.
	 */
	private double totalPrice=0.00;
	private String account="";
	/**
	 * Only 1 lets onClick build an order; it is -1 when the user table has no row, otherwise the
	 * stored "login" value.
	 */
	private int  loginState=0;
	private String serverId="";
	private String date = "";
	private LuggageSpecsAdapter luggageSpecsAdapter;
	private ArriveOrderDialog orderDialog;
	/**
	 * Given focus at the end of the view setup, so neither edit field starts out focused.
	 */
	private TextView focusView;
	
	
	public ArriveFragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_station, container, false);
		context=getActivity();
		
		accountEdit=(ClearEditText)rootView.findViewById(R.id.phonenum_edit);
		nameEdit=(ClearEditText)rootView.findViewById(R.id.user_name_edit);
		// Restores the name that saveincache stored on an earlier submit, so it survives a new
		// instance of this fragment.
		if(OrderInfoCache.name!=null){
			nameEdit.setText(OrderInfoCache.name);
		}
		trainNumView=(TextView)rootView.findViewById(R.id.train_num_text);
		workTimeView=(TextView)rootView.findViewById(R.id.product_date_text);
		luggageListView=(ListView)rootView.findViewById(R.id.luggage_detail_listview);
		contactView = (TextView)rootView.findViewById(R.id.station_text);
		feeStandardView=(TextView)rootView.findViewById(R.id.sum_price_text);
		stationTimeView=(TextView)rootView.findViewById(R.id.station_time_text);
		carriageEdit = (ClearEditText)rootView.findViewById(R.id.carriage_edit);
		submitButton=(Button)rootView.findViewById(R.id.submit_button);
		focusView=(TextView)rootView.findViewById(R.id.focus_text);
		focusView.requestFocus();
		submitButton.setOnClickListener(this);
		

		// The extras bundle is assumed to be present; every later getString on it would throw a
		// NullPointerException if the intent carried none.
		Bundle bundle = this.getActivity().getIntent().getExtras();
		trainNumView.setText(bundle.getString("train_num"));
		
		// station_time is split after two characters, so "0935" shows as "09:35"; a one-character
		// value would throw StringIndexOutOfBoundsException.
		if(bundle.getString("station_time")!=null){
			stationTimeView.setText(bundle.getString("station_time").substring(0, 2)+":"+bundle.getString("station_time").substring(2));
		}
		if(bundle.getString("date")!=null){
			date = bundle.getString("date");
		}
		
		// Only the first row is read; the cursor is closed whether or not a row was found.
		Cursor cursor=DbManager.query("user", null, null, null, null);
		if(cursor!=null&&cursor.moveToFirst()){
			account=cursor.getString(cursor.getColumnIndex("account"));
			loginState=cursor.getInt(cursor.getColumnIndex("login"));
			serverId=cursor.getString(cursor.getColumnIndex("serverId"));
		}else{
			// With no stored user, account and serverId keep their "" defaults and a submit click
			// only shows the login prompt.
			loginState=-1;
		}
		if(cursor!=null){
			cursor.close();
		}
		
		accountEdit.setText(account);
		
		// The request is asynchronous; its result is handled by the two listener objects, which
		// get this fragment and not any view.
		DataManager.getStationIntroduction(createGetStationIntroductionSuccessListener(), createGetStationIntroductionErrorListener(), bundle.getString("station_code"));
		
		return rootView;
	}
	
	public Response.Listener<StationIntroduction> createGetStationIntroductionSuccessListener() {
		return new StationIntroductionListener(this);
	}

	public Response.ErrorListener createGetStationIntroductionErrorListener() {
		return new StationIntroductionErrorListener(this);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}
	
	/**
	 * Factory for a listener that other code passes to a request; it only wraps this fragment.
	 */
	public Response.ErrorListener createGetStationProductsErrorListener() {
		return new ArriveErrorListener(this);
	}
	
	public Response.Listener<JSONArray> createGetStationProductsSuccessListener() {
		return new SubmitOrderRequestListener(this);
	}
	
	/**
	 * Copies the name and each row's displayed count into OrderInfoCache, entry i of luggagename
	 * and luggagenum matching luggageSpecs index i. The cache arrays must hold at least
	 * luggageSpecs.size() entries and the list must have a child view for every spec.
	 */
	public void saveincache(){		
		OrderInfoCache.name=nameEdit.getText().toString();
		for(int i=0;i<luggageSpecs.size();i++){
			TextView numtextview=(TextView)luggageListView.getChildAt(i).findViewById(R.id.item_luglist_num);
			OrderInfoCache.luggagename[i]=luggageSpecs.get(i).getName();
			OrderInfoCache.luggagenum[i]=numtextview.getText().toString();
		}
	}

	@Override
	public void onClick(View v) {	
		if(v==submitButton){
			 // Checks run in this order: login, then a non-blank carriage number, then at least
			 // one non-zero luggage count; each failure shows its own toast.
			 if(loginState==1){
				if(!carriageEdit.getText().toString().trim().equals("")){
					totalPrice=0.0;
					boolean hasluggage=false;
					// luggageSpecs is null until the station data arrives, and then no luggage counts.
					for (int i = 0; luggageSpecs != null && i < luggageSpecs.size(); i++) {						
						TextView numtextview=(TextView)luggageListView.getChildAt(i).findViewById(R.id.item_luglist_num);						
						// Integer.parseInt throws NumberFormatException if the row's count text is
						// empty or not numeric.
						int num=Integer.parseInt(numtextview.getText().toString());
						if(num!=0){
							// Example: counts 2 and 1 at prices 15.0 and 20.0 give 2*15.0 + 1*20.0
							// = 50.0.
							totalPrice+=num*luggageSpecs.get(i).getPrice();
							hasluggage=true;
						}
					}
					if(hasluggage){
						// Runs only once some luggage is chosen, so the cache reflects the order
						// shown in the dialog.
						saveincache();
						orderDialog=new ArriveOrderDialog(getActivity());
						orderDialog.setTitle("订单详情");
						orderDialog.setArriveStation(getActivity().getIntent().getExtras().getString("station_name"));
						// The receive place joins the train number, the carriage text and a fixed
						// suffix.
						orderDialog.setReceivePlace(getActivity().getIntent().getExtras().getString("train_num")+" "+carriageEdit.getText()+"车厢");
						orderDialog.setReceiveTime(getActivity().getIntent().getExtras().getString("station_time").substring(0, 2)+":"+getActivity().getIntent().getExtras().getString("station_time").substring(2));
						orderDialog.setOrderPhone(accountEdit.getText().toString());
						// String concatenation of a double gives Double.toString, e.g. 50.0
						// becomes "50.0".
						orderDialog.setOrderPrice(totalPrice+"");
						// Both button listeners get this fragment; the dialog stays reachable
						// through getOrderDialog.
						orderDialog.setLeftButton("订单确认", new RepeatOrderCheckClickListener(this));
						orderDialog.setRightButton("取消", new DismissDialogClickListener(this));
					}else{
						Toast.makeText(getActivity(), "请选择行李种类及数量！", Toast.LENGTH_SHORT).show();
					}
				}else{
					Toast.makeText(getActivity(), "请输入车厢号！", Toast.LENGTH_SHORT).show();
				}
			}else{
				Toast.makeText(getActivity(), "登陆后才可生成订单！", Toast.LENGTH_SHORT).show();
			}	
		}
	}

	public Response.Listener<JSONObject> createSubmitOrderSuccessListener() {
		return new SubmitOrderResultListener(this);
	}
	
	/**
	 * Static and takes no fragment, so this listener cannot touch the fragment's state.
	 */
	public static Response.ErrorListener createSubmitOrderErrorListener() {
		return new SubmitOrderErrorListener();
	}

	/**
	 * These static accessors take the fragment explicitly so the listener classes can read and
	 * replace its private views and values.
	 */
	public static TextView getWorkTimeView(ArriveFragment mFragment) {
		return mFragment.workTimeView;
	}

	public static TextView getContactView(ArriveFragment mFragment) {
		return mFragment.contactView;
	}

	public static TextView getFeeStandardView(ArriveFragment mFragment) {
		return mFragment.feeStandardView;
	}

	public static ClearEditText getCarriageEdit(ArriveFragment mFragment) {
		return mFragment.carriageEdit;
	}
	
	/**
	 * The raw ArrayList is stored without a check; a list whose elements are not LuggageSpecs
	 * fails only when onClick or saveincache reads an element.
	 */
	public static void setLuggageSpecs(ArriveFragment mFragment,
			ArrayList luggageSpecs) {
		mFragment.luggageSpecs=luggageSpecs;
	}
	
	public static ListView getLuggageListView(ArriveFragment mFragment) {
		return mFragment.luggageListView;
	}
	
	public static Context getHostContext(ArriveFragment mFragment) {
		return mFragment.context;
	}

	public static double getTotalPrice(ArriveFragment mFragment) {
		return mFragment.totalPrice;
	}

	public static String getServerId(ArriveFragment mFragment) {
		return mFragment.serverId;
	}

	public static ClearEditText getAccountEdit(ArriveFragment mFragment) {
		return mFragment.accountEdit;
	}

	public static ClearEditText getNameEdit(ArriveFragment mFragment) {
		return mFragment.nameEdit;
	}
	
	public static String getDate(ArriveFragment mFragment) {
		return mFragment.date;
	}
	
	public static void setLuggageSpecsAdapter(ArriveFragment mFragment,
			LuggageSpecsAdapter luggageSpecsAdapter) {
		mFragment.luggageSpecsAdapter=luggageSpecsAdapter;
	}
	
	public static LuggageSpecsAdapter getLuggageSpecsAdapter(ArriveFragment mFragment) {
		return mFragment.luggageSpecsAdapter;
	}
	
	public static ArriveOrderDialog getOrderDialog(ArriveFragment mFragment) {
		return mFragment.orderDialog;
	}
	
	/**
	 * Factories for the listeners of the repeat-order request; the success listener gets this
	 * fragment and the error listener does not.
	 */
	public Response.Listener<JSONObject> createPostIsRepeatOrderSuccessListener() {
		return new RepeatOrderResultListener(this);
	}
	
	public static Response.ErrorListener createPostIsRepeatOrderErrorListener() {
		return new PrintErrorListener();
	}

}
