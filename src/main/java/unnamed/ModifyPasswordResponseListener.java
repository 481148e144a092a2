/*
 * Handles the server reply to a password change. The Volley result is cast to JSONObject and
 * Result and Message are read as strings. The screen closes with a success toast only when Result
 * reads "true".
 */
package unnamed;

import android.util.Log;
import android.widget.Toast;

import com.fensaro.zkx.mypage.ModifyPasswordActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class ModifyPasswordResponseListener implements com.android.volley.Response.Listener{
	@Override
	public void onResponse(Object response) {
		JSONObject jsonObject = null;
		jsonObject = (JSONObject) response;
		
		handleResponse(jsonObject);
	}
	
	public void handleResponse(JSONObject jsonObject) {
		// A null reply or a missing Result keeps these defaults, so the failure toast shows an
		// empty message.
		String result = "false";
		String message = "";
		if (jsonObject != null) {
			try {
				result = jsonObject.getString("Result");
				message = jsonObject.getString("Message");
			} catch (JSONException e) {
				Log.e(ModifyPasswordActivity.getTag(),e.getMessage());
			}
		}
		if (result.equals("true")) {
			Toast.makeText(activity, "密码修改成功",
	    			Toast.LENGTH_SHORT).show();
			activity.finish();
		} else {
			Toast.makeText(activity,
	    			message, Toast.LENGTH_SHORT).show();
		}
	}
	final ModifyPasswordActivity activity;
	public ModifyPasswordResponseListener(ModifyPasswordActivity activity) {
		this.activity = activity;
	}
}
