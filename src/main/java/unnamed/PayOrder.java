/*
 * Mutable order record holding a type, an amount, an enabled flag, a PayMethod and a list of int
 * arrays as items, which starts out empty.
 */
package unnamed;

import java.util.ArrayList;

public class PayOrder {
    private int type;
    private double amount;
    private ArrayList<int[]> items = new ArrayList<>(0);
    private boolean enabled;
    private PayMethod payMethod;

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public double getAmount() {
        return this.amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    /**
     * A null argument leaves an empty list. Otherwise the caller's list is kept as it is, not
     * copied, so later changes to it show up in this order.
     */
    public void setItems(ArrayList<int[]> items) {
        this.items = new ArrayList<>(0);
        if (items != null) {
            this.items = items;
        }
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public PayMethod getPayMethod() {
        return payMethod;
    }

    public void setPayMethod(PayMethod payMethod) {
        this.payMethod = payMethod;
    }
}
