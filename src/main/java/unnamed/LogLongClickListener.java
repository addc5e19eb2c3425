/*
 * On a long press of the view, shows a toast of five SdkConfig values joined by underscores.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.me.MeFragment;

public class LogLongClickListener implements View.OnLongClickListener {
    final MeFragment fragment;

    public LogLongClickListener(MeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onLongClick(View view) {
        StringBuilder builder = new StringBuilder();
        builder.append(SdkConfig.stringFour).append("_").append(SdkConfig.stringThree).append("_").append(SdkConfig.intValue).append("_").append(SdkConfig.stringTwo).append("_").append(SdkConfig.stringOne);
        ToastDialogUtil.showToast(builder.toString());
        // Returning true consumes the long press, so the view's ordinary click is not also fired.
        return true;
    }
}
