/*
 * Callback that receives the gift order and its JSON message after a gift is sent.
 */
package unnamed;

public interface GiftSendListener {
    void onGiftSent(GiftOrderInfo giftOrderInfo, String str);
}
