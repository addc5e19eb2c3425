/*
 * Forwards a tap in the function grid to VoiceRoomActivity.onFunctionClickOf with the tapped
 * position and its view; the row id from the adapter is not passed on.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.valnetec.coco.voice.activity.VoiceRoomActivity;

/**
 * Runs the function grid item tapped.
 */
public class FunctionItemClickListener implements AdapterView.OnItemClickListener {
    final VoiceRoomActivity activity;

    public FunctionItemClickListener(VoiceRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        VoiceRoomActivity.onFunctionClickOf(activity, position, view);
    }
}
