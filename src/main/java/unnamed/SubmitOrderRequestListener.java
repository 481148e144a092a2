/*
 * Builds and posts the order once the station's product list arrives as a JSON array. The order
 * fields come from the ArriveFragment's edit texts and total price, plus the hosting activity's
 * station code and train number. Each product is paired by index with the luggage list's child row
 * at the same position, and only rows with a nonzero count become entries in ContentList. The
 * finished request goes to DataManager.postSubmitOrder with the fragment's submit success and
 * error listeners.
 */
package unnamed;

import android.widget.TextView;

import com.android.volley.Response;
import com.fensaro.zkx.R;
import com.fensaro.zkx.Data.DataManager;
import com.fensaro.zkx.bean.StationProducts;
import com.fensaro.zkx.home.ArriveFragment;
import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单提交请求侦听器
 */

public class SubmitOrderRequestListener implements Response.Listener {
    final ArriveFragment fragment;

    public SubmitOrderRequestListener(ArriveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object o) {
        JSONArray array = (JSONArray) o;
        submitOrder(array);
    }

    public void submitOrder(JSONArray response) {
        JSONObject request = new JSONObject();
        JSONArray luggaes = new JSONArray();
        try {
            request.put("AccountId", ArriveFragment.getServerId(fragment));
            // The carriage number typed by the user is sent with 车厢 appended, so 5 is sent as 5车厢.
            request.put("CarriageNo", ArriveFragment.getCarriageEdit(fragment).getText() + "车厢");
            request.put("DealPrice", ArriveFragment.getTotalPrice(fragment));
            request.put("LuggageFlag", 2);
            request.put("GuestNo", ArriveFragment.getAccountEdit(fragment).getText().toString());
            request.put("GuestName", ArriveFragment.getNameEdit(fragment).getText().toString());
            // The fragment's date must be at least eight characters in YYYYMMDD form, which is
            // rewritten as YYYY-MM-DD.
            request.put("MeetTime",
                    ArriveFragment.getDate(fragment).substring(0, 4) + "-" + ArriveFragment.getDate(fragment).substring(4, 6) + "-" + ArriveFragment.getDate(fragment).substring(6, 8));
            request.put("PaymentPattern", 0);
            request.put("ServiceType", 1);
            request.put("StationCode", fragment.getActivity().getIntent().getExtras().getString("station_code"));
            request.put("StationTrip", fragment.getActivity().getIntent().getExtras().getString("train_num"));
            request.put("Description", "");
            // Product i is paired with list row i, so the products in the response must be in the
            // same order as the luggage rows in the list.
            for (int i = 0; i < response.length(); i++) {
                StationProducts result = new Gson().fromJson(response.get(i).toString(), StationProducts.class);
                JSONObject luggage = new JSONObject();
                TextView luggageNum = (TextView) ArriveFragment.getLuggageListView(fragment).getChildAt(i).findViewById(R.id.item_luglist_num);
                // Rows with a count of 0 are left out, so those products are not sent. Text that
                // is not an integer makes parseInt throw NumberFormatException.
                if (Integer.parseInt(luggageNum.getText().toString()) != 0) {
                    luggage.put("ItemCount", Integer.parseInt(luggageNum.getText().toString()));
                    // The price is the count times the product's original price, so 3 items at 15
                    // give 45.
                    luggage.put("Price", Integer.parseInt(luggageNum.getText().toString()) * result.getOriginalPrice());
                    luggage.put("ProductID", result.getID());
                    luggage.put("ProductName", result.getProductName());
                    luggaes.put(luggage);

                }

            }

            request.put("ContentList", luggaes);
        } catch (JSONException e) {
            // A JSON failure is only printed. The order is still posted with the fields set before
            // the failure.
            e.printStackTrace();
        }
        System.out.println(request.toString());
        DataManager.postSubmitOrder(fragment.createSubmitOrderSuccessListener(), ArriveFragment.createSubmitOrderErrorListener(), request);
    }
}
