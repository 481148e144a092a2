package unnamed;

import com.fensaro.zkx.bean.OrderBean;
import com.fensaro.zkx.bean.OrderList;

import java.util.Comparator;

public class OrderTimeComparator implements Comparator<Object>{

final OrderList list;

        public OrderTimeComparator(OrderList list) {
            this.list = list;
        }

        @Override
        public int compare(Object name1, Object name2) {

            // The arguments are swapped, so orders sort by order time in descending order. Both
            // must be OrderBean.
            return ((OrderBean) name2).getOrderTime().compareTo(((OrderBean) name1).getOrderTime());
        }
    }
