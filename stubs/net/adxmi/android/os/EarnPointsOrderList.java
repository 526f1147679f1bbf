// Stand-in for the Adxmi list of earned-points orders
package net.adxmi.android.os;

import java.util.ArrayList;

public class EarnPointsOrderList extends ArrayList<EarnPointsOrderList.Order> {
    public static class Order {
        private final String message;

        Order(String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }
    }
}
