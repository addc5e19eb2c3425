package unnamed;

import com.valnetec.coco.clan.fragment.ClanIdVerifyAuthFragment;

/**
 * The clan's join verification mode was saved: the dialog closes; a refusal is told.
 */
public class VerifyModeUpdateCallback extends ResultCallback3<Object> {
    final ClanIdVerifyAuthFragment fragment;

    public VerifyModeUpdateCallback(ClanIdVerifyAuthFragment fragment, Object owner) {
        super(owner);
        this.fragment = fragment;
    }

    @Override
    public void onResult(int code, String msg, Object data) {
        if (code != 0) {
            ToastDialogUtil.showToastWithCode(msg, code);
        }
        fragment.dismiss();
    }
}
