/*
 * Applies the level from the server reply. On success the map's level value becomes the activity's
 * selected index; on failure a non-empty message is shown as a toast.
 */
package unnamed;

import android.text.TextUtils;

import com.valnetec.coco.voice.activity.MyVoiceTeamsActivity;

import java.util.Map;

public class VoiceLevelCallback extends ResultCallback3 {

    public VoiceLevelCallback(final MyVoiceTeamsActivity father, final Object payload) {
        super(payload);
        this.activity = father;
    }

    @Override
    public void onResult(final int errorCode, final String errorMessage, final Object responseData) {
        this.handleLevelResult(errorCode, errorMessage, (Map) responseData);
    }

    public void handleLevelResult(final int errorCode, final String errorMessage, final Map levelMap) {
        if (errorCode == 0) {
            // A successful reply with no map leaves the index as it was.
            if (levelMap != null) {
                // For example, level 3 sets index 3.
                MyVoiceTeamsActivity.setSelectedIndex(this.activity, MapReader.getInt(levelMap, "level"));
            }
        }
        else if (!TextUtils.isEmpty(errorMessage)) {
            ToastDialogUtil.showToast(errorMessage);
        }
    }

    final MyVoiceTeamsActivity activity;
}
