/*
 * Login screen that reads an account, which must be a valid mobile number, and a password, then
 * calls DataManager.customerLogin. checkInput validates both fields in a fixed order and builds
 * the "Account"/"Pwd" params only when all checks pass. onClick sends those params with listeners
 * built around this activity. The forgot-password link opens InputTelNumberActivity in reset mode.
 * onCreate initialises DataManager, RequestManager and DbManager after the views are bound. A
 * touch outside a focused EditText hides the soft keyboard.
 */
package com.fensaro.zkx.mypage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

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

import unnamed.LoginResponseListener;
import unnamed.LoginErrorListener;

public class LoginActivity extends Activity implements OnClickListener {
	
	private static final String TAG = LoginActivity.class.getSimpleName();
	
	private TextView titleView;
	private ImageView backButton;
	
	private EditText accountEdit = null;
	private EditText passwordEdit = null;
	private Button loginButton = null;
	private TextView forgotPasswordView = null;
	
	/**
	 * Null until a check passes; a later failing check leaves the previous map in place.
	 */
	private Map<String, String> params = null;
	
	/**
	 * Hold the raw text last read by checkInput, without trimming.
	 */
	private String account = "";
	private String password = "";
	
	public static String getTag() { return TAG; }
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_login);
		
		initViews();
		
		DataManager.init(this);
		RequestManager.init(this);
		DbManager.init(this);
	}
	
	/**
	 * Hides the keyboard when a press lands outside the focused EditText, then always hands the
	 * event to super.
	 */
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
    
    /**
     * Uses strict window-coordinate bounds of the focused EditText, so a touch on its edge counts
     * as outside; a null or non-EditText focus gives false.
     */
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
    
    /**
     * Skipped when the view has no window token.
     */
    private void hideKeyboard(IBinder token) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
	
	private void initViews() {
		titleView = (TextView)findViewById(R.id.top_layout_title);
		titleView.setText("登陆");
		
		backButton = (ImageView)findViewById(R.id.top_layout_left_button);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(this);
		
		accountEdit = (EditText)findViewById(R.id.login_account_edit);
		passwordEdit = (EditText)findViewById(R.id.login_password_edit);
		loginButton = (Button)findViewById(R.id.login_login_button);
		// This view is bound to the login_register_view id, and its click leads to the
		// password-reset flow.
		forgotPasswordView = (TextView)findViewById(R.id.login_register_view);
		
		loginButton.setOnClickListener(this);
		forgotPasswordView.setOnClickListener(this);
	}
	
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.top_layout_left_button:
			LoginActivity.this.finish();
			break;
		case R.id.login_login_button:
			// The second checkInput call on failure re-reads both fields to get the code for
			// MyPageToast.
			if (checkInput() != 0)
				MyPageToast.showOperToast(this, checkInput(), null);
			else
				DataManager.customerLogin(createLoginListener(), createLoginErrorListener(), params);
			break;
		case R.id.login_register_view:
			// captcha type 2 = reset password
			Intent intent = new Intent(LoginActivity.this, InputTelNumberActivity.class);
			// The key must match what InputTelNumberActivity reads. A value of 2 gives the reset
			// title, hides the agreement row and sends type "2".
			intent.putExtra("getCaptchaType", 2);
			LoginActivity.this.startActivity(intent);
			break;
		}
	}
	
	// 0 when valid, otherwise an error code shown by MyPageToast
	private int checkInput() {
		// Checks run in order: empty account gives 201, a bad mobile format gives 202, and an
		// empty password gives 101. For example, a valid account with an empty password returns
		// 101 without touching params.
		int result = 0;

		account = accountEdit.getText().toString();
		password = passwordEdit.getText().toString();
		
		if (account == null || account.equals("")) {
			result = 201;
		} else {
			if (!DataFormatVerify.mobilePhoneFormatVerify(account)) {
				result = 202;
			} else {
				if (password == null || password.equals("")) {
					result = 101;
				} else {
					// Neither value is trimmed, so surrounding spaces are sent as typed, or make
					// the account fail the format check.
					params = new HashMap<String, String>();
					params.put("Account", account);
					params.put("Pwd", password);
				}
			}
		}

		return result;
	}
	
	/**
	 * The listener receives this activity instance, as does the error listener below.
	 */
	private Listener<JSONObject> createLoginListener() {
		return new LoginResponseListener(this);
	}
	
	private ErrorListener createLoginErrorListener() {
		return new LoginErrorListener(this);
	}
}
