/*
 * Handles payment result events. On code 0 it clears the manager's first-pay flag, posts a
 * first-pay update and inserts the payment detail into pay_message. MessageInsertCallback finishes
 * the work once the insert reports back.
 */
package unnamed;

class PaymentResultListener implements EventListener<PaymentResultEvent> {

    final PaymentManager paymentManager;

    PaymentResultListener(PaymentManager paymentManager) {
        this.paymentManager = paymentManager;
    }

    @Override
    public void onEvent(String type, PaymentResultEvent data) {
        onPaymentResult(type, data);
    }

    public void onPaymentResult(String type, PaymentResultEvent e) {
        if (e.code == 0) {
            paymentManager.firstPay = 0;
            EventBus.getInstance().post("com.valnetec.core.manager.event.MessageEvent.TYPE_ON_FIRST_PAY_UPDATE", new EventData2());

            PayDetail payDetail = e.detail;

            DbManager.getAgent().getDatabase().insert("pay_message", null, payDetail.toContentValues(), new MessageInsertCallback(this, payDetail));
        }
    }
}
