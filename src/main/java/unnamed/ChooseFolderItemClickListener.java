package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.valnetec.coco.fragment.chooseimg.ChooseImgFragment;

/**
 * A folder picked in the folder list: the grid shows its images and the list closes.
 */
public class ChooseFolderItemClickListener implements AdapterView.OnItemClickListener {
    final ChooseImgFragment fragment;

    public ChooseFolderItemClickListener(ChooseImgFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ImageFolder folder = ChooseImgFragment.getImageItems(fragment).get(position);
        ChooseImgFragment.selectFolder(fragment, folder);
        ChooseImgFragment.getPopupWindow(fragment).dismiss();
    }
}
