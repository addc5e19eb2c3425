/*
 * Shows a badge image in an ImageView for a string badge key. A remote image from the VestConfig
 * that UserManager returns through ServiceLocator2 takes priority. When that config is missing or
 * has no image, the key is looked up in a static table of bundled drawables. The static
 * initializer fills the table once, when the class loads, and nothing shown changes it afterward.
 * setBadgeImageAlt uses only the config's big image and has no local fallback.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.valnetec.common.R;

import java.util.HashMap;

public class BadgeIconMap {

    /**
     * Maps a badge key (a group prefix plus a level suffix) to a drawable resource id. Any key not
     * put in the static block returns null from get, so callers must null-check before unboxing.
     */
    private static HashMap<String, Integer> iconMap = new HashMap<>();

    static {
        //亲密榜
        iconMap.put("intimacy_1", R.drawable.icon3_qinmi01);
        iconMap.put("intimacy_2", R.drawable.icon3_qinmi02);
        iconMap.put("intimacy_3", R.drawable.icon3_qinmi03);
        iconMap.put("intimacy_4", R.drawable.icon3_qinmi04);
        iconMap.put("intimacy_5", R.drawable.icon3_qinmi05);

        //财富榜
        iconMap.put("wealth_1", R.drawable.icon3_tuhao01);
        iconMap.put("wealth_2", R.drawable.icon3_tuhao02);
        iconMap.put("wealth_3", R.drawable.icon3_tuhao03);
        iconMap.put("wealth_4", R.drawable.icon3_tuhao04);
        iconMap.put("wealth_5", R.drawable.icon3_tuhao05);

        // Key numbers and drawable numbers do not line up in this group: sunflower_1 shows the _02
        // image, sunflower_2 the _01, sunflower_3 the _04 and sunflower_4 the _03. Edit by key,
        // not by image name.
        iconMap.put("sunflower_1", R.drawable.icon_sunflower_02);
        iconMap.put("sunflower_2", R.drawable.icon_sunflower_01);
        iconMap.put("sunflower_3", R.drawable.icon_sunflower_04);
        iconMap.put("sunflower_4", R.drawable.icon_sunflower_03);
        //牛斗士
        iconMap.put("bullfight_1", R.drawable.pic_tail_bullfight1);
        iconMap.put("bullfight_2", R.drawable.pic_tail_bullfight2);
        iconMap.put("bullfight_3", R.drawable.pic_tail_bullfight3);
        iconMap.put("bullfight_4", R.drawable.pic_tail_bullfight4);
        iconMap.put("bullfight_5", R.drawable.pic_tail_bullfight5);
        // The charm_vest levels each map to a differently named drawable, so there is no numeric
        // pattern to follow when adding a level.
        iconMap.put("charm_vest_1", R.drawable.pic_wudi_01);
        iconMap.put("charm_vest_2", R.drawable.pic_wangzhe_01);
        iconMap.put("charm_vest_3", R.drawable.pic_wuxian_01);
        iconMap.put("charm_vest_4", R.drawable.pic_feifan_03);
        iconMap.put("charm_vest_5", R.drawable.pic_sishe_03);


        //许愿池
        iconMap.put("vow_pool_vest_1", R.drawable.pic_wishing_01);
        iconMap.put("vow_pool_vest_2", R.drawable.pic_wishing_02);
        iconMap.put("vow_pool_vest_3", R.drawable.pic_wishing_03);
        iconMap.put("vow_pool_vest_4", R.drawable.pic_wishing_04);
        iconMap.put("vow_pool_vest_5", R.drawable.pic_wishing_05);

        //狼人殺
        iconMap.put("werewolf_1", R.drawable.langxingtianxia_a);
        iconMap.put("werewolf_2", R.drawable.langshasifang_a);
        iconMap.put("werewolf_3", R.drawable.langdaowuhen_a);

    }

    /**
     * Returns the boxed resource id, or null when the key is not in the table.
     */
    private static Integer getBadgeIcon(String badge) {
        return iconMap.get(badge);
    }

    /**
     * Asks the user manager for the server-side config of this badge key; the result may be null,
     * and both callers check for that.
     */
    private static VestConfig findGiftDetail(String badge) {
        return ServiceLocator2.get(UserManager.class).getVestConfig(badge);
    }

    /**
     * Resolution order is remote config image first, then the local table. For example, "wealth_2"
     * with no config, or with a config whose image is empty, shows the bundled wealth drawable.
     * "werewolf_4" in the same situation shows nothing.
     */
    public static void setBadgeImage(ImageView iv, String badge) {
        // Hide first, so every path that finds no image ends with the view GONE, and an image from
        // an earlier call on the same view does not stay visible.
        iv.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(badge)) {
            VestConfig vestConfig = findGiftDetail(badge);
            if (vestConfig != null && !TextUtils.isEmpty(vestConfig.getVestImg())) {
                // The transparent color is the default drawable passed to the loader while the
                // remote image is fetched.
                ImageLoadHelper.displayImageWithDefault(vestConfig.getVestImg(),iv, R.color.transparent);
                iv.setVisibility(View.VISIBLE);
            } else {
                Integer iconResId = getBadgeIcon(badge);
                if (iconResId != null) {
                    iv.setImageResource(iconResId);
                    iv.setVisibility(View.VISIBLE);
                }

            }

        }
    }
    /**
     * Unlike setBadgeImage, this method never hides the view first and never falls back to the
     * local table. With an empty key or no config, visibility is left as it was. It also does not
     * check whether the big image URL is empty.
     */
    public static void setBadgeImageAlt(ImageView iv, String badge) {
        if (!TextUtils.isEmpty(badge)) {
            VestConfig vestConfig = findGiftDetail(badge);
            if (vestConfig != null ) {
                ImageLoadHelper.displayImageWithDefault(vestConfig.getVestBigImg(),iv, R.color.transparent);
                iv.setVisibility(View.VISIBLE);
            }
        }
    }
}
