/*
 * Shows each received event value as a floating tip, but only while the room's root view is
 * visible.
 */
package unnamed;

class ChatMessageListener implements EventListener {
    final RoomActivity room;

    ChatMessageListener(RoomActivity room) {
        this.room = room;
    }

    @Override
    public void onEvent(String key, Object value) {
        // The value is cast to String, so any other payload type throws ClassCastException.
        showChatToast(key, (String) value);
    }

    public void showChatToast(String key, String message) {
        if (room.getRootView().getVisibility() == android.view.View.VISIBLE) {
            PopupHelper.showFloatTip(message);
        }
    }
}
