package unnamed;

import android.view.View;

import com.valnetec.coco.fragment.chooseimg.ChooseImgFragment;

/**
 * A tap on the dimmed area around the folder list closes it.
 */
public class PopupClickListener implements View.OnClickListener {
    final ChooseImgFragment fragment;

    public PopupClickListener(ChooseImgFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ChooseImgFragment.getPopupWindow(fragment).dismiss();
    }
}
