package unnamed;

import android.support.v4.app.DialogFragment;

/**
 * A gallery was added, renamed or deleted: the gallery screens hear it
 * (TYPE_ON_CLAN_GALLERY_UPDATE) and the dialog closes; a refusal is told.
 */
public class GalleryChangedCallback extends ResultCallback3<Object> {
    final DialogFragment fragment;

    public GalleryChangedCallback(DialogFragment fragment) {
        super(fragment);
        this.fragment = fragment;
    }

    @Override
    public void onResult(int code, String msg, Object data) {
        if (code != 0) {
            ToastDialogUtil.showToastWithCode(msg, code);
            return;
        }
        EventManager.getInstance().post("com.valnetec.core.manager.event.ClanEvent.TYPE_ON_CLAN_GALLERY_UPDATE", null);
        fragment.dismiss();
    }
}
