/*
 * Drives the order detail screen against the test server from AppTestCase. Each test logs in,
 * places an order with OrdersTabTest.placeOrder, opens the orders tab, taps row 0 of the all list
 * and builds OrderDetailActivity from the intent the tab started. The tests then check the shown
 * fields, paying through PayTask, cancelling after a confirm dialog, and appraising a finished
 * order. The fields tab and opened keep the tab and the started intent, so the cancel test can
 * hand the detail screen's result back to the tab.
 */
package com.fensaro.zkx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.fensaro.zkx.home.OrderViewFragment;
import com.fensaro.zkx.order.OrderDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OrderDetailTest extends AppTestCase {
	private OrderViewFragment tab;
	private ShadowActivity.IntentForResult opened;

	@After
	public void unpaid() {
		// setPaid is static and outlives a test; turning it off after each one keeps the first pay
		// click in showsTheOrderAndPays failing as that test expects.
		PayTask.setPaid(false);
	}

	/** Opens the order tab with the account's orders and taps row 0 of the all list. */
	private OrderDetailActivity openFirstOrder() {
		tab = OrdersTabTest.openOrdersTab();
		// The tab loads its orders in the background, so this waits for a non-empty all list
		// before row 0 is clicked.
		idleUntil(() -> OrderViewFragment.getAllOrders(tab).size() > 0);
		ListView list = allList((ViewGroup) tab.getView());
		list.performItemClick(null, 0, 0);
		// The tab starts the detail for a result; the recorded intent builds the activity below
		// and is reused by receiveResult in the cancel test.
		opened = shadowOf(tab.getActivity()).getNextStartedActivityForResult();
		OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, opened.intent).setup().get();
		// The contact line fills only after the station data arrives, so a non-empty value marks
		// the screen as loaded.
		idleUntil(() -> text(detail, R.id.station_contact).length() > 0);
		return detail;
	}

	/**
	 * Searches the view tree depth first for the ListView whose adapter is the all adapter, which
	 * tells it apart from the tab's other lists; gives null when no list matches.
	 */
	private ListView allList(ViewGroup v) {
		for (int i = 0; i < v.getChildCount(); i++) {
			View c = v.getChildAt(i);
			if (c instanceof ListView && ((ListView) c).getAdapter() == OrderViewFragment.getAllAdapter(tab)) {
				return (ListView) c;
			} else if (c instanceof ViewGroup && allList((ViewGroup) c) != null) {
				return allList((ViewGroup) c);
			}
		}
		return null;
	}

	private static void toast(String text) {
		// Waits instead of asserting at once because the toast follows a server reply; only the
		// latest toast counts, so an older toast with the same text is not enough.
		idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void showsTheOrderAndPays() throws Exception {
		logIn();
		String code = OrdersTabTest.placeOrder(this, 2);
		OrderDetailActivity detail = openFirstOrder();
		assertEquals(code, text(detail, R.id.orderNoText));
		assertEquals("北京南", text(detail, R.id.stationNameText));
		assertEquals("VNP", text(detail, R.id.stationCodeText));
		assertEquals("2030-05-01 08:30:00", text(detail, R.id.dodateTimeText));
		assertEquals("已提交", text(detail, R.id.statusText));
		assertEquals("小件行李(2)\n中件行李(1)\n大件行李(1)", text(detail, R.id.productsText));
		// With n = 2 the order holds two small, one middle and one big bag; at 10, 15 and 20 a
		// piece that is 2 × 10 + 15 + 20 = 55.0.
		assertEquals("总价：55.0 元\n(未支付)", text(detail, R.id.totalMoney));
		assertEquals("联系电话：12306/010-12306", text(detail, R.id.station_contact));
		assertEquals("服务时间：06:00-23:00", text(detail, R.id.station_worktime));
		assertTrue(text(detail, R.id.station_fee_standard).startsWith("车站服务收费标准：小件行李(10元/件)；中件行李(15元/件)；"));

		// the stand-in Alipay as it is pays nothing
		detail.findViewById(R.id.order_payatonce).performClick();
		toast("支付失败");
		// The failed payment leaves the server's PaymentStatus at 1; the successful one below
		// moves it to 2.
		assertEquals(1, server.orders().get(0).getAsJsonObject("Payment").get("PaymentStatus").getAsInt());

		PayTask.setPaid(true);
		detail.findViewById(R.id.order_payatonce).performClick();
		toast("成功支付订单");
		assertTrue(ShadowToast.showedToast("支付成功"));
		assertEquals(2, server.orders().get(0).getAsJsonObject("Payment").get("PaymentStatus").getAsInt());
		// After payment the button is disabled and relabelled 已支付, so it cannot start a second
		// payment.
		assertFalse(detail.findViewById(R.id.order_payatonce).isEnabled());
		assertEquals("已支付", text(detail, R.id.order_payatonce));
		assertEquals("总价：55.0 元\n(已支付)", text(detail, R.id.totalMoney));
	}

	@Test
	public void cancelAsksThenClosesOrShowsTheRefusal() throws Exception {
		logIn();
		String code = OrdersTabTest.placeOrder(this, 1);
		OrderDetailActivity detail = openFirstOrder();
		// the back office finished it meanwhile: refused
		server.setOrderStatus(code, 6);
		detail.findViewById(R.id.order_cancel).performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		toast("该订单当前状态不能取消");
		// A refused cancel leaves the screen open.
		assertFalse(detail.isFinishing());

		server.setOrderStatus(code, 3);
		detail.findViewById(R.id.order_cancel).performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		toast("已成功取消该订单");
		assertTrue(detail.isFinishing());
		// A cancel the server accepts leaves the stored order at status 5.
		assertEquals(5, server.orders().get(0).get("OrderStatus").getAsInt());
		// Robolectric does not pass results between activities that were built separately, so the
		// detail's result code goes to the tab by hand; the tab then reloads its list.
		shadowOf(tab.getActivity()).receiveResult(opened.intent, shadowOf(detail).getResultCode(), null);
		// The row is built from the adapter instead of read from the list's children, so it shows
		// the reloaded data without waiting for a layout pass.
		View row = OrderViewFragment.getAllAdapter(tab).getView(0, null, allList((ViewGroup) tab.getView()));
		assertEquals("取消中", ((TextView) row.findViewById(R.id.order_item_status)).getText().toString());
	}

	@Test
	public void appraisesADoneOrder() throws Exception {
		logIn();
		String code = OrdersTabTest.placeOrder(this, 1);
		// The status is set before the detail opens, so the screen loads as 已结单 and shows the
		// appraisal form.
		server.setOrderStatus(code, 6);
		OrderDetailActivity detail = openFirstOrder();
		assertEquals("已结单", text(detail, R.id.statusText));
		assertEquals(View.VISIBLE, detail.findViewById(R.id.order_appraisement_layout).getVisibility());
		((RatingBar) detail.findViewById(R.id.order_ratingbar)).setRating(4);
		((EditText) detail.findViewById(R.id.order_appraisement_edit)).setText("搬得又快又稳");
		detail.findViewById(R.id.order_appraisement_submit).performClick();
		toast("评价成功");
		assertEquals(View.GONE, detail.findViewById(R.id.order_appraisement_layout).getVisibility());
		// The form hides at once, but the saved appraisal shows only after it is loaded back,
		// hence the wait.
		idleUntil(() -> detail.findViewById(R.id.order_appraisetext_layout).getVisibility() == View.VISIBLE);
		assertEquals(4f, ((RatingBar) detail.findViewById(R.id.order_appraisetext_ratingbar)).getRating(), 0f);
		assertEquals("搬得又快又稳", text(detail, R.id.order_appraisement_text));
	}
}
