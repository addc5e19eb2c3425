package unnamed;

import com.valnetec.coco.fragment.DialAwardFragment;

import java.util.Map;

/**
 * The dial page's HTML arrived: it is kept and shown; a failure shows the empty view, whose tap
 * asks again.
 */
public class DialAwardContentCallback extends ResultCallback3<Map> {
    final DialAwardFragment fragment;

    public DialAwardContentCallback(DialAwardFragment fragment, Object owner) {
        super(owner);
        this.fragment = fragment;
    }

    @Override
    public void onResult(int code, String msg, Map result) {
        LoadingDialogHelper.dismissLoading();
        String html = code == 0 ? MessageUtil.getString(result, "html") : null;
        DialAwardFragment.showContent(fragment, html);
    }
}
