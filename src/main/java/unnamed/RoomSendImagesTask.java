/*
 * Hands each ChatMessage to VoiceRoomActivity.sendMessageItemOf inside doInBackground, so all the
 * sends run on the AsyncTask's worker thread; the task returns nothing and has no post-execute
 * step.
 */
package unnamed;

import android.os.AsyncTask;

import com.valnetec.coco.voice.activity.VoiceRoomActivity;

import java.util.List;

/**
 * Sends each picked image to the room, in order, off the main thread.
 */
public class RoomSendImagesTask extends AsyncTask<Void, Void, Void> {
    final VoiceRoomActivity activity;
    final List<ChatMessage> images;

    public RoomSendImagesTask(VoiceRoomActivity activity, List<ChatMessage> images) {
        this.activity = activity;
        this.images = images;
    }

    @Override
    protected Void doInBackground(Void... params) {
        // A null list sends nothing, and the task ends at once.
        if (images != null) {
            for (ChatMessage image : images) {
                VoiceRoomActivity.sendMessageItemOf(activity, image);
            }
        }
        return null;
    }
}
