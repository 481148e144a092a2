/*
 * Handles the server's answer to an order submission. It first sets the submit-order status back
 * to ready. When the Result field is the string true, it sets the activity result to 200 and shows
 * a success alert. That alert's button finishes the activity through FinishActivityClickListener.
 */
package unnamed;

import android.app.AlertDialog;

import com.android.volley.Response;
import com.fensaro.zkx.Data.Status;
import com.fensaro.zkx.Data.StatusManager;
import com.fensaro.zkx.home.ArriveFragment;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *订单提交结果侦听器

 */

public class SubmitOrderResultListener implements Response.Listener {
    final ArriveFragment fragment;

    public SubmitOrderResultListener(ArriveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object o) {
        JSONObject object = (JSONObject) o;
        handleSubmitResult(object);
    }
    public void handleSubmitResult(JSONObject response){
        // The status is reset before the response is parsed, so it returns to ready whatever the
        // result is.
        StatusManager.setSubmit_order_status(Status.ready);
        try {
            // Any other Result value shows nothing. A missing Result field makes getString throw
            // JSONException, which is only printed.
            if (response.getString("Result").equals("true")) {
                fragment.getActivity().setResult(200);
                AlertDialog.Builder submitSuccess = new AlertDialog.Builder(fragment.getActivity());
                submitSuccess.setTitle("订单提交成功");
                submitSuccess.setMessage("您的订单已经成功提交，我们会尽快审核，并将以短信通知审核结果。");
                submitSuccess.setPositiveButton("确定", new FinishActivityClickListener(this));
                submitSuccess.show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }}
