/*
 * Receives the asynchronous outcome of a voice room entry request started from a plugin service.
 * On success it opens the room screen through DLProxyActivity from that service. Every failure
 * shows a toast chosen by code and then posts a room-entry event with the code and message plus
 * fixed room and user values.
 */
package unnamed;

import android.content.Intent;

import com.valnetec.base.dynamicload.DLProxyActivity;
import com.valnetec.base.dynamicload.DLProxyService;
import com.valnetec.common.room.VoiceRoomActivity;

import java.util.HashMap;

final class VoiceRoomEnterCallback extends ResultCallback3{

    final DLProxyService service;

    VoiceRoomEnterCallback(Object object, DLProxyService proxyService)
    {
        super(object);
        service = proxyService;
    }

    @Override
    public void onResult(int code, String msg, Object result)
    {
        // The result must be a VoiceRoomInfo or null, or the cast throws.
        onEnterVoiceRoomResult(code, msg, (VoiceRoomInfo)result);
    }

    public void onEnterVoiceRoomResult(int code, String msg, VoiceRoomInfo roomInfo)
    {
        Logger2.info("CommonUriMessageHelper", (new StringBuilder()).append("enterVoiceRoom（）onResult，code = ").append(code).append(",msg = ").append(msg).append(",roomInfo = ").append(roomInfo != null ? roomInfo.toString() : "null").toString());
        if(code == 0)
        {
            Intent intent = new Intent(service,DLProxyActivity.class);
            intent.putExtra("extra.package", service.getPluginPackageName());
            intent.putExtra("extra.class", VoiceRoomActivity.class.getName());
            // NEW_TASK is needed because the activity is started from a Service context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            service.startActivity(intent);
        } else
        if(code == 12)
        {
            // For code 12, msg is placed in the text as the number of minutes to wait.
            ToastDialogUtil.showToast((new StringBuilder()).append("你刚被管理员请离房间,还有").append(msg).append("分钟才可重新进入").toString());
        } else
        if(code == 14)
            ToastDialogUtil.showToast("房间密码错误");
        else
        if(code == 8)
        {
            ToastDialogUtil.showToast("加入失败，该房间已经满员");
        } else
        {
            ToastDialogUtil.showToast(String.format("加入失败(%s)", new Object[] {
                    Integer.valueOf(code)
            }));
            Logger2.error("CommonUriMessageHelper", (new StringBuilder()).append("enterVoiceRoom error,code = ").append(code).append(",msg = ").append(msg).toString());
        }
        // Success posts nothing here. Any non-zero code, for example 8, posts the event with
        // "code" set to "8", rid, roomid and uid set to "-1" and memberNum set to "0", wrapped
        // with index 0.
        if(code != 0)
        {
            HashMap hashmap = new HashMap();
            hashmap.put("code", (new StringBuilder().append("").append(code)).toString());
            hashmap.put("msg", msg);
            hashmap.put("rid", "-1");
            hashmap.put("roomid", "-1");
            hashmap.put("uid", "-1");
            hashmap.put("memberNum", "0");
            EventManager.getInstance().post("com.valnetec.core.manager.event.TYPE_ENTER_VOICE_TEAM_ROOM", new IndexedValue(Integer.valueOf(0), hashmap));
        }
    }
}
