/*
 * Background task that wraps each path in the given list in an ImageInfo and passes it to the
 * room's onSelectPhoto. Because this is AsyncTask.doInBackground, it runs off the UI thread.
 */
package unnamed;

import android.os.AsyncTask;

import java.util.List;

class MemberLoadTask extends AsyncTask<Void, Void, Void> {
    final RoomActivity room;
    final List members;

    MemberLoadTask(RoomActivity room, List members) {
        this.room = room;
        this.members = members;
    }

    @Override
    protected Void doInBackground(Void... args) {
        // The raw list is read as List<String>, so a non-String element throws ClassCastException
        // in the loop.
        List<String> list = members;
        for (String path : list) {
            ImageInfo info = new ImageInfo();
            info.setPath(path);
            room.onSelectPhoto(info);
        }
        return null;
    }
}
