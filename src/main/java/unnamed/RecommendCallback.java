/*
 * Result callback that hands the returned banner list to the main fragment's banner display. Code
 * and message are not checked, so the list is shown whatever the outcome.
 */
package unnamed;

import com.valnetec.coco.platform.wolf.RadioWolfMainFragment;

import java.util.List;

/**
 * 推荐广告位结果接受
 */

public class RecommendCallback extends ResultCallback3 {
    final RadioWolfMainFragment fragment;

    public RecommendCallback(RadioWolfMainFragment fragment, Object target) {
        super(target);
        this.fragment = fragment;
    }

    public void onResult(int code, String message, Object value) {
        handleRecommendListResult(code, message, (List<RoomBanner>) value);
    }

    public void handleRecommendListResult(int code, String message, List<RoomBanner> banners)
    {
        RadioWolfMainFragment.showBanners(fragment, banners);
    }
}
