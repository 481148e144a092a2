/*
 * Change-password form with old, new and confirmation fields. checkInput requires all three to be
 * non-empty and the new and confirmation values to be equal. It then builds params whose account
 * comes from MyPageFragment.ACCOUNT rather than from this form. onClick sends those params through
 * DataManager.modifyPassword with listeners built around this activity, or shows the error code
 * through MyPageToast. A touch outside a focused EditText hides the soft keyboard.
 */
package com.fensaro.zkx.mypage;

import android.app.Activity;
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
import com.fensaro.model.RequestManager;
import com.fensaro.zkx.R;
import com.fensaro.zkx.Data.DataManager;
import com.fensaro.zkx.home.MyPageFragment;
import com.fensaro.zkx.widget.MyPageToast;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import unnamed.ModifyPasswordResponseListener;
import unnamed.ModifyPasswordErrorListener;

public class ModifyPasswordActivity extends Activity implements OnClickListener {
	
	private static final String TAG = ModifyPasswordActivity.class.getSimpleName();
	
	private TextView titleView;
	private ImageView backButton;
	
	private EditText oldPasswordEdit;
	private EditText newPasswordEdit;
	private EditText confirmPasswordEdit;
	
	private Button submitButton;
	
	/**
	 * Null until a check passes; rebuilt on each passing check.
	 */
	private Map<String, String> params = null;
	
	public static String getTag() { return TAG; }
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_modify_password);
		
		initViews();
		
		DataManager.init(this);
		RequestManager.init(this);
	}
	
	/**
	 * On ACTION_DOWN, hides the keyboard if the focused EditText does not contain the touch; the
	 * event always continues to super.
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
     * Bounds are strict window coordinates, so an edge touch counts as outside; any focus other
     * than an EditText gives false.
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
    
    private void hideKeyboard(IBinder token) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
	
	private void initViews() {
		titleView = (TextView)findViewById(R.id.top_layout_title);
		titleView.setText("修改密码");
		
		backButton = (ImageView)findViewById(R.id.top_layout_left_button);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(this);
		
		oldPasswordEdit = (EditText)findViewById(R.id.modify_password_password_edit);
		newPasswordEdit = (EditText)findViewById(R.id.modify_password_newpassword_edit);
		confirmPasswordEdit = (EditText)findViewById(R.id.modify_password_newpassword_confirm_edit);
		
		submitButton = (Button)findViewById(R.id.modify_password_submit_button);
		submitButton.setOnClickListener(this);
	}
	
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.top_layout_left_button:
			ModifyPasswordActivity.this.finish();
			break;
		case R.id.modify_password_submit_button:
			// On failure the second checkInput call re-reads all three fields to produce the code
			// it toasts.
			if (checkInput() != 0)
				MyPageToast.showOperToast(this, checkInput(), null);
			else
				DataManager.modifyPassword(createSuccessListener(), createErrorListener(), params);
			break;
		}
	}
	
	// 0 when valid, otherwise an error code shown by MyPageToast
	private int checkInput() {
		// Returns 101 or 103 on failure and 0 on success.
		int result = 0;
		String oldPassword = oldPasswordEdit.getText().toString();
		String newPassword = newPasswordEdit.getText().toString();
		String confirmPassword = confirmPasswordEdit.getText().toString();
		
		// Emptiness is checked before matching, so an empty confirmation field gives 101, not 103.
		if (oldPassword == null || oldPassword.equals("") 
				|| newPassword == null || newPassword.equals("") 
				|| confirmPassword == null || confirmPassword.equals("")) {
			result = 101;
		} else {
			// The comparison is exact and case-sensitive, and nothing is trimmed: "abc1" against
			// "abc1 " gives 103.
			if (!newPassword.equals(confirmPassword)) {
				result = 103;
			} else {
				params = new HashMap<String, String>();
				// Uses whatever the static MyPageFragment.ACCOUNT holds at submit time.
				params.put("Account", MyPageFragment.ACCOUNT);
				params.put("OriginalPwd", oldPassword);
				params.put("NewPwd", newPassword);
			}
		}
		
		return result;
	}
	
	/**
	 * Both listeners are given this activity instance.
	 */
	private Listener<JSONObject> createSuccessListener() {
		return new ModifyPasswordResponseListener(this);
	}
	
	private ErrorListener createErrorListener() {
		return new ModifyPasswordErrorListener(this);
	}
}
