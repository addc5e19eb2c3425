/*
 * Unlike the confirm handler, this calls no confirm listener and sends no request; dismissing the
 * fragment is its only effect.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.voice.fragment.ModifyRoomNoticeFragment;

/**
 * Closes the notice editor without saving.
 */
public class NoticeCancelListener implements View.OnClickListener {
    final ModifyRoomNoticeFragment fragment;

    public NoticeCancelListener(ModifyRoomNoticeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.dismiss();
    }
}
