package unnamed;

/**
 * Bridges presenter data changes to a full adapter refresh.
 */
class ChatAdapterCallback implements OnDataChangedListener {

    final ChatListAdapter adapter;

    ChatAdapterCallback(ChatListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onDataChanged() {
        adapter.notifyDataSetChanged();
    }
}
