/*
 * Shows the user's orders in four swipeable pages (all, closed, in progress, to review), each with
 * its own list and adapter, and keeps a tab bar and two count badges in step with them. When the
 * view is created it reads the account from the user table. If a row exists, it requests the full
 * order list and both counts through DataManager, with separate listener objects bound to this
 * fragment. Tapping a tab highlights it, moves the pager and refetches with a filter built in the
 * shared queryParams map. Static getters and setters give code holding a fragment reference access
 * to the lists, counts and the last opened order.
 */
package com.fensaro.zkx.home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.fensaro.db.DbManager;
import com.fensaro.zkx.Data.DataManager;
import com.fensaro.zkx.MainActivity;
import com.fensaro.zkx.R;
import com.fensaro.zkx.bean.OrderBean;
import com.fensaro.zkx.bean.OrderList;
import com.fensaro.zkx.order.OrderAdapter;
import com.fensaro.zkx.widget.IndexViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import unnamed.OrderCountErrorListener;
import unnamed.OrderItemClickListener;
import unnamed.OrderListErrorListener;
import unnamed.OrderListResponseListener;
import unnamed.UndoneCountListener;
import unnamed.WaitCountListener;

public class OrderViewFragment extends Fragment implements OnClickListener {

	/**
	 * Kept from onCreateView so initViews can inflate the four page layouts.
	 */
	private LayoutInflater inflater;

	/**
	 * Result codes: OrderDetailActivity sends RESULTCODE_CANCAEL_ORDER_SUCCESS back to this screen;
	 * GuestDialog sends RESULTCODE_LOGIN and RESULTCODE_BROWSE.
	 */
	public static final int RESULTCODE_CANCAEL_ORDER_SUCCESS = 101;

	public static final int RESULTCODE_LOGIN = 102;

	public static final int RESULTCODE_BROWSE = 103;

	private View rootView;

	// 全部,已关闭,进行中,待评价 Tab组件
	private RelativeLayout tabAll, tabClosed, tabInProgress, tabToReview;
	/**
	 * Indexed 0 all, 1 closed, 2 in progress, 3 to review, the same indexes used for pager pages
	 * and OrderItemClickListener. Each layout needs a TextView at child 0 and an ImageView at
	 * child 2, because selectTab casts them.
	 */
	private RelativeLayout[] tabLayouts = new RelativeLayout[4];

	/**
	 * Static, so it refers to the pager of the most recently created view of any instance.
	 */
	public static IndexViewPager viewPager;
	/**
	 * The host activity's main pager, set in onActivityCreated. onActivityResult uses it to jump
	 * to page 3 after a login result.
	 */
	private ViewPager mainPager;
	private List<View> pageViews;
	private View allPage, closedPage, inProgressPage, toReviewPage;
	private ListView allList, closedList, inProgressList, toReviewList;
	private List<OrderBean> allOrders, closedOrders, inProgressOrders, toReviewOrders;
	private OrderAdapter allAdapter, closedAdapter, inProgressAdapter, toReviewAdapter;

	/**
	 * One map is reused for every order request. Each tab click clears it before adding its own
	 * filters.
	 */
	private Map<String, String> queryParams = null;


	// 未完成和待揽收Badge
	private TextView undoneBadge, waitBadge;
	private int undoneCount = 0;
	private int waitCount = 0;

	private String account = "13800000000";
	private int selectedTab = 0;

	/**
	 * True when the user table had a row at view creation; onResume replaces it with
	 * MainActivity.isLogin(). Tab clicks send no request while it is false.
	 */
	private boolean loggedIn = true;

	/**
	 * Tab index and row of the order set through setListTab and setListPosition. onActivityResult
	 * edits that row when a cancel succeeds.
	 */
	private int listTab = 0;
	private int listPosition = 0;

	/**
	 * Static accessors expose the private adapters, lists and counters to code holding a fragment
	 * reference, such as the listener objects created below.
	 */
	public static OrderAdapter getAllAdapter(OrderViewFragment mOrderViewFragment) {
		return mOrderViewFragment.allAdapter;
	}

	public static OrderAdapter getClosedAdapter(OrderViewFragment mOrderViewFragment) {
		return mOrderViewFragment.closedAdapter;
	}

