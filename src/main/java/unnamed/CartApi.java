package unnamed;

import java.util.List;

/**
 * Cart contract. The list getters return raw Lists.
 */
public interface CartApi extends BaseCallback {
    List getCartItems();
    /** Deletes every stored request of one message type. */
    void clearCart(int type);
    void removeCartItem(InvitedMessageInfo item);
    /** Stores a List of requests. */
    void addCartItems(List<InvitedMessageInfo> items);
    List getCartTotal();
    void updateCartItem(InvitedMessageInfo item);
    List getCartHistory();
    List getSavedCart();
    void clearCart();
}
