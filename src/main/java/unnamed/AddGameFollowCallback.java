package unnamed;

import com.valnetec.coco.fragment.meset.AddGameForFFragment;

/**
 * Answer to following the picked games: on success the voice-team screens refresh; the dialog
 * closes either way.
 */
public class AddGameFollowCallback extends ResultCallback3<String> {
    final AddGameForFFragment fragment;

    public AddGameFollowCallback(AddGameForFFragment fragment, Object owner) {
        super(owner);
        this.fragment = fragment;
    }

    @Override
    public void onResult(int code, String msg, String data) {
        if (code == 0) {
            EventManager.getInstance().post("com.valnetec.core.manager.event.TYPE_ON_REFRESH_VT_UI", new LongResult(0, Long.valueOf(0L)));
        } else {
            ToastDialogUtil.showToast(msg);
        }
        fragment.closeDialog();
    }
}
