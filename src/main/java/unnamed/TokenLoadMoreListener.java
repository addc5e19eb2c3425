/*
 * Loads the next page of public topics on the forum home's third page by advancing the fragment's
 * page counter and then requesting a page.
 */
package unnamed;

import com.valnetec.coco.team_topic.fragment.TTPage3Fragment;

/**
 * Asks the public topics for their next page.
 */
public class TokenLoadMoreListener implements LoadMoreCallback5 {
    final TTPage3Fragment fragment;

    public TokenLoadMoreListener(TTPage3Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        TTPage3Fragment.incrementAndGetPage(fragment);
        TTPage3Fragment.requestPage(fragment);
    }
}
