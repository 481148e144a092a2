/*
 * Covers the orders tab of the main screen. placeOrder posts orders straight to the test server
 * and setOrderStatus moves them between lists; the tests then check which codes the tab's four
 * lists hold, in what order, and when the two badges show or hide. openOrdersTab builds
 * MainActivity and finds the fragment by its pager tag, codes maps beans to their order codes, and
 * settle finishes a pager scroll so pages out of reach are torn down. OrderDetailTest uses these
 * helpers as well. A server address that refuses connections checks the error toasts.
 */
package com.fensaro.zkx;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.fensaro.zkx.bean.OrderBean;
import com.fensaro.zkx.home.OrderViewFragment;
import com.google.gson.JsonObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OrdersTabTest extends AppTestCase {

	/** Places an order of n small, a middle and a big bag at 北京南 for G1, as SetOutFragment sends it; gives its code. */
	static String placeOrder(AppTestCase test, int n) throws Exception {
		// The order goes over HTTP straight to the server AppTestCase runs and skips the booking
		// screens, so only the listing side is under test.
		HttpURLConnection c = (HttpURLConnection) new URL(test.server.getUrl() + "/api/Order/neworder").openConnection();
		c.setDoOutput(true);
		c.setRequestProperty("Content-Type", "application/json");
		// n sets only the small-bag count, while middle and big stay at one each. At the 北京南 fees
		// of 10, 15 and 20 an order with n = 2 costs 55.
		String body = "{\"AccountId\":\"1\",\"StationCode\":\"VNP\",\"StationTrip\":\"G1\",\"MeetTime\":\"2030-05-01 08:30\","
				+ "\"GuestNo\":\"13800138000\",\"ContentList\":[{\"ProductID\":\"VNP-P1\",\"ItemCount\":" + n
				+ ",\"ProductName\":\"小件行李\"},{\"ProductID\":\"VNP-P2\",\"ItemCount\":1,\"ProductName\":\"中件行李\"},"
				+ "{\"ProductID\":\"VNP-P3\",\"ItemCount\":1,\"ProductName\":\"大件行李\"}]}";
		OutputStream out = c.getOutputStream();
		out.write(body.getBytes(StandardCharsets.UTF_8));
		out.close();
		assertEquals(200, c.getResponseCode());
		List<JsonObject> orders = test.server.orders();
		// The code comes from the last stored order, so this relies on orders() keeping the order
		// of arrival.
		return orders.get(orders.size() - 1).get("OrderCode").getAsString();
	}

	/** The main screen on its orders tab. */
	static OrderViewFragment openOrdersTab() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Tab 2 of the bottom bar selects pager page 1, which the tag below names.
		main.findViewById(R.id.main_tab_2).performClick();
		// FragmentPagerAdapter's tag for page 1
		return (OrderViewFragment) main.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.viewpager_home + ":1");
	}

	static List<String> codes(List<OrderBean> orders) {
		List<String> list = new ArrayList<String>();
		for (OrderBean o : orders) {
			list.add(o.getOrderCode());
		}
		return list;
	}

	/** Lets the main pager end its scroll as a phone's frames do; it then takes down the pages out of reach. */
	static void settle(Activity main) {
		// Moves the main looper's clock on by a second so the pager's scroll animation reaches its
		// end time.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		View decor = main.getWindow().getDecorView();
		// The bitmap is as large as the window, so draw reaches the pager and steps its scroll;
		// the idle after the two draws runs the page removals they post.
		Canvas canvas = new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888));
		decor.draw(canvas); // the scroll's last step
		decor.draw(canvas); // the scroll ends
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void listsAndBadgesFollowTheServer() throws Exception {
		logIn();
		String first = placeOrder(this, 1);
		Thread.sleep(1100); // order times differ by a second
		String second = placeOrder(this, 2);
		String third = placeOrder(this, 3);
		String done = placeOrder(this, 1);
		// With first at 2 and done at 6, the closed list holds done and first, in progress holds
		// third and second, and to review holds done.
		server.setOrderStatus(first, 2);
		server.setOrderStatus(done, 6);
		final OrderViewFragment f = openOrdersTab();
		idleUntil(() -> OrderViewFragment.getAllOrders(f).size() == 4);
		// newest first
		assertEquals("[" + done + ", " + third + ", " + second + ", " + first + "]", codes(OrderViewFragment.getAllOrders(f)).toString());
		View root = f.getView();
		idleUntil(() -> root.findViewById(R.id.undone_badge).getVisibility() == View.VISIBLE
				&& root.findViewById(R.id.wait_badge).getVisibility() == View.VISIBLE);
		// The undone badge matches the two in-progress orders and the wait badge the single order
		// to review.
		assertEquals("2", ((TextView) root.findViewById(R.id.undone_badge)).getText().toString());
		assertEquals("1", ((TextView) root.findViewById(R.id.wait_badge)).getText().toString());

		root.findViewById(R.id.tab_closed).performClick();
		idleUntil(() -> OrderViewFragment.getClosedOrders(f).size() == 2);
		assertEquals("[" + done + ", " + first + "]", codes(OrderViewFragment.getClosedOrders(f)).toString());
		root.findViewById(R.id.tab_in_progress).performClick();
		idleUntil(() -> OrderViewFragment.getInProgressOrders(f).size() == 2);
		assertEquals("[" + third + ", " + second + "]", codes(OrderViewFragment.getInProgressOrders(f)).toString());
		root.findViewById(R.id.tab_to_review).performClick();
		idleUntil(() -> OrderViewFragment.getToReviewOrders(f).size() == 1);
		assertEquals(done, OrderViewFragment.getToReviewOrders(f).get(0).getOrderCode());

		// badges hide when their lists come back empty
		server.setOrderStatus(second, 7);
		server.setOrderStatus(third, 8);
		server.setOrderStatus(done, 999);
		root.findViewById(R.id.tab_in_progress).performClick();
		idleUntil(() -> root.findViewById(R.id.undone_badge).getVisibility() == View.GONE);
		root.findViewById(R.id.tab_to_review).performClick();
		idleUntil(() -> root.findViewById(R.id.wait_badge).getVisibility() == View.GONE);
		root.findViewById(R.id.tab_closed).performClick();
		idleUntil(() -> OrderViewFragment.getClosedOrders(f).size() == 4);

		// with 已关闭 chosen, to my page and back: the page is made anew on 全部 and lists every order there
		f.getActivity().findViewById(R.id.main_tab_4).performClick();
		settle(f.getActivity());
		f.getActivity().findViewById(R.id.main_tab_2).performClick();
		idleUntil(() -> OrderViewFragment.getAllOrders(f).size() == 4);
		// viewPager is static on OrderViewFragment. The new page starts on 全部 (index 0) and has
		// not loaded the closed list, so that list is empty.
		assertEquals(0, OrderViewFragment.viewPager.getCurrentItem());
		assertEquals(0, OrderViewFragment.getClosedOrders(f).size());
	}

	@Test
	public void failedRequestsSaySo() throws Exception {
		logIn();
		// Port 1 on loopback refuses connections, so both the order list request and the count
		// request fail.
		System.setProperty("zkx.server", "http://127.0.0.1:1");
		openOrdersTab();
		// The two failures show two toasts, so this checks every toast shown and not only the
		// latest.
		idleUntil(() -> ShadowToast.showedToast("获取订单失败") && ShadowToast.showedToast("获取订单数量失败"));
	}
}
