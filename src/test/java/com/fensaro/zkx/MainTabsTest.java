/*
 * Checks that MainActivity's four tab views and its ViewPager stay in step whichever side changes,
 * and what the orders tab does for a guest and for a logged-in user. assertTab checks that exactly
 * the given tab is selected, that the pager's current item matches, and that the page object at
 * that index is the expected fragment class. A guest opening the orders tab gets GuestDialog:
 * browsing stays on orders, and logging in moves to my page.
 */
package com.fensaro.zkx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import com.fensaro.zkx.home.HomeViewFragment;
import com.fensaro.zkx.home.MyPageFragment;
import com.fensaro.zkx.home.OrderViewFragment;
import com.fensaro.zkx.home.ServiceFragment;
import com.fensaro.zkx.order.GuestDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainTabsTest extends AppTestCase {
	/**
	 * Tab views in pager order, so TABS[i] belongs to pager item i.
	 */
	private static final int[] TABS = { R.id.main_tab_1, R.id.main_tab_2, R.id.main_tab_3, R.id.main_tab_4 };

	private static void assertTab(MainActivity main, int index) {
		for (int i = 0; i < 4; i++) {
			assertEquals("tab " + i, i == index, main.findViewById(TABS[i]).isSelected());
		}
		ViewPager pager = main.myViewerPager();
		assertEquals(index, pager.getCurrentItem());
		Class<?>[] pages = { HomeViewFragment.class, OrderViewFragment.class, ServiceFragment.class, MyPageFragment.class };
		// instantiateItem is asked for the page at index, and its result's class is what gets
		// checked.
		Object shown = pager.getAdapter().instantiateItem(pager, index);
		assertTrue(pages[index].isInstance(shown));
	}

	@Test
	public void tabsAndPagerKeepInStep() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertTab(main, 0);
		for (int i : new int[] { 3, 2, 0 }) {
			main.findViewById(TABS[i]).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			assertTab(main, i);
		}
		for (int i : new int[] { 2, 3, 0 }) {
			main.myViewerPager().setCurrentItem(i);
			shadowOf(Looper.getMainLooper()).idle();
			assertTab(main, i);
		}
		// None of these moves visits tab 1, so no guest dialog or other activity was started.
		assertNull(shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void ordersTabAsksAGuest() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.main_tab_2).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTab(main, 1);
		// Peeked, not taken, so startNext can still take the same intent next.
		Intent asked = shadowOf(main).peekNextStartedActivityForResult().intent;
		GuestDialog guest = startNext(main);
		guest.findViewById(R.id.guest_browse).performClick();
		assertTrue(guest.isFinishing());
		// The dialog's result code is handed back to main with the intent main started it with.
		shadowOf(main).receiveResult(asked, shadowOf(guest).getResultCode(), null);
		assertEquals("继续浏览", ShadowToast.getTextOfLatestToast());
		assertTab(main, 1);

		// Moving to tab 1 first makes the tab 2 click a real change, so the guest dialog is asked
		// for again.
		main.findViewById(R.id.main_tab_1).performClick();
		main.findViewById(R.id.main_tab_2).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		asked = shadowOf(main).peekNextStartedActivityForResult().intent;
		guest = startNext(main);
		guest.findViewById(R.id.guest_login).performClick();
		shadowOf(main).receiveResult(asked, shadowOf(guest).getResultCode(), null);
		shadowOf(Looper.getMainLooper()).idle();
		// Choosing login moves the pager to the my page tab, index 3.
		assertTab(main, 3);
	}

	@Test
	public void loggedInOrdersTabOpensWithoutPrompt() throws Exception {
		logIn();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.main_tab_2).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTab(main, 1);
		// With a user row present, the orders tab starts no activity.
		assertNull(shadowOf(main).getNextStartedActivity());
	}
}
