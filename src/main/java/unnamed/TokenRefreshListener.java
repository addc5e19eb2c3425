package unnamed;

import com.valnetec.coco.team_topic.fragment.TTPage3Fragment;

/**
 * Pulling the public topics reloads them from the first page.
 */
public class TokenRefreshListener implements RefreshListener6 {
    final TTPage3Fragment fragment;

    public TokenRefreshListener(TTPage3Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        TTPage3Fragment.requestFirstPage(fragment);
    }
}
