/*
 * Builds the per-activity delegates behind ActivityDifferenceModule: each interface method
 * forwards to a public new* method that constructs a fresh presenter around the given activity.
 * The new* methods return the concrete presenter types, so code holding this class directly can
 * skip the BaseActivityDelegate upcast. No instance is cached or shared between calls.
 */
package unnamed;

import com.valnetec.common.base.BaseActivity;
import com.valnetec.common.base.BaseFinishActivity;
import com.valnetec.common.base.BaseKickActivity;

public class ActivityDifferenceFactory implements ActivityDifferenceModule{

    @Override
    public BaseActivityDelegate createActivityHelper(BaseActivity activity) {
        return newActivityHelper(activity);
    }

    @Override
    public BaseActivityDelegate createKickHelper(BaseKickActivity activity) {
        return newKickHelper(activity);
    }

    @Override
    public BaseActivityDelegate createFinishHelper(BaseFinishActivity activity) {
        return newFinishHelper(activity);
    }

    public RoomActivityPresenter newActivityHelper(BaseActivity activity){
        return new RoomActivityPresenter(activity);
    }

    public KickActivityPresenter newKickHelper(BaseKickActivity activity){
        return new KickActivityPresenter(activity);
    }

    public BaseFinishActivityPresenter newFinishHelper(BaseFinishActivity activity){
        return new BaseFinishActivityPresenter(activity);
    }
}
