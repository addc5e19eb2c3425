/*
 * Saves a new gallery name. The typed text is trimmed; an empty result only shows a toast.
 * Otherwise ClanService renames the fragment's gallery by its id and reports to a
 * GalleryChangedCallback.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.valnetec.coco.clan.fragment.UpdateDeleteGalleryFragment;

/**
 * "保存" on "edit gallery": the gallery takes the typed name.
 */
public class EditGallerySaveListener implements View.OnClickListener {
    final UpdateDeleteGalleryFragment fragment;

    public EditGallerySaveListener(UpdateDeleteGalleryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Trimming makes a name of only spaces count as empty, so it is never sent.
        String title = UpdateDeleteGalleryFragment.getEditText(fragment).getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            LoadingDialogHelper.showToast("请输入相册名称");
            return;
        }
        ServiceLocator2.get(ClanService.class).renameGallery(UpdateDeleteGalleryFragment.getGallery(fragment).getId(), title,
                new GalleryChangedCallback(fragment));
    }
}
