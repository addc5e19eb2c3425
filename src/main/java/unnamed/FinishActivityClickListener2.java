/*
 * Click handler that finishes the activity hosting the room-creation fragment, closing the whole
 * screen instead of stepping back once.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.voice.fragment.CreateVoiceRoomFragment;

public class FinishActivityClickListener2 implements View.OnClickListener {
    final CreateVoiceRoomFragment fragment;

    public FinishActivityClickListener2(CreateVoiceRoomFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View view) {
        this.fragment.getActivity().finish();
    }
}
