/*
 * Handles the server reply to a profile update. onResponse casts the result to JSONObject, and
 * handleResponse reads Result and Message as strings. When Result reads "true", the values now
 * entered on ModifyPerInforActivity are written to the local user table, a success toast shows and
 * the screen closes. Otherwise the server message is toasted.
 */
package unnamed;

import android.content.ContentValues;
import android.util.Log;
import android.widget.Toast;

import com.fensaro.db.DbManager;
import com.fensaro.zkx.home.MyPageFragment;
import com.fensaro.zkx.mypage.ModifyPerInforActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class ModifyInfoResponseListener implements com.android.volley.Response.Listener{

	final ModifyPerInforActivity activity;
	
	public ModifyInfoResponseListener(ModifyPerInforActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onResponse(Object response) {
		JSONObject jsonObject = null;
		jsonObject = (JSONObject) response;

		handleResponse(jsonObject);
	}

	public void handleResponse(JSONObject jsonObject) {
		String result = "false";
		String message = "";
		if (jsonObject != null) {
			try {
				// getString turns a JSON boolean true into "true", so either form passes the check
				// below. If only Message is missing, the exception leaves message empty while the
				// already-read result stays set.
				result = jsonObject.getString("Result");
				message = jsonObject.getString("Message");
			} catch (JSONException e) {
				Log.e(ModifyPerInforActivity.getTag(), e.getMessage());
			}
		}
		if (result.equals("true")) {
			// 修改信息成功,更新数据库数据
			ContentValues values = new ContentValues();
			// Account comes from the shared MyPageFragment.ACCOUNT set at login, not from the
			// form. serverId is not among these values.
			values.put("account", MyPageFragment.ACCOUNT);
			values.put("nickname", ModifyPerInforActivity.getNickname(activity));
			values.put("fullname", ModifyPerInforActivity.getFullname(activity));
			values.put("mail", ModifyPerInforActivity.getMail(activity));
			values.put("phone", ModifyPerInforActivity.getPhone(activity));
			values.put("qq", ModifyPerInforActivity.getQq(activity));
			values.put("wechatno", ModifyPerInforActivity.getWechatNo(activity));
			values.put("weibono", ModifyPerInforActivity.getWeiboNo(activity));
			values.put("address", ModifyPerInforActivity.getAddress(activity));
			values.put("zip", ModifyPerInforActivity.getZip(activity));
			values.put("telephone", ModifyPerInforActivity.getTelephone(activity));
			values.put("idtype", ModifyPerInforActivity.getIdType(activity));
			values.put("idno", ModifyPerInforActivity.getIdNo(activity));
			values.put("birthday", ModifyPerInforActivity.getBirthday(activity));
			values.put("gender", ModifyPerInforActivity.getGender(activity));
			values.put("login", 1);
			// The login listeners clear the table before inserting, so this update, which has no
			// row filter, targets that one stored row.
			DbManager.update("user", values, null, null);
			Toast.makeText(activity, "修改信息成功", Toast.LENGTH_SHORT)
					.show();
			// finish runs only on success, so on failure the form stays open with the user's
			// edits.
			activity.finish();
		} else {
			Toast.makeText(activity, message,
					Toast.LENGTH_SHORT).show();
		}
	}
}
