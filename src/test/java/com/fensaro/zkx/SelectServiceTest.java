/*
 * Checks that service selection offers tabs by stop position: the first stop gets only the
 * departure tab, the last only arrival, and a middle stop gets both with free switching. A user
 * row is written straight into the local database to count as logged in. The station list for G1 a
 * week ahead is then loaded, and select taps one stop and returns the screen it starts.
 */
package com.fensaro.zkx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.fensaro.db.DbManager;
import com.fensaro.zkx.home.ArriveFragment;
import com.fensaro.zkx.home.SetOutFragment;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SelectServiceTest extends AppTestCase {
	private StationListActivity stations;

	/** Opens service selection for a stop of G1 a week ahead, picked in the station list. */
	private FragmentActivity select(int position) throws Exception {
		ListView list = (ListView) stations.findViewById(R.id.trainlist);
		// The row comes from the adapter, so the list need not be laid out; its clickable
		// container has the id 123456 + position.
		list.getAdapter().getView(position, null, list).findViewById(123456 + position).performClick();
		return startNext(stations);
	}

	private static Object shown(FragmentActivity a) {
		return a.getSupportFragmentManager().findFragmentById(R.id.xc_servicefragment);
	}

	private static void assertTabs(FragmentActivity a, int setOut, int arrive) {
		assertEquals(setOut, a.findViewById(R.id.xc_setoutlayout).getVisibility());
		assertEquals(arrive, a.findViewById(R.id.xc_arrivelayout).getVisibility());
	}

	@Test
	public void tabsFollowTheStop() throws Exception {
		DbManager.init(RuntimeEnvironment.getApplication());
		ContentValues values = new ContentValues();
		values.put("account", "13800138000");
		values.put("login", 1);
		DbManager.insert("user", values);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), StationListActivity.class);
		intent.putExtra("trainnum", "G1");
		// 7 × 86400000 ms is seven days ahead, formatted yyyyMMdd in the default time zone.
		intent.putExtra("traindate", new SimpleDateFormat("yyyyMMdd").format(new Date(System.currentTimeMillis() + 7 * 86400000L)));
		stations = Robolectric.buildActivity(StationListActivity.class, intent).setup().get();
		idleUntil(() -> ((ListView) stations.findViewById(R.id.trainlist)).getAdapter() != null);

		FragmentActivity start = select(0);
		assertEquals("北京南", ((TextView) start.findViewById(R.id.xc_stationnameview)).getText().toString());
		assertTabs(start, View.VISIBLE, View.GONE);
		assertTrue(shown(start) instanceof SetOutFragment);
		start.findViewById(R.id.xc_arrivetab).performClick();
		// A refused switch only shows a toast; the departure fragment stays.
		assertEquals("起始站只能预订出发服务！", ShadowToast.getTextOfLatestToast());
		assertTrue(shown(start) instanceof SetOutFragment);

		// Position 3 is the terminal stop here, so only the arrival tab shows.
		FragmentActivity terminal = select(3);
		assertTabs(terminal, View.GONE, View.VISIBLE);
		assertTrue(shown(terminal) instanceof ArriveFragment);
		terminal.findViewById(R.id.xc_setouttab).performClick();
		assertEquals("终点站只能预订到达服务！", ShadowToast.getTextOfLatestToast());
		assertTrue(shown(terminal) instanceof ArriveFragment);

		FragmentActivity middle = select(1);
		assertTabs(middle, View.VISIBLE, View.VISIBLE);
		assertTrue(shown(middle) instanceof SetOutFragment);
		middle.findViewById(R.id.xc_arrivetab).performClick();
		// The tab click commits a fragment transaction that runs later; running the pending ones
		// lets findFragmentById see the new fragment.
		middle.getSupportFragmentManager().executePendingTransactions();
		assertTrue(shown(middle) instanceof ArriveFragment);
		middle.findViewById(R.id.xc_setouttab).performClick();
		middle.getSupportFragmentManager().executePendingTransactions();
		assertTrue(shown(middle) instanceof SetOutFragment);
	}
}
