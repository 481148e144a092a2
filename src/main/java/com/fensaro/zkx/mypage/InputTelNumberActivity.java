/*
 * Collects a mobile number and requests a captcha for it through DataManager.getCaptcha. The
 * "getCaptchaType" intent extra chooses the mode: 1 (the default) is registration and 2 is
 * password reset. The mode sets the title, whether the user agreement row appears, and the "type"
 * value sent to the server. On submit, checkInput reads and validates the number and builds
 * params; onClick then sends them with response and error listeners built around this activity.
 * Static accessors expose telNumber and captchaType of a given instance. A touch outside a focused
 * EditText hides the soft keyboard.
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
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.fensaro.model.RequestManager;
import com.fensaro.zkx.R;
import com.fensaro.zkx.Data.DataManager;
import com.fensaro.zkx.bean.MyPageResultBean;
import com.fensaro.zkx.util.DataFormatVerify;
import com.fensaro.zkx.widget.MyPageToast;

import java.util.HashMap;
import java.util.Map;

import unnamed.TelNumberResponseListener;
import unnamed.TelNumberErrorListener;

public class InputTelNumberActivity extends Activity implements OnClickListener {
	
	private static final String TAG = InputTelNumberActivity.class.getSimpleName();
	private TextView titleView;
	private ImageView backButton;
	private Button submitButton;
	
	private EditText phoneEdit;
	private TextView protocolView;
	
	private RelativeLayout protocolLayout;
	private CheckBox agreeCheckBox;
	
	/**
	 * Holds whatever text checkInput last read, valid or not; stays empty until the first submit.
	 */
	private String telNumber = "";
	
	/**
	 * Stays null until a check passes. Each passing check replaces it with a new map, and a
	 * failing check leaves the previous map in place.
	 */
	private Map<String, String> params = null;
	
	// 1 = register, 2 = reset password
	private int captchaType = -1;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_input_telnumber);
		
		// Falls back to 1 when the extra is absent, so a launch without it gets the registration
		// screen. LoginActivity passes 2 for password reset.
		captchaType = this.getIntent().getIntExtra("getCaptchaType", 1);
		
		initViews();
		
		// Initialised here so the managers exist before a submit can send a request.
		DataManager.init(this);
		RequestManager.init(this);
	}
	
	/**
	 * Reads the field from the given instance rather than from a static copy.
	 */
	public static String getTelNumber(InputTelNumberActivity app) {
		return app.telNumber;
	}
	
	public static int getCaptchaType(InputTelNumberActivity app) {
		return app.captchaType;
	}
	
	/**
	 * On every ACTION_DOWN, hides the keyboard if the focused view is an EditText and the touch
	 * lies outside it. The event is always passed on to super, so normal dispatch still happens.
	 */
	public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isTouchOutside(v, ev)) {
                // v is non-null here because isTouchOutside returns false for a null view.
                IBinder token = v.getWindowToken();
                hideKeyboard(token);
            }
        }
        return super.dispatchTouchEvent(ev);
    }
    
    /**
     * Compares the touch point with the focused EditText's window bounds and returns false for a
     * null or non-EditText view. The bounds are strict, so a touch exactly on an edge counts as
     * outside. For example, a view at (40,200) sized 300x80 covers x 40–340 and y 200–280, so a
     * touch at (100,300) counts as outside.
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
     * A null token skips the call; HIDE_NOT_ALWAYS hides the keyboard unless it was shown
     * explicitly.
     */
    private void hideKeyboard(IBinder token) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
	
	private void initViews() {
		titleView = (TextView)findViewById(R.id.top_layout_title);
		
		String title = "";
		// Only 2 gives the reset title; every other value, including 1, gives the registration
		// title.
		if (captchaType == 2) {
			title = "重置密码";
		} else {
			title = "免费注册";
		}
		titleView.setText(title);
		protocolLayout = (RelativeLayout)findViewById(R.id.input_telnumber_protocol_layout);
		// Only type 1 binds the agreement views. For any other type, agreeCheckBox and
		// protocolView stay null, which the null check in onClick relies on.
		if (captchaType == 1) {
			protocolLayout.setVisibility(View.VISIBLE);
			protocolView = (TextView)findViewById(R.id.input_telnumber_protocol_text);
			protocolView.setOnClickListener(this);
			
			agreeCheckBox = (CheckBox)findViewById(R.id.input_telnumber_protocol_checkbox);
			// Starts ticked, so the user must untick it to be blocked.
			agreeCheckBox.setChecked(true);
		} else {
			protocolLayout.setVisibility(View.GONE);
		}
		backButton = (ImageView)findViewById(R.id.top_layout_left_button);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(this);
		
		submitButton = (Button)findViewById(R.id.input_telnumber_submit_button);
		submitButton.setOnClickListener(this);
		
		phoneEdit = (EditText)findViewById(R.id.input_telnumber_phone_edit);
	}
	
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.top_layout_left_button:
			InputTelNumberActivity.this.finish();
			break;
		case R.id.input_telnumber_submit_button:
			// On failure checkInput runs a second time to get the code for the toast; that call
			// re-reads the field and yields the same code for unchanged text.
			if (checkInput() != 0)
				MyPageToast.showOperToast(this, checkInput(), null);
			else {
				// the agreement checkbox is only set up for registration
				if (agreeCheckBox != null && !agreeCheckBox.isChecked()) {
					Toast.makeText(this, "请阅读用户协议,勾选阅读选框", Toast.LENGTH_SHORT).show();
				} else {
					// Sends the params built by the passing checkInput call just above.
					DataManager.getCaptcha(createCaptchaListener(), createCaptchaErrorListener(), params);
				}
			}
			
			break;
		case R.id.input_telnumber_protocol_text:
			Intent intent = new Intent(InputTelNumberActivity.this, UserContractActivity.class);
			InputTelNumberActivity.this.startActivity(intent);
			break;
		}
	}
	
	private Listener<MyPageResultBean> createCaptchaListener() {
		return new TelNumberResponseListener(this);
	}
	
	private ErrorListener createCaptchaErrorListener() {
		return new TelNumberErrorListener(this);
	}
	
	// 0 when valid, otherwise an error code shown by MyPageToast
	private int checkInput() {
		// Returns 201 for an empty number and 202 for one that fails the mobile-format check;
		// params are built only on success.
		int result = 0;
		
		telNumber = phoneEdit.getText().toString();
		
		if (telNumber == null || telNumber.equals("")) {
			result = 201;
		} else {
			if (!DataFormatVerify.mobilePhoneFormatVerify(telNumber)) {
				result = 202;
			} else {
				// A number that passes the check, with captchaType 2, gives {mobileno=<number>,
				// type="2"}.
				params = new HashMap<String, String>();
				params.put("mobileno", telNumber);
				params.put("type", String.valueOf(captchaType));
			}
		}
	
		return result;
	}
}
