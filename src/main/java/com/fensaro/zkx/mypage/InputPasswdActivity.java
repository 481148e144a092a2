/*
 * captchaType from the "getCaptchaType" extra selects the title, the success and failure texts,
 * and the password key. It also selects the endpoint: forgetPassword for 2 and customerRegister
 * otherwise. validateInput builds registerParams as a side effect, so it must succeed before
 * either request is sent. The static login(t) entry runs autoLogin, and getFailMessage exposes the
 * type-specific failure text.
 */
package com.fensaro.zkx.mypage;

import android.app.Activity;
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
import com.fensaro.model.RequestManager;
import com.fensaro.zkx.R;
import com.fensaro.zkx.Data.DataManager;
import com.fensaro.zkx.home.MyPageFragment;
import com.fensaro.zkx.widget.MyPageToast;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import unnamed.AccountInvalidErrorListener;
import unnamed.RegisterErrorListener;
import unnamed.RegisterResponseListener;
import unnamed.PasswdLoginSuccessListener;

/**
 * Third step: takes the new password twice, then registers or resets with the saved phone and
 * captcha. After that, autoLogin can log in with the same credentials.
 */
public class InputPasswdActivity extends Activity implements View.OnClickListener
{
	/**
	 * Exposed through getTag.
	 */
	private static final String TAG = InputPasswdActivity.class.getSimpleName();
	private TextView titleText;
	private ImageView backButton;
	private EditText passwordEdit;
	private EditText confirmEdit;
	private Button submitButton=null;
	/**
	 * Rebuilt on each successful validation and left null until then.
	 */
	private Map<String, String> registerParams=null;
	private Map<String, String> loginParams=null;
	/**
	 * Set on every validation so that autoLogin can reuse the password that was registered.
	 */
	private String password;
	private int captchaType=-1;
	/**
	 * These defaults are replaced in initViews for every captchaType.
	 */
	private String successMessage = "成功";
	private String failMessage = "失败";
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_input_passwd);
        
        captchaType=getIntent().getIntExtra("getCaptchaType", 1);
        
        initViews();
        // Both managers are initialised with this activity during onCreate, before any click can
        // send a request.
        DataManager.init(this);
        RequestManager.init(this);
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
	    if (ev.getAction() == MotionEvent.ACTION_DOWN) {
	        View v = getCurrentFocus();
	        if (isTouchOutsideEditText(v, ev)) {
	            hideKeyboard(v.getWindowToken());
	        }
	    }
	    return super.dispatchTouchEvent(ev);
	}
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
		// case 1 shares the default branch, so every type other than 2 gets the registration
		// texts.
		case 1:
		default:
			tmp = "免费注册";
			successMessage = "注册成功";
			failMessage = "抱歉,注册失败";
			break;
		case 2:
			tmp = "重置密码";
			successMessage = "重置密码成功";
			failMessage = "抱歉,重置密码失败";
			break;
		}
		titleText.setText(tmp);

		backButton = (ImageView) findViewById(R.id.mypagetitle_back_imageview);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(this);
		passwordEdit = (EditText)findViewById(R.id.input_password_edittext);
		confirmEdit = (EditText)findViewById(R.id.input_confirm_password_edittext);
		submitButton = (Button)findViewById(R.id.input_password_submit_button);
		submitButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v)
	{
		switch(v.getId())
		{
		case R.id.input_password_submit_button:
			// A result of 0 means registerParams has just been rebuilt from the current input.
			if(validateInput()!=0)
			{
				MyPageToast.showOperToast(this, validateInput(), null);
			}
			else
			{
				if(captchaType==2)
				{
					// Both endpoints use the same success and error listener classes; only the
					// messages chosen in initViews differ by type.
					DataManager.forgetPassword(createRegisterSuccessListener(), createRegisterErrorListener(), registerParams);
				}
				else
				{
					DataManager.customerRegister(createRegisterSuccessListener(), createRegisterErrorListener(), registerParams);
				}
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
	 * Returns 101 if either field is empty and 103 if they differ, e.g. "abc" and "abd" give 103.
	 * Only when both checks pass does it build the phone, captcha and password parameters.
	 */
	private int validateInput(){
		int inputError=0;
		password = passwordEdit.getText().toString();
		String confirmPasswd = confirmEdit.getText().toString();
		if(password==null||password.equals("")||confirmPasswd==null||confirmPasswd.equals("")){
			inputError=101;
		}
		else if(!password.equals(confirmPasswd)){
			inputError=103;
		}
		else{
			registerParams = new HashMap<String, String>();
			registerParams.put("MobileNo", MyPageFragment.ACCOUNT_GET_CAPTCHA);
			registerParams.put("VerCode", InputCaptchaActivity.CAPTCHA);
			// Type 1 sends the password as "Pwd" and type 2 as "NewPwd"; for any other type
			// neither password key is added.
			if(captchaType==1)
			{
				registerParams.put("Pwd", password);
			}
			else if(captchaType==2)
			{
				registerParams.put("NewPwd", password);
			}
		}
		return inputError;
	}
	
	private Listener<JSONObject> createRegisterSuccessListener(){
		return new RegisterResponseListener(this);
	}
	
	private ErrorListener createRegisterErrorListener(){
		return new RegisterErrorListener(this);
	}
	
	/**
	 * Static entry point that runs the private autoLogin on the given activity.
	 */
	public static void login(InputPasswdActivity t)
	{
		t.autoLogin();
	}

	public static String getTag() {
		return TAG;
	}

	/**
	 * Logs in with the phone from MyPageFragment and the password kept by the last validateInput,
	 * so it needs validation to have run first.
	 */
	private void autoLogin() {
		loginParams = new HashMap<String, String>();
		loginParams.put("Account", MyPageFragment.ACCOUNT_GET_CAPTCHA);
		loginParams.put("Pwd", password);
		DataManager.customerLogin(createLoginSuccessListener(), createLoginErrorListener(), loginParams);
	}

	/**
	 * Returns the failure text that initViews chose for this activity's captchaType.
	 */
	public static String getFailMessage(InputPasswdActivity t) {
		
		return t.failMessage;
	}
	/**
	 * The login listeners are bound to this activity, like the registration ones.
	 */
	private Listener<JSONObject> createLoginSuccessListener(){
		return new PasswdLoginSuccessListener(this);
	}
	
	private ErrorListener createLoginErrorListener(){
		return new AccountInvalidErrorListener(this);
	}
}
