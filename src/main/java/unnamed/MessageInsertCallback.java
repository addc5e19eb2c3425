/*
 * Completes a payment-message database insert: only when the insert reports code 0 does it add the
 * detail to the manager's message list and post a conversation update carrying it. Other codes do
 * nothing, and the Long result is ignored.
 */
package unnamed;

class MessageInsertCallback implements ValueCallback2<Long> {

    final PaymentResultListener parent;
    final PayDetail message;

    MessageInsertCallback(PaymentResultListener parent, PayDetail message) {
        this.parent = parent;
        this.message = message;
    }

    @Override
    public void onResult(int errorCode, Long result) {
        if (errorCode == 0) {
            parent.paymentManager.addMessage(message);

            ConversationEvent2 me = new ConversationEvent2(0, message);
            EventBus.getInstance().post("com.valnetec.core.manager.event.MessageEvent.TYPE_ON_PAYMENT_MSG_CONVERSATION_UPDATE", me);
        }
    }
}
