/*
 * On click, shows a tip dialog over the honor list's host activity with the fixed title and text
 * constants.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.me.medal.HonorListActivity;

/** The honor list's help button: explains how medals and the honor score work. */
public class HonorHelpClickListener implements View.OnClickListener {
    public static final String HELP_TITLE = "\u8363\u8a89\u8bf4\u660e";
    public static final String HELP_TEXT = "\u5b8c\u6210\u5bf9\u5e94\u7684\u4efb\u52a1\u5373\u53ef\u70b9\u4eae\u52cb\u7ae0\uff0c"
            + "\u6bcf\u4e2a\u70b9\u4eae\u7684\u52cb\u7ae0\u90fd\u4f1a\u589e\u52a0\u8363\u8a89\u79ef\u5206\u3002";
    /**
     * The activity is used only to find the host on which the dialog is shown.
     */
    final HonorListActivity activity;

    public HonorHelpClickListener(HonorListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The same two constants are shown on every click. Nothing on the tapped view changes what
        // the dialog shows.
        ToastUtil.showTipDialog(activity.getActivity(), HELP_TITLE, HELP_TEXT, null);
    }
}
