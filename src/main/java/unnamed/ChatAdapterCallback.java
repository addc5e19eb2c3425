/*
 * Forwards refresh requests to the chat list adapter; the adapter passes this object to its
 * RecognizeResultCache.
 */
package unnamed;

class ChatAdapterCallback implements RefreshNotifier {

    final ChatListAdapter adapter;

    ChatAdapterCallback(ChatListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void notifyRefresh() {
        adapter.notifyDataSetChanged();
    }
}
