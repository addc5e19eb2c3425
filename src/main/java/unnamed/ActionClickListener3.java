/*
 * Handles a tap on a chat message action: type 1 passes the stored uid to FloatViewManager.open,
 * and any other type shows the cannt_create_room_by_am tip instead.
 */
package unnamed;

import com.valnetec.coco.R;

import android.view.View;

class ActionClickListener3 implements View.OnClickListener {
    final ChatMessageAdapter outer;
    final int type;
    final String uid;

    ActionClickListener3(ChatMessageAdapter adapter, int type, String uid) {
        this.outer = adapter;
        this.type = type;
        this.uid = uid;
    }

    @Override
    public void onClick(View v) {
        if (type == 1) {
            //加入房间
            FloatViewManager.getInstance().open(uid);

        } else {
            FloatViewManager.getInstance().showTip(outer.context.getString(R.string.cannt_create_room_by_am));
        }
    }
}
