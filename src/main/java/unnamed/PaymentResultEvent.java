package unnamed;

/**
 * Payload of the payment result events: code 0 paid, -1 cancelled, -3/-4 failed; detail is the
 * order detail when the pay service reports one.
 */
public class PaymentResultEvent {
    public final int code;
    public final PayDetail detail;

    public PaymentResultEvent(int code, PayDetail detail) {
        this.code = code;
        this.detail = detail;
    }
}
