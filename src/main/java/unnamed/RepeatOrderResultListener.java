/*
 * Handles the server's answer to the repeat-order check. Gson maps the JSON response onto
 * RepeatOrderResult. A result of false lets the order go on by requesting the station's products.
 * Any other result shows a do-not-resubmit toast and closes the order dialog.
 */
package unnamed;

import android.widget.Toast;

import com.android.volley.Response;
import com.fensaro.zkx.Data.DataManager;
import com.fensaro.zkx.bean.RepeatOrderResult;
import com.fensaro.zkx.home.ArriveFragment;
import com.google.gson.Gson;

import org.json.JSONObject;

/**
 * 重复订单结果侦听器
 */

public class RepeatOrderResultListener implements Response.Listener {
    final ArriveFragment fragment;

    public RepeatOrderResultListener(ArriveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object o) {
        JSONObject object = (JSONObject) o;
        handleRepeatOrderResult(object);
    }

    public void handleRepeatOrderResult(JSONObject response) {

        RepeatOrderResult result = new Gson().fromJson(response.toString(), RepeatOrderResult.class);

        // Only the exact string false continues the order. A null result or any other value is
        // treated as a repeat.
        if ("false".equals(result.getResult())) {
            DataManager.getStationProducts(fragment.createGetStationProductsSuccessListener(), fragment.createGetStationProductsErrorListener(),
                    fragment.getActivity().getIntent().getExtras().getString("station_code"));
        } else {
            Toast.makeText(fragment.getActivity(), "请勿重复提交订单,请修改订单信息后再重新提交！", Toast.LENGTH_SHORT).show();
            ArriveFragment.getOrderDialog(fragment).dismiss();
        }
    }
}
