/*
 * Shows the ZhuboRankFragment tip text from a string result.
 */
package unnamed;

import android.text.TextUtils;

import com.valnetec.common.rank.ZhuboRankFragment;

public class ZhuboNoticeResultCallback extends ResultCallback3 {
    final ZhuboRankFragment fragment;

    public ZhuboNoticeResultCallback(ZhuboRankFragment fragment, final Object cookie) {
        super(cookie);
        this.fragment = fragment;
    }

    @Override
    public void onResult(final int code, final String msg, final Object object) {
        this.showZhuboNotice(code, msg, (String) object);
    }

    public void showZhuboNotice(final int code, final String msg, final String notice) {
        if (code == 0) {
            // On code 0 the notice is shown, and a null or empty notice clears the tip to ""; any
            // other code leaves the current tip as it was.
            if (!TextUtils.isEmpty(notice)) {
                ZhuboRankFragment.getTipText(this.fragment).setText(notice);
            } else {
                ZhuboRankFragment.getTipText(this.fragment).setText("");
            }
        }
    }
}