	public static OrderAdapter getInProgressAdapter(OrderViewFragment mOrderViewFragment) {
		return mOrderViewFragment.inProgressAdapter;
	}

	public static OrderAdapter getToReviewAdapter(OrderViewFragment mOrderViewFragment) {
		return mOrderViewFragment.toReviewAdapter;
	}

	public static List<OrderBean> getAllOrders(OrderViewFragment fragment) {
		return fragment.allOrders;
	}

	public static List<OrderBean> getInProgressOrders(OrderViewFragment fragment) {
		return fragment.inProgressOrders;
	}

	public static List<OrderBean> getClosedOrders(OrderViewFragment fragment) {
		return fragment.closedOrders;
	}

	public static List<OrderBean> getToReviewOrders(OrderViewFragment fragment) {
		return fragment.toReviewOrders;
	}

	public static int getSelectedTab(OrderViewFragment fragment) {
		return fragment.selectedTab;
	}

	public static void setListTab(OrderViewFragment fragment, int i) {
		fragment.listTab = i;
	}

	public static void setListPosition(OrderViewFragment fragment, int i) {
		fragment.listPosition = i;
	}

	/**
	 * Setting a count does not redraw anything; updateBadges must be called afterwards.
	 */
	public static void setUndoneCount(OrderViewFragment fragment, int i) {
		fragment.undoneCount = i;
	}

	public static void setWaitCount(OrderViewFragment fragment, int i) {
		fragment.waitCount = i;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		this.inflater = inflater;
		rootView = inflater.inflate(R.layout.fragment_order_view, container, false);
		// A new tab bar marks 全部 and the list below is fetched for it.
		selectedTab = 0;
		initViews();

		// DbManager must be initialised before the query below.
		DbManager.init(getActivity());
		Cursor cursor = DbManager.query("user", null, null, null, null);
		// Any row counts as logged in here; the login column is not checked.
		if (cursor != null && cursor.moveToFirst()) { // 找到登录状态
			account = cursor.getString(cursor.getColumnIndex("account"));
			loggedIn = true;
		} else {
			loggedIn = false;
			account = "";
		}

		if (cursor != null) {
			cursor.close();
		}

		// The initial load asks for all orders filtered only by Account, plus the undone and wait
		// counts. Each request gets its own success listener and a new count error listener.
		queryParams = new HashMap<String, String>();
		if (loggedIn) {
			queryParams.put("Account", account);
			DataManager.getOrderList(createOrderListListener(), createOrderErrorListener(), queryParams);
			DataManager.GetUndoneCount(createUndoneCountListener(), createCountErrorListener(),account);
			DataManager.GetWaitCount(createWaitCountListener(), createCountErrorListener(), account);
		}
		return rootView;
	}
    
