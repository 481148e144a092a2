/*
 * Builds a luggage order form for a departure station. onCreateView reads the train number, date,
 * departure time and station code from the host activity's intent extras. It sets the receive time
 * 30 minutes before departure, fills the phone field from the stored user row, and requests the
 * station introduction. The arrow buttons step the hour and minute with wrap-around. Submit checks
 * the login state, totals luggage counts times spec prices, requires a receive place, caches the
 * entries in OrderInfoCache and fills a SetOutOrderDialog. The static accessors and the
 * create…Listener factories hand this fragment's views and state to the listener classes built
 * here.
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
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.fensaro.db.DbManager;
import com.fensaro.zkx.R;
import com.fensaro.zkx.Data.DataManager;
import com.fensaro.zkx.bean.LuggageSpecs;
import com.fensaro.zkx.bean.OrderInfoCache;
import com.fensaro.zkx.bean.StationIntroduction;
import com.fensaro.zkx.widget.ClearEditText;
import com.fensaro.zkx.widget.FlowRadioGroup;
import com.fensaro.zkx.widget.SetOutOrderDialog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.SetOutLuggageSpecsAdapter;
import unnamed.OrderSubmitListener;
import unnamed.PrintErrorListener;
import unnamed.SetOutRepeatOrderCheckClickListener;
import unnamed.RepeatOrderListener;
import unnamed.SetOutDismissListener;
import unnamed.StationInfoListener;
import unnamed.StationProductsErrorListener;
import unnamed.StationInfoErrorListener;
import unnamed.StationStructListener;
import unnamed.SubmitOrderErrorListener;
import unnamed.StationStructErrorListener;
import unnamed.SubmitOrderSuccessListener;

public class SetOutFragment extends Fragment implements View.OnClickListener
{
	private Button submitButton;
	private ListView luggageList;
	private TextView firstText;
	private TextView hourText;
	private TextView minuteText;
	private ImageView hourUpButton;
	private ImageView hourDownButton;
	private ImageView minuteUpButton;
	private ImageView minuteDownButton;
	private TextView workTimeText;
	private TextView contactText;
	private TextView feeStandardText;
	private TextView trainNumText;
	private FlowRadioGroup receivePlaceGroup;
	/**
	 * Captured from getActivity() in onCreateView, so it is null until the view has been created.
	 */
	private Context context;
	private RadioButton checkedRadio;
	private ClearEditText nameEdit;
	private ClearEditText phoneEdit;
	private SetOutOrderDialog orderDialog;
	private SetOutLuggageSpecsAdapter luggageSpecsAdapter;
	/**
	 * Filled only through setLuggageSpecs; entry i is paired with the luggage list's child row i
	 * on submit and in saveincache.
	 */
	private ArrayList<LuggageSpecs> luggageSpecs;
	/**
	 * Written and read only through the static setMeetSpotId/getMeetSpotId pair; no method of this
	 * class uses it directly.
	 */
	private String meetSpotId;
	/**
	 * Reset to zero and recomputed on every submit tap, then exposed through getTotalPrice.
	 */
	private double totalPrice = 0.0;
	private String account = "";
	/**
	 * Submit requires exactly 1; it becomes -1 when the user table has no row, otherwise it takes
	 * that row's login column.
	 */
	private int loginState = 0;
	private String serverId = "";
	/**
	 * Built on submit as zero-padded "HH:mm", e.g. hour 7 and minute 5 give "07:05".
	 */
	private String receiveTime = "";
	/**
	 * Read from the "setout_time" extra; its first two characters are parsed as hours and the rest
	 * as minutes.
	 */
	private String setOutTime;
	private String date = "";

	/**
	 * Each static accessor takes the fragment explicitly and exposes one private field to code
	 * outside the class, so renaming a field means changing its accessor too.
	 */
	public static TextView getWorkTimeText(SetOutFragment fragment)
	{
		return fragment.workTimeText;
	}

	public static TextView getContactText(SetOutFragment fragment)
	{
		return fragment.contactText;
	}

	public static TextView getFeeStandardText(SetOutFragment fragment)
	{
		return fragment.feeStandardText;
	}

	public static ListView getLuggageList(SetOutFragment fragment)
	{
		return fragment.luggageList;
	}

	public static Context getActivityContext(SetOutFragment fragment)
	{
		return fragment.context;
	}

	/**
	 * Takes a raw ArrayList, so the element type is not checked here; submit later casts each
	 * entry's use to LuggageSpecs.
	 */
	public static void setLuggageSpecs(SetOutFragment fragment, ArrayList luggageSpecs)
	{
		fragment.luggageSpecs = luggageSpecs;
	}

	public static void setMeetSpotId(SetOutFragment fragment, String meetSpotId)
	{
		fragment.meetSpotId = meetSpotId;
	}

	public static String getMeetSpotId(SetOutFragment fragment)
	{
		return fragment.meetSpotId;
	}

	public static FlowRadioGroup getReceivePlaceGroup(SetOutFragment fragment)
	{
		return fragment.receivePlaceGroup;
	}

	public static RadioButton getCheckedRadio(SetOutFragment fragment)
	{
		return fragment.checkedRadio;
	}

	public static double getTotalPrice(SetOutFragment fragment)
	{
		return fragment.totalPrice;
	}

	public static String getServerId(SetOutFragment fragment)
	{
		return fragment.serverId;
	}

	public static String getReceiveTime(SetOutFragment fragment)
	{
		return fragment.receiveTime;
	}

	public static ClearEditText getPhoneEdit(SetOutFragment fragment)
	{
		return fragment.phoneEdit;
	}

	public static ClearEditText getNameEdit(SetOutFragment fragment)
	{
		return fragment.nameEdit;
	}

	public static String getDate(SetOutFragment fragment)
	{
		return fragment.date;
	}

	public static void setLuggageSpecsAdapter(SetOutFragment fragment, SetOutLuggageSpecsAdapter luggageSpecsAdapter)
	{
		fragment.luggageSpecsAdapter = luggageSpecsAdapter;
	}

	public static SetOutLuggageSpecsAdapter getLuggageSpecsAdapter(SetOutFragment fragment)
	{
		return fragment.luggageSpecsAdapter;
	}

	public static SetOutOrderDialog getOrderDialog(SetOutFragment fragment)
	{
		return fragment.orderDialog;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		View v = inflater.inflate(R.layout.fragment_setout, container, false);

		context = getActivity();

		firstText = (TextView) v.findViewById(R.id.setout_first_edittext);
		hourText = (TextView) v.findViewById(R.id.setout_hour_textview);
		minuteText = (TextView) v.findViewById(R.id.setout_minute_textview);
		hourUpButton = (ImageView) v.findViewById(R.id.setout_hour_up_button);
		hourDownButton = (ImageView) v.findViewById(R.id.setout_hour_down_button);
		minuteUpButton = (ImageView) v.findViewById(R.id.setout_minute_up_button);
		minuteDownButton = (ImageView) v.findViewById(R.id.setout_minute_down_button);
		phoneEdit = (ClearEditText) v.findViewById(R.id.setout_phone_edittext);
		nameEdit = (ClearEditText) v.findViewById(R.id.setout_name_edittext);
		// Restores the name that saveincache stored on an earlier submit.
		if (OrderInfoCache.name != null)
		{
			nameEdit.setText(OrderInfoCache.name);
		}
		luggageList = (ListView) v.findViewById(R.id.setout_luggage_listview);
		workTimeText = (TextView) v.findViewById(R.id.setout_fee_textview);
		contactText = (TextView) v
				.findViewById(R.id.setout_total_weight_textview);
		feeStandardText = (TextView) v.findViewById(R.id.setout_total_count_textview);
		receivePlaceGroup = (FlowRadioGroup) v
				.findViewById(R.id.setout_receive_place_radiogroup);
		submitButton = (Button) v.findViewById(R.id.setout_submit_button);
		firstText.requestFocus();

		submitButton.setOnClickListener(this);
		hourUpButton.setOnClickListener(this);
		hourDownButton.setOnClickListener(this);
		minuteUpButton.setOnClickListener(this);
		minuteDownButton.setOnClickListener(this);

		trainNumText = (TextView) v.findViewById(R.id.setout_train_num_textview);

		// Assumes the host intent carries extras, because b is dereferenced without a null check.
		Bundle b = this.getActivity().getIntent().getExtras();
		if (b.getString("train_num") != null)
		{
			trainNumText.setText(b.getString("train_num"));
		}
		if (b.getString("date") != null)
		{
			date = b.getString("date");
		}
		if (b.getString("setout_time") != null)
		{
			setOutTime = b.getString("setout_time");
		}
		// Example: "0815" gives 8*60+15-30 = 465, shown as hour 7 and minute 45; "0010" gives
		// (10-30+1440)%1440 = 1420, shown as 23 and 40.
		if (setOutTime != null)
		{
			// default receive time: 30 minutes before departure, wrapped around midnight
			int time = (Integer.parseInt(setOutTime.substring(0, 2)) * 60
					+ Integer.parseInt(setOutTime.substring(2)) - 30 + 24 * 60) % (24 * 60);
			hourText.setText(time / 60 + "");
			minuteText.setText(time % 60 + "");
		}

		// Only the first row of the user table is read; account, login state and serverId all come
		// from that one row.
		Cursor userCursor = DbManager.query("user", null, null, null, null);
		if (userCursor != null && userCursor.moveToFirst())
		{
			account = userCursor.getString(userCursor
					.getColumnIndex("account"));
			loginState = userCursor.getInt(userCursor.getColumnIndex("login"));
			serverId = userCursor.getString(userCursor
					.getColumnIndex("serverId"));
		}
		else
		{
			loginState = -1;
		}
		// The cursor is closed on both branches once its values have been copied out.
		if (userCursor != null)
		{
			userCursor.close();
		}

		// Without a user row, account keeps its empty default, so the phone field starts blank.
		phoneEdit.setText(account);
		// The station introduction request starts as soon as the view exists; its listeners
		// receive this fragment.
		DataManager.getStationIntroduction(createGetStationIntroductionSuccessListener(),
				createGetStationIntroductionErrorListener(), b.getString("station_code"));
		return v;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onClick(View v)
	{

		if (v == submitButton)
		{
			if (loginState != 1)
			{
				Toast.makeText(this.getActivity(), "登陆后才可生成订单！", Toast.LENGTH_SHORT)
						.show();
				return;
			}
			// Resetting before the loop keeps repeated taps from adding onto the previous total.
			totalPrice = 0.0;
			boolean valid = false;
			// luggageSpecs is null until the station data arrives, and then no luggage counts.
			for (int i = 0; luggageSpecs != null && i < luggageSpecs.size(); i++)
			{
				// The count is parsed from row i's luggage_length_id view. For example, counts 2
				// and 0 at prices 15.0 and 20.0 give valid = true and totalPrice = 30.0.
				int number = Integer.parseInt(((TextView) luggageList
						.getChildAt(i).findViewById(R.id.luggage_length_id))
						.getText().toString());
				if (number > 0)
				{
					valid = true;
					totalPrice += number * (luggageSpecs.get(i)).getPrice();
				}
			}
			if (!valid)
			{
				Toast.makeText(this.getActivity(), "请选择行李种类及数量！", Toast.LENGTH_SHORT)
						.show();
				return;
			}
			int receivePlaceId = receivePlaceGroup.getCheckedRadioButtonId();
			// A non-positive id is treated as no receive place chosen, which shows a toast and
			// stops the submit.
			if (receivePlaceId > 0)
			{
				// Caches the name and luggage counts before the dialog is built, so a later form
				// can restore them.
				saveincache();
				checkedRadio = (RadioButton) getView().findViewById(receivePlaceId);
				orderDialog = new SetOutOrderDialog(this.getActivity());
				orderDialog.setTitle("订单详情");
				orderDialog.setSetOutStation(this.getActivity().getIntent().getExtras()
						.getString("station_name"));
				if (checkedRadio != null)
				{
					orderDialog.setReceivePlace(checkedRadio.getText().toString());
				}
				// The hour and minute texts hold unpadded numbers, so zeros are added here to
				// produce the fixed HH:mm form.
				int hour = Integer.parseInt(hourText.getText().toString());
				int minute = Integer.parseInt(minuteText.getText().toString());
				receiveTime = "";
				if (hour < 10)
				{
					receiveTime += "0" + hour;
				}
				else
				{
					receiveTime += hour;
				}
				if (minute < 10)
				{
					receiveTime += ":" + "0" + minute;
				}
				else
				{
					receiveTime += ":" + minute;
				}
				orderDialog.setReceiveTime(receiveTime);
				orderDialog.setOrderPhone(phoneEdit.getText().toString());
				// Passed as Java's double text, e.g. 30.0 becomes "30.0".
				orderDialog.setOrderPrice(totalPrice + "");
				orderDialog.setLeftButton("订单确认", new SetOutRepeatOrderCheckClickListener(this));
				orderDialog.setRightButton("取消", new SetOutDismissListener(this));
			}
			else
			{
				Toast.makeText(this.getActivity(), "请选择送车区域！", Toast.LENGTH_SHORT).show();
				return;
			}
		}
		if (v == hourUpButton)
		{
			// Steps within 0–23, with 23 wrapping to 0.
			int time = Integer.parseInt(hourText.getText().toString());
			if (time < 23)
			{
				time++;
			}
			else if (time == 23)
			{
				time = 0;
			}
			hourText.setText(time + "");
		}
		if (v == hourDownButton)
		{
			// Steps down within 0–23, with 0 wrapping to 23.
			int time = Integer.parseInt(hourText.getText().toString());
			if (time > 0)
			{
				time--;
			}
			else if (time == 0)
			{
				time = 23;
			}
			hourText.setText(time + "");
		}
		if (v == minuteUpButton)
		{
			// Steps within 0–59, with 59 wrapping to 0; the hour is not carried.
			int time = Integer.parseInt(minuteText.getText().toString());
			if (time < 59)
			{
				time++;
			}
			else if (time == 59)
			{
				time = 0;
			}
			minuteText.setText(time + "");
		}
		if (v == minuteDownButton)
		{
			// Steps down within 0–59, with 0 wrapping to 59; the hour does not change.
			int time = Integer.parseInt(minuteText.getText().toString());
			if (time > 0)
			{
				time--;
			}
			else if (time == 0)
			{
				time = 59;
			}
			minuteText.setText(time + "");
		}
	}

	/**
	 * Adding 0.5 before truncating rounds positive results to the nearest pixel, e.g. 3dp at
	 * density 1.5 gives 4.5 + 0.5 = 5.
	 */
	public static int dip2px(Context context, float dpValue)
	{
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}

	/**
	 * Each factory returns a new listener; most of them are bound to this fragment so they can
	 * reach its state through the static accessors.
	 */
	public Listener<JSONObject> createPostIsRepeatOrderSuccessListener()
	{
		return new RepeatOrderListener(this);
	}

	public static ErrorListener createPostIsRepeatOrderErrorListener()
	{
		return new PrintErrorListener();
	}

	public Listener<StationIntroduction> createGetStationIntroductionSuccessListener()
	{

		return new StationInfoListener(this);
	}

	public ErrorListener createGetStationIntroductionErrorListener()
	{

		return new StationInfoErrorListener(this);
	}

	public Listener<JSONArray> createGetStationStructSuccessListener()
	{
		return new StationStructListener(this);
	}

	public ErrorListener createGetStationStructErrorListener()
	{
		return new StationStructErrorListener(this);
	}

	public Listener<JSONArray> createGetStationProductsSuccessListener()
	{
		return new OrderSubmitListener(this);
	}

	public ErrorListener createGetStationProductsErrorListener()
	{

		return new StationProductsErrorListener(this);
	}

	public Listener<JSONObject> createSubmitOrderSuccessListener()
	{

		return new SubmitOrderSuccessListener(this);
	}

	public static ErrorListener createSubmitOrderErrorListener()
	{

		return new SubmitOrderErrorListener();
	}
	//缓存相关
	
	public void saveincache(){ 

		// Stores the entered name, then each spec's name and row count by index in
		// OrderInfoCache's static arrays.
		OrderInfoCache.name=nameEdit.getText().toString(); 
		// Index i is used for luggageSpecs, the list's child rows and both cache arrays, so all
		// four must hold at least luggageSpecs.size() entries.
		for(int i=0; i<luggageSpecs.size(); i++){  		
			TextView number= (TextView) luggageList.getChildAt(i).findViewById(R.id.luggage_length_id);
			OrderInfoCache.luggagename[i]= luggageSpecs.get(i).getName();
			OrderInfoCache.luggagenum[i]=number.getText().toString();
		}
	 
	} 
	
}
