package unnamed;

import android.view.View;
import android.widget.PopupWindow;

import com.valnetec.coco.R;
import com.valnetec.coco.fragment.chooseimg.ChooseImgFragment;

/**
 * The picker's title opens the folder list under the title bar (the arrow turns down), or closes
 * it when open.
 */
public class ChooseTitleClickListener implements View.OnClickListener {
    final ChooseImgFragment fragment;

    public ChooseTitleClickListener(ChooseImgFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        PopupWindow popup = ChooseImgFragment.getPopupWindow(fragment);
        if (popup.isShowing()) {
            popup.dismiss();
            return;
        }
        ChooseImgFragment.getFolderAdapter(fragment).notifyDataSetChanged();
        popup.showAsDropDown(ChooseImgFragment.getTitleBar(fragment));
        ChooseImgFragment.getTitleImage(fragment).setImageResource(R.drawable.choose_photo_title_down);
    }
}
