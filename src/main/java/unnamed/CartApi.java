package unnamed;

import java.util.List;

/**
 * Cart contract. The list getters return raw Lists.
 */
public interface CartApi extends BaseCallback {
    List getCartItems();
    void removeCartItem(int id);
    /**
     * addCartItems is the bulk form of this method, taking a List of the same element type.
     */
    void addCartItem(InvitedMessageInfo item);
    void addCartItems(List<InvitedMessageInfo> items);
    List getCartTotal();
    void updateCartItem(InvitedMessageInfo item);
    List getCartHistory();
    List getSavedCart();
    void clearCart();
}
