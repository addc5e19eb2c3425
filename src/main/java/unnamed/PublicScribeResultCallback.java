/*
 * Handles a result carrying a list of public accounts for the detail fragment; the raw payload is
 * cast to a List before handling.
 */
package unnamed;

import com.valnetec.coco.fragment.publicsubscribe.PublicScribeDetailFragment;

import java.util.List;

public class PublicScribeResultCallback extends ResultCallback3 {
    final PublicScribeDetailFragment fragment;
    public PublicScribeResultCallback(PublicScribeDetailFragment publicScribeDetailFragment, Object tag) {
        super(tag);
        this.fragment = publicScribeDetailFragment;
    }

    @Override
    public void onResult(int code, String msg, Object data) {
        this.handleResult(code, msg, (List) data);
    }

    public void handleResult(int code, String msg, List<PublicAccount> datas) {
        // Code 0 means success; any other code is only logged along with its message.
        if (code == 0) {
            Logger2.info("PublicScribeDetailFragment", "成功获取公众号:" + datas);
            // A null or empty list changes nothing; otherwise only the first account is stored on
            // the fragment, and the view is refreshed only while the fragment's isRequesting check
            // is true.
            if (datas != null && datas.size() > 0) {
                PublicScribeDetailFragment.setPublicSubscribe(fragment, datas.get(0));
                if (PublicScribeDetailFragment.isRequesting(fragment)) {
                    PublicScribeDetailFragment.refreshView(fragment);
                }
            }
        } else {
            Logger2.error("PublicScribeDetailFragment", "获取公众号失败,原因:" + msg);
        }

    }
}
