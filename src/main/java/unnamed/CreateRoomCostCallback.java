/*
 * Shows the diamond cost of creating a room once the server replies. The room-type label gets one
 * of three templates, chosen by the activity's sub kind and filled with the map's diamond value.
 */
package unnamed;

import android.text.TextUtils;

import com.valnetec.coco.voice.activity.CreateVoiceRoomActivity;

import java.util.Map;

public class CreateRoomCostCallback extends ResultCallback3 {

    public CreateRoomCostCallback(final CreateVoiceRoomActivity father, final Object payload) {
        super(payload);
        this.activity = father;
    }

    @Override
    public void onResult(final int errorCode, final String errorMessage, final Object responseData) {
        this.showCreateCost(errorCode, errorMessage, (Map)responseData);
    }

    public void showCreateCost(final int errorCode, final String errorMessage, final Map data) {
        if (errorCode == 0) {
            // Sub kinds 1 and 2 have their own templates, and any other value uses the third: sub
            // kind 0 with diamond 30 prints 30 into that one.
            if (CreateVoiceRoomActivity.getSubKind(this.activity) == 1) {
                CreateVoiceRoomActivity.getRoomTypeLabel(this.activity).setText(String.format("创建斗牛房间需要%d钻石", MapReader.getInt(data, "diamond")));
            }
            else if (CreateVoiceRoomActivity.getSubKind(this.activity) == 2) {
                CreateVoiceRoomActivity.getRoomTypeLabel(this.activity).setText(String.format("创建狼人杀房间需要%d钻石", MapReader.getInt(data, "diamond")));
            }
            else {
                CreateVoiceRoomActivity.getRoomTypeLabel(this.activity).setText(String.format("创建娱乐房间需要%d钻石", MapReader.getInt(data, "diamond")));
            }
        }
        else if (!TextUtils.isEmpty(errorMessage)) {
            ToastDialogUtil.showToast(errorMessage);
        }
    }

    final CreateVoiceRoomActivity activity;
}
