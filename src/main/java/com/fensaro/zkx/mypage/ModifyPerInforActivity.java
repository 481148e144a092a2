/*
 * Profile editor that fills its form from the first row of the local "user" table and sends edits
 * through DataManager.modifyCustomerInfo. initViews binds the views, attaches the id-type adapter
 * and copies the stored values into the fields, the spinner and the gender radios. On submit,
 * checkInput trims every field into member fields and validates the account plus each optional
 * field that has a format rule. It then builds params holding only non-empty values and returns a
 * numeric error code on the first failure. The static getters return the values that a given
 * instance last read in checkInput.
 */
package com.fensaro.zkx.mypage;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.os.IBinder;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.fensaro.db.DbManager;
import com.fensaro.model.RequestManager;
import com.fensaro.zkx.R;
import com.fensaro.zkx.Data.DataManager;
import com.fensaro.zkx.util.DataFormatVerify;
import com.fensaro.zkx.widget.MyPageToast;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import unnamed.ModifyInfoResponseListener;
import unnamed.ModifyInfoErrorListener;

public class ModifyPerInforActivity extends Activity implements OnClickListener {
	
	private static final String TAG = ModifyPerInforActivity.class.getSimpleName();
	
	/**
	 * An entry's position is its id-type code: 0 for the first entry and 1 for the ID card.
	 * selectIdType and checkInput convert between code and spinner position.
	 */
	private static final String[] idTypes = new String[] {
		"无",
		"身份证"
	};
	
	/**
	 * Refreshed from the form on every checkInput and null before the first check. The one
	 * exception is idType, which initViews also sets from the database.
	 */
	private String account, nickname, fullname, mail, phone, qq, wechatNo, weiboNo,
		address, zip, telephone, idType, idNo, birthday, gender;
	
	private EditText accountEdit, nicknameEdit, fullnameEdit, mailEdit, phoneEdit, 
		qqEdit, wechatEdit, weiboEdit, addressEdit, zipEdit, telephoneEdit, idNoEdit,
		birthdayEdit;
	
	private Spinner idTypeSpinner;
	private RadioButton femaleRadio, maleRadio;
	private Button submitButton;
	
	private ArrayAdapter<String> idTypeAdapter;
	
	private TextView titleView;
	private ImageView backButton;
	
	private Map<String, String> params = null;
	
	public static String getTag() { return TAG; }
	
