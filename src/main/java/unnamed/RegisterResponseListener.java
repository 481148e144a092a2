/*
 * Volley hands the reply to onResponse, which casts it to JSONObject and passes it to
 * handleResponse. A true Result calls InputPasswdActivity.login, and anything else toasts the
 * failure text joined with the server's Message. The activity set in the constructor is the
 * context for both paths.
 */
package unnamed;

import android.widget.Toast;

import com.fensaro.zkx.mypage.InputPasswdActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 请求返回消息监听器
 */
public class RegisterResponseListener implements com.android.volley.Response.Listener{
	@Override
	public void onResponse(Object response) {
		JSONObject object;
		// A reply that is not a JSONObject fails on this cast, before handleResponse runs.
		object = (JSONObject) response;
		handleResponse(object);
	}

	/**
	 * A null object or a missing "Result" leaves result false, so the failure toast shows with
	 * whatever message was read.
	 */
	public void handleResponse(JSONObject object) {
		boolean result = false;
		// Starts empty, so if reading fails before Message the toast reads like "X: " with nothing
		// after the colon.
		String message = "";
		if (object != null) {
			try {
				// If Result parses but Message is missing, result is already true, so login still
				// proceeds.
				result = object.getBoolean("Result");
				message = object.getString("Message");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		if (result) {
			InputPasswdActivity.login(activity);
		} else {
			Toast.makeText(activity,
					InputPasswdActivity.getFailMessage(activity)+": "+message, Toast.LENGTH_SHORT)
					.show();
		}
	}
	final InputPasswdActivity activity;
	public RegisterResponseListener(InputPasswdActivity activity) {
		this.activity = activity;
	}
}
