package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.valnetec.common.photo.SlidableImageActivity;

import java.util.ArrayList;

/**
 * An image row of the chat: a tap shows the conversation's images full screen, starting at this
 * one.
 */
class ImageClickListener implements View.OnClickListener {
    final ChatMessageAdapter adapter;
    final ChatMessage message;
    final View row;

    ImageClickListener(ChatMessageAdapter adapter, ChatMessage message, View row) {
        this.adapter = adapter;
        this.message = message;
        this.row = row;
    }

    @Override
    public void onClick(View v) {
        ArrayList<String> paths = new ArrayList<>();
        int index = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            ChatMessage item = adapter.getEntity(i);
            if (item.getMsgType() == message.getMsgType() && !TextUtils.isEmpty(item.getPath())) {
                if (item == message) {
                    index = paths.size();
                }
                paths.add(item.getPath());
            }
        }
        if (!paths.isEmpty()) {
            SlidableImageActivity.start(row.getContext(), paths, index);
        }
    }
}
