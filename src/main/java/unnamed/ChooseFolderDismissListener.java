/*
 * Runs whenever the folder popup closes, whether a folder was picked or the title was tapped
 * again, so the arrow turned down on opening goes back up however it closed.
 */
package unnamed;

import android.widget.PopupWindow;

import com.valnetec.coco.R;
import com.valnetec.coco.fragment.chooseimg.ChooseImgFragment;

/**
 * The folder list closed: the title's arrow points up again.
 */
public class ChooseFolderDismissListener implements PopupWindow.OnDismissListener {
    final ChooseImgFragment fragment;

    public ChooseFolderDismissListener(ChooseImgFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss() {
        ChooseImgFragment.getTitleImage(fragment).setImageResource(R.drawable.choose_photo_title_up);
    }
}
