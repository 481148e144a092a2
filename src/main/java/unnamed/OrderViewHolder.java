/*
 * Holds the views of one order row so that an adapter can fill them again without looking them up
 * each time. All access goes through static setters and getters that take the holder as their
 * first argument, and each setter replaces one field. Nothing checks that a view was set, so a
 * getter returns null until its matching setter has run.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import com.fensaro.zkx.order.OrderAdapter;

public class OrderViewHolder {
	private TextView orderNo;
    private TextView time;

	private TextView status;

	private TextView price;

	private TextView address;

	private ImageView icon;
	final OrderAdapter adapter;

	public OrderViewHolder(OrderAdapter adapter) {
		this.adapter = adapter;
	}

	/**
	 * Because these are static methods, callers pass the holder explicitly, and a null holder
	 * throws NullPointerException.
	 */
	public static void setAddress(OrderViewHolder holder,
			TextView orderAddress) {
		holder.address = orderAddress;
		
	}

	public static void setPrice(OrderViewHolder holder, TextView orderPrice) {
		holder.price = orderPrice;
		
	}

	public static void setStatus(OrderViewHolder holder, TextView orderStatus) {
		holder.status = orderStatus;
		
	}

	public static TextView getStatus(OrderViewHolder holderView) {
		return holderView.status;
	}

	public static void setTime(OrderViewHolder holder,
			TextView orderTime) {
		holder.time = orderTime;
		
	}

	public static void setOrderNo(OrderViewHolder holder, TextView orderNo) {
		holder.orderNo= orderNo;
		
	}

	public static TextView getOrderNo(OrderViewHolder holderView) {
		return holderView.orderNo;
	}

	public static TextView getTime(OrderViewHolder holderView) {
		return holderView.time;
	}

	public static TextView getPrice(OrderViewHolder holderView) {
		return holderView.price;
	}

	public static TextView getAddress(OrderViewHolder holderView) {
		return holderView.address;
	}

	public static void setIcon(OrderViewHolder holderView, ImageView icon) {
		holderView.icon = icon;
		
	}

	public static ImageView getIcon(OrderViewHolder holderView) {
		return holderView.icon;
	}
}
