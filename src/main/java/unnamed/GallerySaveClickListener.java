/*
 * Reads the name typed in AddGalleryFragment, checks it and the user's clan, and asks ClanService
 * to create the gallery. GalleryChangedCallback handles the answer.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.valnetec.coco.clan.fragment.AddGalleryFragment;
import com.valnetec.core.manager.model.ClanInfo;

/**
 * "确定" on "new gallery": a gallery with the typed name is added to my clan.
 */
public class GallerySaveClickListener implements View.OnClickListener {
    final AddGalleryFragment fragment;

    public GallerySaveClickListener(AddGalleryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // trim() makes a name of only spaces count as empty.
        String title = AddGalleryFragment.getEditText(fragment).getText().toString().trim();
        ClanInfo clan = ServiceLocator2.get(ClanService.class).getMyClan();
        // A missing clan gets the same toast as a blank name, and no request is sent.
        if (TextUtils.isEmpty(title) || clan == null) {
            LoadingDialogHelper.showToast("请输入相册名称");
            return;
        }
        ServiceLocator2.get(ClanService.class).createGallery(clan.getClanUid(), title, new GalleryChangedCallback(fragment));
    }
}
