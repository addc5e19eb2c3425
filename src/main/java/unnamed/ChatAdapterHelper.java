/*
 * Gives item views read access back to their ChatListAdapter: its items, its count, the shared
 * RecognizeResultCache and CurrentMessageHolder, and a way to redraw the list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class ChatAdapterHelper {

    private final ChatListAdapter adapter;

    public ChatAdapterHelper(ChatListAdapter adapter) {
        this.adapter = adapter;
    }

    public void notifyChanged() {
        adapter.notifyDataSetChanged();
    }

    public ChatMessage getMessage(int position) {
        return adapter.getItem(position);
    }

    public int getCount() {
        return adapter.getCount();
    }

    public RecognizeResultCache getPresenter() {
        return adapter.presenter;
    }

    public CurrentMessageHolder getViewState() {
        return adapter.viewState;
    }

    /**
     * Builds a new list on each call. It keeps only messages of type 1, the type the adapter's
     * table labels as image, in adapter order; an empty adapter yields an empty list.
     */
    public ArrayList<ChatMessage> getVisibleMessages() {
        List<ChatMessage> data = adapter.getItems();
        ArrayList<ChatMessage> visibles = new ArrayList<>();
        for (ChatMessage message : data) {
            if (message.getMsgType() == 1){
                visibles.add(message);
            }
        }
        return visibles;
    }
}
