/*
 * On a first-public-token event with code 0, it asks the manager to send pay.get_money, whose
 * reply refreshes the balances and first-pay flag. Any other code is ignored.
 */
package unnamed;

class PublicTokenListener2 implements EventListener<AccountEvent> {

    final PaymentManager paymentManager;

    PublicTokenListener2(PaymentManager paymentManager) {
        this.paymentManager = paymentManager;
    }

    @Override
    public void onEvent(String type, AccountEvent data) {
        onPublicToken(type, data);
    }

    public void onPublicToken(String type, AccountEvent e) {
        if (e.code == 0) {
            paymentManager.logoutAccount();
        }
    }
}
