/*
 * Sends each element of a list through ChatActivity.sendMessage on a background thread.
 */
package unnamed;

import android.os.AsyncTask;

import com.valnetec.coco.activity.ChatActivity;

import java.util.Iterator;
import java.util.List;

public class ChatAddMessagesTask extends AsyncTask<Void, Void, Void> {
    public ChatAddMessagesTask(ChatActivity chatActivity, List message) {
        super();
        activity = chatActivity;
        messages = message;
    }

    @Override
    protected Void doInBackground(Void... params) {
        return addMessages(params);
    }

    protected Void addMessages(Void... params) {
        ImageInfo info;
        // The loop body casts the next element to ImageInfo before the update clause sends it, so
        // items go out in list order; an empty list sends nothing.
        for (Iterator iterator = messages.iterator(); iterator.hasNext(); ChatActivity.sendMessage(activity, info))
            info = (ImageInfo) iterator.next();

        return null;
    }

    final ChatActivity activity;
    final List messages;
}
