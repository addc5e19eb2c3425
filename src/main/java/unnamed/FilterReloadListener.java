/*
 * On a load-more request, asks the VTFilterResultActivity for more data with its current filter
 * parameters and sends the reply to the activity's load-more callback.
 */
package unnamed;

import com.valnetec.coco.voice.activity.VTFilterResultActivity;

public class FilterReloadListener implements LoadMoreCallback5 {
    final /* synthetic */ VTFilterResultActivity activity;

    public FilterReloadListener(VTFilterResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        VTFilterResultActivity.requestData(this.activity, VTFilterResultActivity.getFilterParams(this.activity), VTFilterResultActivity.getLoadMoreCallback(this.activity));
    }
}
