/*
 * Shows a badge's icon in an ImageView. The badge string is looked up through the UserManager
 * obtained from ServiceLocator2, and the getIconL url (primary) or getIconS url (secondary) is
 * loaded with a transparent placeholder. The view is only ever made visible here, never hidden.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.valnetec.common.R;

public class BadgeImageHelper {


    private static RoleConfig findBadgeInfo(String badge) {
        UserManager service = ServiceLocator2.getService(UserManager.class);
        RoleConfig info = service.getRoleConfig(badge);
        return info;
    }

    public static void displayPrimaryIcon(ImageView imageView, String badge) {
        if(!TextUtils.isEmpty(badge)){
            RoleConfig info = findBadgeInfo(badge);
            // A null config or an empty icon url leaves the view untouched, including its current
            // visibility.
            if (info != null && !TextUtils.isEmpty(info.getIconL())) {
                ImageLoadHelper.displayImageWithDefault(info.getIconL(), imageView, R.color.transparent);
                imageView.setVisibility(View.VISIBLE);
            }
        }
    }

    public static void displaySecondaryIcon(ImageView imageView, String badge) {
        if(!TextUtils.isEmpty(badge)){
            RoleConfig info = findBadgeInfo(badge);
            if (info != null && !TextUtils.isEmpty(info.getIconS())) {
                ImageLoadHelper.displayImageWithDefault(info.getIconS(), imageView, R.color.transparent);
                imageView.setVisibility(View.VISIBLE);
            }
        }
    }


}