	@SuppressLint("InflateParams") 
	private void initViews() {
		tabAll = (RelativeLayout) rootView.findViewById(R.id.tab_all);
		tabClosed = (RelativeLayout) rootView.findViewById(R.id.tab_closed);
		tabInProgress = (RelativeLayout) rootView.findViewById(R.id.tab_in_progress);
		tabToReview = (RelativeLayout) rootView.findViewById(R.id.tab_to_review);

		tabAll.setOnClickListener(this);
		tabClosed.setOnClickListener(this);
		tabInProgress.setOnClickListener(this);
		tabToReview.setOnClickListener(this);
		
		tabLayouts[0] = tabAll;
		tabLayouts[1] = tabClosed;
		tabLayouts[2] = tabInProgress;
		tabLayouts[3] = tabToReview;

		viewPager = (IndexViewPager) rootView.findViewById(R.id.order_view_main_pager);
		// Its page follows selectedTab, not the view state of the page taken down before.
		viewPager.setSaveEnabled(false);
		pageViews = new ArrayList<View>();
		// Pages are inflated with no parent because the pager adapter adds and removes them
		// itself. They are added to pageViews in tab order, which differs from the inflation
		// order.
		allPage = inflater.inflate(R.layout.order_list, null);
		inProgressPage = inflater.inflate(R.layout.order_list, null);
		closedPage = inflater.inflate(R.layout.order_list, null);
		toReviewPage = inflater.inflate(R.layout.order_list, null);
		pageViews.add(allPage);
		pageViews.add(closedPage);
		pageViews.add(inProgressPage);
		pageViews.add(toReviewPage);
		
		viewPager.setAdapter(new MyViewPagerAdapter(pageViews));
		
		allList = (ListView) allPage.findViewById(R.id.order_list);
		closedList = (ListView) closedPage.findViewById(R.id.order_list);
		inProgressList = (ListView) inProgressPage.findViewById(R.id.order_list);
		toReviewList = (ListView) toReviewPage.findViewById(R.id.order_list);
		// The second argument is the tab index, matching tabLayouts and the page order.
		allList.setOnItemClickListener(new OrderItemClickListener(this, 0));
		closedList.setOnItemClickListener(new OrderItemClickListener(this, 1));
		inProgressList.setOnItemClickListener(new OrderItemClickListener(this, 2));
		toReviewList.setOnItemClickListener(new OrderItemClickListener(this, 3));
		allOrders = new ArrayList<OrderBean>();
		inProgressOrders = new ArrayList<OrderBean>();
		closedOrders = new ArrayList<OrderBean>();
		toReviewOrders = new ArrayList<OrderBean>();
		allAdapter = new OrderAdapter(allOrders, getActivity());
		inProgressAdapter = new OrderAdapter(inProgressOrders, getActivity());
		closedAdapter = new OrderAdapter(closedOrders, getActivity());
		toReviewAdapter = new OrderAdapter(toReviewOrders, getActivity());

		allList.setAdapter(allAdapter);
		inProgressList.setAdapter(inProgressAdapter);
		closedList.setAdapter(closedAdapter);
		toReviewList.setAdapter(toReviewAdapter);

		undoneBadge = (TextView) rootView.findViewById(R.id.undone_badge);
		waitBadge = (TextView) rootView.findViewById(R.id.wait_badge);
		// Badges stay hidden until a positive count is shown through updateBadges.
		undoneBadge.setVisibility(View.GONE);
		waitBadge.setVisibility(View.GONE);
	}

	public static void updateBadges(OrderViewFragment fragment) {
		fragment.updateBadgeViews();
	}

	/**
	 * A count shows its number only when it is positive: undoneCount 3 shows "3", while 0 or a
	 * negative value hides the badge and leaves its old text unchanged.
	 */
	private void updateBadgeViews() {
		if (undoneCount > 0) {
			undoneBadge.setText(String.valueOf(undoneCount));
			undoneBadge.setVisibility(View.VISIBLE);
		} else {
			undoneBadge.setVisibility(View.GONE);
		}
		if (waitCount > 0) {
			waitBadge.setText(String.valueOf(waitCount));
			waitBadge.setVisibility(View.VISIBLE);
		} else {
			waitBadge.setVisibility(View.GONE);
		}


	}

	/**
	 * Tab 0 is reset whenever another tab is chosen, in case it still has its initial mark. Then
	 * the previous tab is reset, the new one is turned blue with its indicator shown, and the
	 * pager follows. Example: selectedTab 2 and index 1 reset tabs 0 and 2, mark tab 1 and move to
	 * page 1.
	 */
	private void selectTab(int index) {
		if (index != 0) {
			((TextView)tabLayouts[0].getChildAt(0)).setTextColor(
					getResources().getColor(R.color.black));
			((ImageView) tabLayouts[0].getChildAt(2)).setVisibility(View.GONE);
		}
		((TextView)tabLayouts[selectedTab].getChildAt(0)).setTextColor(
				getResources().getColor(R.color.black));
		((ImageView) tabLayouts[selectedTab].getChildAt(2)).setVisibility(View.GONE);
		((TextView)tabLayouts[index].getChildAt(0)).setTextColor(
				getResources().getColor(R.color.blue));
		((ImageView) tabLayouts[index].getChildAt(2)).setVisibility(View.VISIBLE);
		selectedTab = index;
		viewPager.setCurrentItem(index);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Refreshes login state and account from the host, which must be MainActivity. Later tab
		// clicks use these values, while the first fetch in onCreateView used the table.
		loggedIn = ((MainActivity) getActivity()).isLogin();
		account = ((MainActivity) getActivity()).getAccount();
	}

