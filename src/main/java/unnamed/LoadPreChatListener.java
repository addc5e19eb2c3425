package unnamed;

/**
 * Told when the chat list is pulled at its top, to load the earlier messages.
 */
public interface LoadPreChatListener {

    void onRefresh();
}
