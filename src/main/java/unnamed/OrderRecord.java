/*
 * Holds one order's id, start and finish times, diamond amount, cash fee, pay type and note. Its
 * fields are filled through setters, and it is Serializable so it can be written with Java object
 * serialization.
 */
package unnamed;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape; adding or removing
 * fields makes earlier serialized forms unreadable.
 */
public class OrderRecord implements Serializable {
    private String orderId;
    private long timeStart;
    private long timeFinish;
    private int diamond;
    private int feeCash;
    private int payType;
    private String note;

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setTimeStart(long timeStart) {
        this.timeStart = timeStart;
    }

    public long getTimeFinish() {
        return timeFinish;
    }

    public void setTimeFinish(long timeFinish) {
        this.timeFinish = timeFinish;
    }

    public int getDiamond() {
        return diamond;
    }

    public void setDiamond(int diamond) {
        this.diamond = diamond;
    }

    public int getFeeCash() {
        return feeCash;
    }

    public void setFeeCash(int feeCash) {
        this.feeCash = feeCash;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public void setNote(String note) {
        this.note = note;
    }

    @Override
    public String toString() {
        // Builds a one-line debug text from the runtime class name and the fields under snake_case
        // keys; note is not part of it.
        return this.getClass().getName() + "{" +
                "orderid=" + orderId +
                ", time_start=" + timeStart +
                ", time_finish=" + timeFinish +
                ", diamond=" + diamond +
                ", fee_cash=" + feeCash +
                ", paytype=" + payType +
                ", paytype=" + payType +
                '}';
    }
}
