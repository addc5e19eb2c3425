package unnamed;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.valnetec.base.dynamicload.DLProxyActivity;
import com.valnetec.common.base.BaseActivity;
import com.valnetec.common.game.wolf.WolfMenuPop;
import com.valnetec.common.photo.ImageChooserActivity;

/**
 * The room logo item of the wolf room menu: picks one picture; the room screen gets it back
 * (request 1000), crops it and uploads it as the room's cover.
 */
public class WolfMenuHeadClickListener implements View.OnClickListener {
    final WolfMenuPop menu;

    public WolfMenuHeadClickListener(WolfMenuPop menu) {
        this.menu = menu;
    }

    @Override
    public void onClick(View v) {
        FragmentActivity activity = menu.getActivity();
        menu.dismissAllowingStateLoss();
        Object screen = activity instanceof DLProxyActivity ? ((DLProxyActivity) activity).getPluginActivity() : activity;
        if (screen instanceof BaseActivity) {
            ImageChooserActivity.launch((BaseActivity) screen, "single", false);
        }
    }
}
