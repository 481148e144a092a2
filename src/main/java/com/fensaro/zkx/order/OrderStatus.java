/*
 * Maps a numeric order status to its display text; any code not listed, such as 0 or 9, yields the
 * unknown text.
 */
package com.fensaro.zkx.order;

/**
 * 订单状态码对应的文字。进行中: 1,3,4,5；已关闭: 2,6,7,8,999；3 为已分配小红帽；6 为已结单，可评价
 */
public class OrderStatus {

	public static String getStatusByCode(int code) {
		switch (code) {
		case 1:
			return "已提交";
		case 2:
			return "已关闭";
		case 3:
			return "已分配";
		case 4:
			return "服务中";
		case 5:
			return "取消中";
		case 6:
			return "已结单";
		case 7:
			return "已拒绝";
		case 8:
			return "已退款";
		case 999:
			return "已作废";
		default:
			return "未知";
		}
	}
}