	/**
	 * Static accessors reading the given instance's last checked values.
	 */
	public static String getNickname(ModifyPerInforActivity app) { return app.nickname; }
	public static String getFullname(ModifyPerInforActivity app) { return app.fullname; }
	public static String getMail(ModifyPerInforActivity app) { return app.mail; }
	public static String getPhone(ModifyPerInforActivity app) { return app.phone; }
	public static String getQq(ModifyPerInforActivity app) { return app.qq; }
	public static String getWechatNo(ModifyPerInforActivity app) { return app.wechatNo; }
	public static String getWeiboNo(ModifyPerInforActivity app) { return app.weiboNo; }
	public static String getAddress(ModifyPerInforActivity app) { return app.address; }
	public static String getZip(ModifyPerInforActivity app) { return app.zip; }
	public static String getTelephone(ModifyPerInforActivity app) { return app.telephone; }
	public static String getIdType(ModifyPerInforActivity app) { return app.idType; }
	public static String getIdNo(ModifyPerInforActivity app) { return app.idNo; }
	public static String getBirthday(ModifyPerInforActivity app) { return app.birthday; }
	public static String getGender(ModifyPerInforActivity app) { return app.gender; }
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_modify_personalinfo);
		
		// Created before initViews because initViews attaches it to the spinner.
		idTypeAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, idTypes);
		
		initViews();
		
		DataManager.init(this);
		RequestManager.init(this);
		DbManager.init(this);
	}
	
	public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isTouchOutside(v, ev)) {
                IBinder token = v.getWindowToken();
                hideKeyboard(token);
            }
        }
        return super.dispatchTouchEvent(ev);
    }
    
    private boolean isTouchOutside(View eView, MotionEvent ev) {
       	boolean touchOutSide = false;
    	if (eView != null && eView instanceof EditText) {
    		int[] leftTop = { 0, 0 };
    		eView.getLocationInWindow(leftTop);
    		
    		int left = leftTop[0];
    		int top = leftTop[1];
    		int bottom = top + eView.getHeight();
    		int right = left + eView.getWidth();
    		touchOutSide = !(ev.getX() > left && ev.getX() < right && ev.getY() > top && ev.getY() < bottom);
    	}
    	return touchOutSide;
    }
    
    private void hideKeyboard(IBinder token) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
	
	private void initViews() {
		titleView = (TextView)findViewById(R.id.top_layout_title);
		titleView.setText("个人资料");
		
		backButton = (ImageView)findViewById(R.id.top_layout_left_button);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(this);
		
		accountEdit = (EditText)findViewById(R.id.modify_perinfo_account);
		phoneEdit = (EditText)findViewById(R.id.modify_perinfo_phone);
		fullnameEdit = (EditText)findViewById(R.id.modify_perinfo_fullname);
		nicknameEdit = (EditText)findViewById(R.id.modify_perinfo_nickname);
		birthdayEdit = (EditText)findViewById(R.id.modify_perinfo_birthday);
		telephoneEdit = (EditText)findViewById(R.id.modify_perinfo_telphone);
		qqEdit = (EditText)findViewById(R.id.modify_perinfo_qq);
		wechatEdit = (EditText)findViewById(R.id.modify_perinfo_wechat);
		weiboEdit = (EditText)findViewById(R.id.modify_perinfo_weibo);
		mailEdit = (EditText)findViewById(R.id.modify_perinfo_mail);
		idNoEdit = (EditText)findViewById(R.id.modify_perinfo_idno);
		addressEdit = (EditText)findViewById(R.id.modify_perinfo_address);
		zipEdit = (EditText)findViewById(R.id.modify_perinfo_zip);
		
		femaleRadio = (RadioButton)findViewById(R.id.modify_perinfo_female_radio);
		maleRadio = (RadioButton)findViewById(R.id.modify_perinfo_male_radio);
		idTypeSpinner = (Spinner)findViewById(R.id.modify_perinfo_idtype_spinner);
		idTypeSpinner.setAdapter(idTypeAdapter);
		submitButton = (Button)findViewById(R.id.modify_perinfo_update_button);
		submitButton.setOnClickListener(this);
		
		// fill the form with the locally stored user
		try {
			// Reads all columns of the "user" table, but only the first row fills the form; with
			// no rows the form stays blank.
			Cursor cursor = DbManager.query("user", null, null, null, null);
			if (cursor != null && cursor.moveToFirst()) {
				accountEdit.setText(cursor.getString(cursor.getColumnIndex("account")));
				nicknameEdit.setText(cursor.getString(cursor.getColumnIndex("nickname")));
				fullnameEdit.setText(cursor.getString(cursor.getColumnIndex("fullname")));
				mailEdit.setText(cursor.getString(cursor.getColumnIndex("mail")));
				phoneEdit.setText(cursor.getString(cursor.getColumnIndex("phone")));
				qqEdit.setText(cursor.getString(cursor.getColumnIndex("qq")));
				wechatEdit.setText(cursor.getString(cursor.getColumnIndex("wechatno")));
				weiboEdit.setText(cursor.getString(cursor.getColumnIndex("weibono")));
				addressEdit.setText(cursor.getString(cursor.getColumnIndex("address")));
				zipEdit.setText(cursor.getString(cursor.getColumnIndex("zip")));
				telephoneEdit.setText(cursor.getString(cursor.getColumnIndex("telephone")));
				// The id type is stored as text and parsed into a spinner position. Null or empty
				// means 0, and a non-numeric value throws, which the catch below handles.
				idType = cursor.getString(cursor.getColumnIndex("idtype"));
				
				int id = 0;
				if (idType != null && !idType.equals(""))
					id = Integer.valueOf(idType).intValue();
				// selectIdType turns a negative code into 0.
				selectIdType(id);
				idNoEdit.setText(cursor.getString(cursor.getColumnIndex("idno")));
				birthdayEdit.setText(cursor.getString(cursor.getColumnIndex("birthday")));
				
				// Gender 0 ticks male and any other value ticks female, the same encoding
				// checkInput uses when sending.
				if (cursor.getInt(cursor.getColumnIndex("gender")) == 0) {
					maleRadio.setChecked(true);
				} else {
					femaleRadio.setChecked(true);
				}
			}
			if (cursor != null) {
				cursor.close();
			}
		} catch (Exception e) {
			// Any exception during the read shows this toast; fields set before the failure keep
			// their values and the rest stay empty.
			Toast.makeText(this, "读取数据错误", Toast.LENGTH_SHORT).show();
		}
		
	}
	
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.top_layout_left_button:
			ModifyPerInforActivity.this.finish();
			break;
		case R.id.modify_perinfo_update_button:
			// Each checkInput call re-reads every field and builds a new params map, so the second
			// call on failure returns the same code for unchanged input.
			if (checkInput() != 0)
				MyPageToast.showOperToast(this, checkInput(), null);
			else
				DataManager.modifyCustomerInfo(createSuccessListener(), createErrorListener(), params);
			break;
		}
	}
	
	private Listener<JSONObject> createSuccessListener() {
		return new ModifyInfoResponseListener(this);
	}
	
	private ErrorListener createErrorListener() {
		return new ModifyInfoErrorListener(this);
	}
	
	// 0 when valid, otherwise an error code shown by MyPageToast
	private int checkInput() {
		int result = 0;
		
		// Every value is trimmed, so a field holding only spaces counts as empty and is left out.
		account = accountEdit.getText().toString().trim();
		nickname = nicknameEdit.getText().toString().trim();
		fullname = fullnameEdit.getText().toString().trim();
		mail = mailEdit.getText().toString().trim();
		phone = phoneEdit.getText().toString().trim();
		qq = qqEdit.getText().toString().trim();
		wechatNo = wechatEdit.getText().toString().trim();
		weiboNo = weiboEdit.getText().toString().trim();
		address = addressEdit.getText().toString().trim();
		zip = zipEdit.getText().toString().trim();
		telephone = telephoneEdit.getText().toString().trim();
		// With an ArrayAdapter the item id equals the position, so this is "0" or "1".
		idType = String.valueOf(idTypeSpinner.getSelectedItemId()).trim();
		idNo = idNoEdit.getText().toString().trim();
		birthday = birthdayEdit.getText().toString().trim();
		// Male sends "0"; everything else, including neither radio checked, sends "1".
		if (maleRadio.isChecked()) {
			gender = String.valueOf(0);
		} else {
			gender = String.valueOf(1);
		}
		
		// Replaced on every call, so a failing check can leave a partly filled map behind.
		params = new HashMap<String, String>();
		
		// The account is required and must pass the mobile-number check: empty gives 201, a bad
		// format gives 202.
		if (account == null || account.equals("")) {
			result = 201;
		} else {
			if (!DataFormatVerify.mobilePhoneFormatVerify(account)) {
				result = 202;
			} else {
				params.put("Account", account);
				// Empty optional fields are simply left out of params.
				if (nickname != null && !nickname.equals("")) {
					params.put("Nickname", nickname);
				}
				if (fullname != null && !fullname.equals("")) {
					params.put("Fullname", fullname);
				}
				// Formatted fields are checked in the order mail 402, phone 403, qq 401, zip 406,
				// telephone 404, idNo 405, and the first failure returns at once. For example, an
				// invalid mail together with an invalid qq reports 402.
				if (mail != null && !mail.equals("")) {
					if (!DataFormatVerify.emailFormatVerify(mail)) {
						result = 402;
						return result;
					}
					params.put("Mail", mail);
				}
				if (phone != null && !phone.equals("")) {
					if (!DataFormatVerify.mobilePhoneFormatVerify(phone)) {
						result = 403;
						return result;
					}
					params.put("Phone", phone);
				}
				if (qq != null && !qq.equals("")) {
					if (!DataFormatVerify.qqFormatVerify(qq)) {
						result = 401;
						return result;
					}
					params.put("Qq", qq);
				}
				if (wechatNo != null && !wechatNo.equals("")) {
					params.put("WeChatNo", wechatNo);
				}
				if (weiboNo != null && !weiboNo.equals("")) {
					params.put("WeiboNo", weiboNo);
				}
				if (address != null && !address.equals("")) {
					params.put("Address", address);
				}
				if (zip != null && !zip.equals("")) {
					if (!DataFormatVerify.zipFormatVerify(zip)) {
						result = 406;
						return result;
					}
					params.put("Zip", zip);
				}
				if (telephone != null && !telephone.equals("")) {
					if (!DataFormatVerify.telePhoneFormatVerify(telephone)) {
						result = 404;
						return result;
					}
					params.put("Telephone", telephone);
				}
				// idType comes from a number, so it is never empty and "IDType" is always sent.
				if (idType != null && !idType.equals("")) {
					params.put("IDType", idType);
				}
				if (idNo != null && !idNo.equals("")) {
					// The ID-card check runs only for type 1; for type 0 any non-empty number is
					// accepted.
					if (Integer.valueOf(idType).intValue() == 1
							&& !DataFormatVerify.idcardFormatVerify(idNo)) {
						result = 405;
						return result;
					}
					params.put("IDNo", idNo);
				}
				if (birthday != null && !birthday.equals("")) {
					params.put("Birthday", birthday);
				}
				// Gender is always "0" or "1" here, so "Gender" is always sent.
				if (gender != null && !gender.equals("")) {
					params.put("Gender", gender);
				}
			}
		}
		
		return result;
	}
	
	/**
	 * Turns a negative index into 0 before selecting.
	 */
	private void selectIdType(int index) {
		if (index < 0)
			index = 0;
		idTypeSpinner.setSelection(index, true);
	}
}
