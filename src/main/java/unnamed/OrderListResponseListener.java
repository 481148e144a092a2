/*
 * Fills one of OrderViewFragment's four order lists from a server OrderList response. The tab that
 * is selected when the response arrives decides which list is replaced and which adapter is told
 * to redraw. For the in-progress and to-review tabs, the number of returned orders also becomes
 * the badge count before the list is refreshed.
 */
package unnamed;

import com.android.volley.Response;
import com.fensaro.zkx.bean.OrderBean;
import com.fensaro.zkx.bean.OrderList;
import com.fensaro.zkx.home.OrderViewFragment;

import java.util.List;

public class OrderListResponseListener implements Response.Listener<OrderList>{
	final OrderViewFragment fragment;
	
		public OrderListResponseListener(OrderViewFragment fragment) {
			super();
			this.fragment = fragment;
		}

		@Override
		public void onResponse(OrderList response) {
			handleOrderList(response);
		}

		/**
		 * 处理系统对于获取订单列表的返回列表，用于初始化当前页面的订单列表滚动视图
		 * @param response 
		 */
		public void handleOrderList(OrderList response) {
			//对于返回的订列表
			List<OrderBean> orders = response.getResults() ;
			// Tab 0 is all orders, 1 closed, 2 in progress and 3 to review. Any other tab value
			// leaves every list and badge unchanged.
			switch(OrderViewFragment.getSelectedTab(fragment)){
			//全部订单
			case 0 : 
				// Each list is cleared and refilled in the same list object, and
				// notifyDataSetChanged then makes the matching adapter redraw from it.
				OrderViewFragment.getAllOrders(fragment).clear();
				for(int i=0; i<orders.size(); i++){
					OrderViewFragment.getAllOrders(fragment).add(orders.get(i));
					
				}
				//更新订单全部表视图
				OrderViewFragment.getAllAdapter(fragment).notifyDataSetChanged();
				
				break;
				//已结束订单
			case 1 : 
				
				OrderViewFragment.getClosedOrders(fragment).clear();
				for(int i=0; i<orders.size(); i++){
					OrderViewFragment.getClosedOrders(fragment).add(orders.get(i));
					
				}
				//更新已结束订列表视图
				OrderViewFragment.getClosedAdapter(fragment).notifyDataSetChanged();
				
				break;
				//进行中订单
			case 2 : 
				// The badge count is the size of the response, so 7 returned orders set the undone
				// count to 7 before updateBadges redraws the badges.
				OrderViewFragment.setUndoneCount(fragment, orders.size());
				OrderViewFragment.updateBadges(fragment);
				OrderViewFragment.getInProgressOrders(fragment).clear();
				for(int i=0; i<orders.size(); i++){
					OrderViewFragment.getInProgressOrders(fragment).add(orders.get(i));
					
				}
				//更新进行中订单列表视图
				OrderViewFragment.getInProgressAdapter(fragment).notifyDataSetChanged();
				
				break;
				//待评价订单
			case 3 : 
				// The to-review tab works the same way: the response size becomes the wait count.
				OrderViewFragment.setWaitCount(fragment, orders.size());
				OrderViewFragment.updateBadges(fragment);
				OrderViewFragment.getToReviewOrders(fragment).clear();
				for(int i=0; i<orders.size(); i++){
					OrderViewFragment.getToReviewOrders(fragment).add(orders.get(i));
					
				}
				//更新待评价订单列表视图
				OrderViewFragment.getToReviewAdapter(fragment).notifyDataSetChanged();
				
				break;
			default : 
			}
		}

}