	@Override
	public void onClick(View v) {
		// The all tab keeps allOrders and sends only Account. Each other tab clears its own list
		// before building its status filter and requesting.
		if (v.getId() == tabAll.getId()) { // 全部
			selectTab(0);
			if (loggedIn) {
				queryParams.clear();
				queryParams.put("Account", account);
				DataManager.getOrderList(
						createOrderListListener(),
						createOrderErrorListener(),
						queryParams);
			}
		} else if (v.getId() == tabClosed.getId()) { // 已关闭
			selectTab(1);
			if (loggedIn) {
				closedOrders.clear();
				queryParams.clear();
				queryParams.put("OrderStatus", "2,6,7,8,999");
				queryParams.put("Account", account);
				DataManager.getOrderList(
						createOrderListListener(),
						createOrderErrorListener(),
						queryParams);
			}
		} else if (v.getId() == tabInProgress.getId()) { // 进行中
			selectTab(2);
			if (loggedIn) {
				queryParams.clear();
				inProgressOrders.clear();
				queryParams.put("OrderStatus", "1,3,4,5");
				queryParams.put("Account", account);
				DataManager.getOrderList(
						createOrderListListener(),
						createOrderErrorListener(),
						queryParams);
			}
		} else if (v.getId() == tabToReview.getId()) { // 待评价
			selectTab(3);
			if (loggedIn) {
				toReviewOrders.clear();
				queryParams.clear();
				queryParams.put("AppraisementStatus", "1");
				queryParams.put("OrderStatus", "6");
				queryParams.put("Account", account);
				DataManager.getOrderList(
						createOrderListListener(),
						createOrderErrorListener(),
						queryParams);
			}
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The host must be MainActivity for this cast to succeed.
		mainPager = ((MainActivity) getActivity()).myViewerPager();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Updates the order in place instead of refetching: listTab picks the list and
		// listPosition the row, which must still be in range. Example: listTab 2 and listPosition
		// 0 set the first in-progress order to status 5 and redraw that list.
		if (resultCode == RESULTCODE_CANCAEL_ORDER_SUCCESS) // 取消订单成功, 本地修改
		{
			if (listTab == 0) {
				allOrders.get(listPosition).setOrderStatus(5);
				allAdapter.notifyDataSetChanged();
			} else if (listTab == 1) {
				closedOrders.get(listPosition).setOrderStatus(5);
				closedAdapter.notifyDataSetChanged();
			} else if (listTab == 2) {
				inProgressOrders.get(listPosition).setOrderStatus(5);
				inProgressAdapter.notifyDataSetChanged();
			} else if (listTab == 3) {
				toReviewOrders.get(listPosition).setOrderStatus(5);
				toReviewAdapter.notifyDataSetChanged();
			}
		} else if (resultCode == RESULTCODE_LOGIN) {
			mainPager.setCurrentItem(3);
		} else if (resultCode == RESULTCODE_BROWSE) {
			Toast.makeText(getActivity(), "继续浏览", Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * Each call makes a new listener bound to this fragment, so every request gets its own
	 * instance.
	 */
	private Response.ErrorListener createOrderErrorListener() {
		return new OrderListErrorListener(this);
	}

	private Response.Listener<OrderList> createOrderListListener() {
		return new OrderListResponseListener(this);
	}

	private Response.Listener<JSONObject> createUndoneCountListener() {
		return new UndoneCountListener(this);
	}

	private Response.Listener<JSONObject> createWaitCountListener() {
		return new WaitCountListener(this);
	}

	private Response.ErrorListener createCountErrorListener()
	{
		return new OrderCountErrorListener(this);
	}

	/**
	 * Serves the four prebuilt pages. Removed views stay in the list, so each page comes back with
	 * its list view and adapter intact.
	 */
	private class MyViewPagerAdapter extends PagerAdapter {

		private List<View> pageViews;

		public MyViewPagerAdapter(List<View> pageViews) {
			this.pageViews = pageViews;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object)
		{
			container.removeView(pageViews.get(position));
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// The view itself is the page key, which isViewFromObject checks by identity.
			container.addView(pageViews.get(position), 0);
			return pageViews.get(position);
		}

		@Override
		public int getCount() {
			return pageViews.size();
		}
		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}
	}
}
