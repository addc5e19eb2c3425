package unnamed;

/**
 * Told when the coco chat list is pulled at its top, to load the earlier messages.
 */
public interface PreChatListener {

    void onRefresh();
}
