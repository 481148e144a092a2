package unnamed;

import com.fensaro.zkx.bean.OrderBean;
import com.fensaro.zkx.bean.OrderList;

import java.util.Comparator;

public class OrderTimeComparator implements Comparator<OrderBean>{

final OrderList list;

        public OrderTimeComparator(OrderList list) {
            this.list = list;
        }

        @Override
        public int compare(OrderBean order1, OrderBean order2) {

            // The arguments are swapped, so orders sort by order time in descending order.
            return order2.getOrderTime().compareTo(order1.getOrderTime());
        }
    }
