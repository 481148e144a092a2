/*
 * Opens the order detail screen for a tapped order row. Each instance is bound to one tab, so it
 * picks that tab's order list in OrderViewFragment and passes the order at the tapped position as
 * the "order" extra. It records the tab and position in the fragment, then starts the activity for
 * a result with request code 101.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.fensaro.zkx.home.OrderViewFragment;
import com.fensaro.zkx.order.OrderDetailActivity;

public class OrderItemClickListener implements AdapterView.OnItemClickListener{
	final OrderViewFragment fragment;
	/**
	 * Tab codes are 0 all, 1 closed, 2 in progress and 3 to review. Any other value starts the
	 * activity with no order extra and leaves the stored tab unchanged.
	 */
	private int tabType;
	
		public OrderItemClickListener(OrderViewFragment fragment, int tabType) {
			super();
			this.fragment = fragment;
			this.tabType = tabType;
		}

		@Override
		public void onItemClick(AdapterView<?> adapterView, View view,
				int position, long id) {
			Intent intent = new Intent(fragment.getActivity(), OrderDetailActivity.class);
			if (tabType==0){
				intent.putExtra("order", OrderViewFragment.getAllOrders(fragment).get(position));
				OrderViewFragment.setListTab(fragment, 0);
			} else if (tabType == 2) {
				intent.putExtra("order", OrderViewFragment.getInProgressOrders(fragment).get(position));
				OrderViewFragment.setListTab(fragment, 2);
			} else if (tabType == 1) {
				intent.putExtra("order", OrderViewFragment.getClosedOrders(fragment).get(position));
				OrderViewFragment.setListTab(fragment, 1);
			} else if (tabType == 3) {
				intent.putExtra("order", OrderViewFragment.getToReviewOrders(fragment).get(position));
				OrderViewFragment.setListTab(fragment, 3);
			}
			// The position indexes the chosen list directly, so that list must match the rows the
			// tapped adapter shows. The position is stored for every tab code.
			OrderViewFragment.setListPosition(fragment, position);
			fragment.startActivityForResult(intent, 101);
			
		}
}
