/*
 * Volley error callback for the profile-edit screen: any failure of the update request shows one
 * short toast saying that saving the personal details failed.
 */
package unnamed;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.fensaro.zkx.mypage.ModifyPerInforActivity;

public class ModifyInfoErrorListener implements com.android.volley.Response.ErrorListener{

	final ModifyPerInforActivity activity;
	public ModifyInfoErrorListener(ModifyPerInforActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onErrorResponse(VolleyError error) {
		Toast.makeText(activity,
				"修改个人资料失败.", Toast.LENGTH_SHORT).show();
	}
}
