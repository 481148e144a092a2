/*
 * Handles the JSON reply to a password login. onResponse casts the Volley result to JSONObject,
 * and handleResponse checks the Result flag. A false flag shows a fixed invalid-account toast. A
 * true flag starts MainActivity with fragId 0, then replaces the local user table with the
 * returned profile and sets MyPageFragment.ACCOUNT. Unlike LoginResponseListener, this listener
 * does not finish its activity.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.fensaro.db.DbManager;
import com.fensaro.zkx.MainActivity;
import com.fensaro.zkx.home.MyPageFragment;
import com.fensaro.zkx.mypage.InputPasswdActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 密码方式登录时返回消息监听器
 */
public class PasswdLoginSuccessListener implements com.android.volley.Response.Listener {

	final InputPasswdActivity activity;
	public PasswdLoginSuccessListener(InputPasswdActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onResponse(Object response) {
		JSONObject object;
		object = (JSONObject) response;
		handleResponse(object);
	}

	public void handleResponse(JSONObject object) {
		try {
			// A missing or non-boolean Result is only logged, so the user gets no feedback and
			// stays on this screen.
			boolean result = object.getBoolean("Result");
			if (!result) {
				// Reading Message throws when the key is absent. That sends control to the
				// log-only catch, and the toast is not shown.
				String message = object.getString("Message");
				Toast.makeText(activity,
						"账号或者密码无效", Toast.LENGTH_SHORT)
						.show();
				return;
			}

		} catch (JSONException e1) {
			Log.e(InputPasswdActivity.getTag(),
					e1.getMessage());
			return;
		}

		// 登录成功,web返回的数据是json,把服务器中的用户信息下载并保存到本地数据库之中
		Intent intent = new Intent(activity, MainActivity.class);
		intent.putExtra("fragId", 0);
		// startActivity returns at once, so the table rewrite below still runs within this
		// callback.
		activity.startActivity(intent);
		DbManager.delete("user", null, null);
		ContentValues values = new ContentValues();
		// ID and Account are required. A missing one skips the insert, leaving the user table empty
		// and ACCOUNT at its previous value, while MainActivity has already been started. A missing
		// profile field is stored as "".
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
			// Reaching this line means ID and Account were both present, since getString would
			// have thrown earlier.
			MyPageFragment.ACCOUNT=object.getString("Account");
			DbManager.insert("user", values);
		} catch (JSONException e) {
			Log.e(InputPasswdActivity.getTag(),
					e.getMessage());
		}
	}
}
