/*
 * Feeds the order list into a ListView, one row per OrderBean, and reuses row views through a
 * holder kept in each view's tag. Each row shows the code, meet time, status text from
 * OrderStatus, price, station, and a dot icon for open or closed orders.
 */
package com.fensaro.zkx.order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fensaro.zkx.R;
import com.fensaro.zkx.bean.OrderBean;

import java.util.List;

import unnamed.OrderViewHolder;

/**
 * 订单列表的适配器
 */
public class OrderAdapter extends BaseAdapter {
	/**
	 * Kept by reference, so changes to the list show after notifyDataSetChanged.
	 */
	private List<OrderBean> orders;
	private LayoutInflater inflater;

	public OrderAdapter(List<OrderBean> orders, Context context) {
		this.orders = orders;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return orders.size();
	}

	@Override
	public Object getItem(int position) {
		return orders.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids do not stay with an order when the list is
		// reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		OrderViewHolder holder;
		// On a row's first use, inflate with attachToRoot false because the ListView adds the row
		// itself, then look up the six views once and store them in the tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_order, parent, false);
			holder = new OrderViewHolder(this);
			OrderViewHolder.setOrderNo(holder, (TextView) convertView.findViewById(R.id.order_item_no));
			OrderViewHolder.setTime(holder, (TextView) convertView.findViewById(R.id.order_item_time));
			OrderViewHolder.setStatus(holder, (TextView) convertView.findViewById(R.id.order_item_status));
			OrderViewHolder.setPrice(holder, (TextView) convertView.findViewById(R.id.order_item_price));
			OrderViewHolder.setAddress(holder, (TextView) convertView.findViewById(R.id.order_item_station));
			OrderViewHolder.setIcon(holder, (ImageView) convertView.findViewById(R.id.order_item_icon));
			convertView.setTag(holder);
		} else {
			holder = (OrderViewHolder) convertView.getTag();
		}
		OrderBean order = orders.get(position);
		OrderViewHolder.getOrderNo(holder).setText(order.getOrderCode());
		// A time with a T between the date and the time is shown with a space in its place.
		OrderViewHolder.getTime(holder).setText(order.getMeetTime().replace("T", " "));
		OrderViewHolder.getStatus(holder).setText(OrderStatus.getStatusByCode(order.getOrderStatus()));
		// The double is concatenated as it is, so a price of 25 shows as 25.0元.
		OrderViewHolder.getPrice(holder).setText(order.getDealPrice() + "元");
		OrderViewHolder.getAddress(holder).setText(order.getStationName());
		// 进行中(1,3,4,5)绿点，已关闭灰点
		int status = order.getOrderStatus();
		if (status == 1 || status == 3 || status == 4 || status == 5) {
			OrderViewHolder.getIcon(holder).setImageResource(android.R.drawable.presence_online);
		} else {
			OrderViewHolder.getIcon(holder).setImageResource(android.R.drawable.presence_invisible);
		}
		return convertView;
	}
}
