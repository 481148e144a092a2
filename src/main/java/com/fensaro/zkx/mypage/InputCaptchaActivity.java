/*
 * The "getCaptchaType" extra (default 1) selects the title, is sent as the captcha request's
 * "type" and is forwarded to InputPasswdActivity. The typed captcha is kept in the static CAPTCHA,
 * which InputPasswdActivity later reads when building its request. A touch outside the focused
 * EditText hides the soft keyboard.
 */
package com.fensaro.zkx.mypage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.fensaro.zkx.R;
import com.fensaro.zkx.Data.DataManager;
import com.fensaro.zkx.bean.MyPageResultBean;
import com.fensaro.zkx.home.MyPageFragment;
import com.fensaro.zkx.util.DataFormatVerify;
import com.fensaro.zkx.widget.MyPageToast;

import java.util.HashMap;
import java.util.Map;

import unnamed.CaptchaSendErrorListener;
import unnamed.CaptchaSendListener;

/**
 * Second step of registering or resetting a password. It requests a captcha for
 * MyPageFragment.ACCOUNT_GET_CAPTCHA, checks what the user typed and opens InputPasswdActivity.
 */
public class InputCaptchaActivity extends Activity implements View.OnClickListener
{
	private TextView titleText;
	private ImageView backButton;
	private Button nextButton;
	private Button getCaptchaButton;
	private EditText captchaEdit;
	/**
	 * Overwritten on every Next tap, including taps that fail validation, so it holds the last
	 * text typed.
	 */
	public static String CAPTCHA="";
	/**
	 * Created on the first captcha request and reused afterwards; put replaces both keys on each
	 * tap.
	 */
	private Map<String, String> requestParams=null;
	/**
	 * Values 1 and 2 pick the two titles; any other value keeps the first title but is still sent
	 * and forwarded as is.
	 */
	private int captchaType=-1;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_input_captcha);
        
        captchaType=getIntent().getIntExtra("getCaptchaType", 1);
        
        initViews();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
	    // Only ACTION_DOWN is examined, and the event is always passed on to super, so the touch
	    // still reaches its target.
	    if (ev.getAction() == MotionEvent.ACTION_DOWN) {
	        View v = getCurrentFocus();
	        if (isTouchOutsideEditText(v, ev)) {
	            hideKeyboard(v.getWindowToken());
	        }
	    }
	    return super.dispatchTouchEvent(ev);
	}
	/**
	 * Returns true only when the focused view is an EditText and the touch falls outside its
	 * window bounds. The comparisons are strict, so a touch at x = 240 on a field with left 40 and
	 * width 200 counts as outside.
	 */
	private boolean isTouchOutsideEditText(View v, MotionEvent ev) {
	    if (v != null && (v instanceof EditText)) {
	        int[] l = {0, 0};
	        v.getLocationInWindow(l);
	        int left = l[0], top = l[1], bottom = top + v.getHeight(), right = left
	                + v.getWidth();
	        if (ev.getX() > left && ev.getX() < right && ev.getY() > top
	                && ev.getY() < bottom) {
	            // Point inside the EditText
	            return false;
	        }
	        else {
	            // Point outside the EditText
	            return true;
	        }
	    }
	    return false;
	}
	private void hideKeyboard(IBinder token) {
	    // A view that is not attached has a null token, so nothing is hidden.
	    if (token != null) {
	        InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
	        im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
	    }
	}
	private void initViews()
	{
		titleText = (TextView) findViewById(R.id.mypagetitle_text_textview);
		String tmp = "免费注册";
		switch(captchaType){
		case 1:
			tmp = "免费注册";
			break;
		case 2:
			tmp = "重置密码";
			break;
		default:
			break;
		}
		titleText.setText(tmp);

		backButton = (ImageView) findViewById(R.id.mypagetitle_back_imageview);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(this);
		getCaptchaButton = (Button)findViewById(R.id.input_captcha_get_button);
		nextButton = (Button)findViewById(R.id.input_captcha_next_button);
		nextButton.setOnClickListener(this);
		getCaptchaButton.setOnClickListener(this);
		captchaEdit = (EditText)findViewById(R.id.input_captcha_edit);
	}

	@Override
	public void onClick(View v)
	{
		switch(v.getId())
		{
		case R.id.input_captcha_get_button:
			if(requestParams==null)
			{
				requestParams = new HashMap<String, String>();
			}
			requestParams.put("mobileno", MyPageFragment.ACCOUNT_GET_CAPTCHA);
			// The type is sent as its decimal text, e.g. 2 becomes "2".
			requestParams.put("type", String.valueOf(captchaType));
			DataManager.getCaptcha(createGetCaptchaSuccessListener(),createGetCaptchaErrorListener(), requestParams);
			break;
		case R.id.input_captcha_next_button:
			// A non-zero result is an error code that MyPageToast turns into a message; only 0
			// opens the password step.
			if(validateCaptcha()!=0)
			{
				MyPageToast.showOperToast(this, validateCaptcha(), null);
			}
			else
			{
				Intent i = new Intent(InputCaptchaActivity.this, InputPasswdActivity.class);
				i.putExtra("getCaptchaType", captchaType);
				startActivity(i);
			}
			break;
		case R.id.mypagetitle_back_imageview:
			finish();
			break;
		default:
			break;
		}
	}
	
	/**
	 * Returns 301 for empty input and 302 when captchaFormatVerify rejects it. Emptiness is
	 * checked first, so the format check never sees an empty string.
	 */
	private int validateCaptcha(){
		int captchaError=0;
		CAPTCHA = captchaEdit.getText().toString();
		if(CAPTCHA==null||CAPTCHA.equals(""))
		{
			captchaError=301;
		}
		else if(!DataFormatVerify.captchaFormatVerify(CAPTCHA)){
			captchaError=302;
		}
		
		return captchaError;
	}
	
	/**
	 * Both captcha listeners are bound to this activity.
	 */
	private Listener<MyPageResultBean> createGetCaptchaSuccessListener(){
		return new CaptchaSendListener(this);
	}
	
	private ErrorListener createGetCaptchaErrorListener(){
		return new CaptchaSendErrorListener(this);
	}
}
