/*
 * Reacts to an event by refreshing the avatar image in the float service's first slot view, using
 * the head image URL from the settings object.
 */
package unnamed;

import com.valnetec.coco.R;

import android.widget.ImageView;

import com.valnetec.coco.floatwindow.FloatService;

public class FloatAvatarEventListener implements EventListener {
    final FloatService service;

    public FloatAvatarEventListener(FloatService service) {
        this.service = service;
    }

    @Override
    public void onEvent(String event, Object o) {
        loadAvatar(event, (IndexedValue) o);
    }

    public void loadAvatar(String event, IndexedValue value) {
        // Only the first slot is checked, and only when it carries a handle type tag; -2 is the
        // only handled value, and the view must also be an ImageView.
        if (FloatService.getSlotViews(service)[0] != null && FloatService.getSlotViews(service)[0].getTag(R.id.tag_handle_type) != null) {
            switch ((Integer) FloatService.getSlotViews(service)[0].getTag(R.id.tag_handle_type)) {
                case -2:
                    if (FloatService.getSlotViews(service)[0] instanceof ImageView) {
                        VoiceRoomInfo voiceRoomInfo = ServiceLocator2.getService(MainApi.class).getSettings();
                        // With no settings object nothing is loaded; otherwise the default profile
                        // drawable is passed along with the URL.
                        if (voiceRoomInfo != null) {
                            ImageLoadHelper.displayThumbnail(voiceRoomInfo.getHeadImgUrl(), (ImageView) FloatService.getSlotViews(service)[0], R.drawable.profile_default);
                        }
                    }
                    break;
            }
        }
    }
}
