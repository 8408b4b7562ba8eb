/*
 * Wraps one order id String in an object with a public field.
 */
package xiang.ai.chen.ww.entry;

public class OrderIdToServer {
    public OrderIdToServer(String order_id) {
        this.order_id = order_id;
    }


    public String order_id;
}
