/*
 * Processes the JSON reply to a login request. onResponse casts the Volley result to JSONObject,
 * and handleResponse checks the boolean Result flag. On failure it toasts the server Message and
 * stops. On success it clears the local user table, stores the returned profile as one row with
 * login set to 1, sets MyPageFragment.ACCOUNT and closes the login screen.
 */
package unnamed;

import android.content.ContentValues;
import android.util.Log;
import android.widget.Toast;

import com.fensaro.db.DbManager;
import com.fensaro.zkx.home.MyPageFragment;
import com.fensaro.zkx.mypage.LoginActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginResponseListener implements com.android.volley.Response.Listener{
	@Override
	public void onResponse(Object response) {
		JSONObject object;
		object = (JSONObject) response;
		handleResponse(object);
	}

	public void handleResponse(JSONObject object) {
		try {
			// getBoolean accepts a JSON boolean or the strings "true" and "false". A missing or
			// non-boolean Result lands in the catch, which only logs, so the user sees nothing and
			// stays on the screen.
			boolean result = object.getBoolean("Result");
			if (!result) {
				// A failed reply without Message also throws here and falls to the same log-only
				// catch, which skips the toast.
				String message = object.getString("Message");
				Toast.makeText(activity,
						String.format("账号或者密码无效: %s", message),
						Toast.LENGTH_SHORT).show();
				return;
			}
		} catch (JSONException e1) {

			Log.e(LoginActivity.getTag(),
					e1.getMessage());
			return;
		}
		// 登录成功,web返回的数据是json,把服务器中的用户信息下载并保存到本地数据库之中
		DbManager.delete("user", null, null);
		ContentValues values = new ContentValues();
		// ID and Account are required. A missing one skips the insert, leaves ACCOUNT unchanged and
		// keeps the login screen open, because finish is inside this try. A missing profile field
		// is stored as "".
		try {
			values.put("serverId", object.getString("ID"));
			values.put("account", object.getString("Account"));
			values.put("nickname", object.optString("Nickname"));
			values.put("fullname", object.optString("Fullname"));
			values.put("mail", object.optString("Mail"));
			values.put("phone", object.optString("Phone"));
			values.put("qq", object.optString("Qq"));
			values.put("wechatno", object.optString("WeChatNo"));
			values.put("weibono", object.optString("WeiboNo"));
			values.put("address", object.optString("Address"));
			values.put("zip", object.optString("Zip"));
			values.put("telephone", object.optString("Telephone"));
			values.put("idtype", object.optString("IDType"));
			values.put("idno", object.optString("IDNo"));
			values.put("birthday", object.optString("Birthday"));
			values.put("gender", object.optString("Gender"));
			values.put("login", 1);
			// ACCOUNT is assigned before the insert runs. Reaching this line means both ID and
			// Account were present, since getString would have thrown earlier.
			MyPageFragment.ACCOUNT = object.getString("Account");
			DbManager.insert("user", values);
			activity.finish();
		} catch (JSONException e) {
			Log.e(LoginActivity.getTag(),
					e.getMessage());
		}
	}
	final LoginActivity activity;
	public LoginResponseListener(LoginActivity activity) {
		this.activity = activity;
	}
}
