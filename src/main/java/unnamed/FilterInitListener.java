/*
 * On pull-to-refresh, clears the stored filter parameters of the VTFilterResultActivity. It then
 * requests data with whatever getFilterParams now returns, and the activity's data callback
 * receives the reply.
 */
package unnamed;

import com.valnetec.coco.voice.activity.VTFilterResultActivity;

import java.util.Map;

public class FilterInitListener implements RefreshListener6 {
    final /* synthetic */ VTFilterResultActivity activity;

    public FilterInitListener(VTFilterResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        VTFilterResultActivity.setFilterParams(this.activity, (Map) null);
        VTFilterResultActivity.requestData(this.activity, VTFilterResultActivity.getFilterParams(this.activity), VTFilterResultActivity.getDataCallback(this.activity));
    }
}
