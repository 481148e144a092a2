/*
 * Handles the server's answer to a posted order. Every response sets the submit order status to
 * ready. Only when the "Result" string equals "true" does it set the activity result to 200 and
 * show a success dialog whose button finishes the activity. Any other result shows nothing.
 */
package unnamed;

import android.app.AlertDialog;

import com.android.volley.Response;
import com.fensaro.zkx.Data.Status;
import com.fensaro.zkx.Data.StatusManager;
import com.fensaro.zkx.home.SetOutFragment;

import org.json.JSONException;
import org.json.JSONObject;

//功能函数.........................提交订单Listener
public class SubmitOrderSuccessListener implements Response.Listener<JSONObject> {
    final SetOutFragment fragment;
    
	public SubmitOrderSuccessListener(SetOutFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onResponse(JSONObject response) {
		
		handleSubmitResult(response);
	}
	
	// 提交订单交易情况
		public void handleSubmitResult(JSONObject response) {
			// 将当前请求的状态视为成功 状态
			StatusManager.setSubmit_order_status(Status.ready);
			try {
				// A missing "Result" key throws JSONException, which is only printed. The status
				// has already been set to ready by then.
				if (response.getString("Result").equals("true")) {
					fragment.getActivity().setResult(200);
					AlertDialog.Builder builder = new AlertDialog.Builder(
							fragment.getActivity());
					builder.setTitle("订单提交成功");
					builder.setMessage("您的订单已经成功提交，我们会尽快审核，并将以短信通知审核结果。");
					builder.setPositiveButton("确定",
							new SubmitSuccessDialogListener(this));
					builder.show();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

}
