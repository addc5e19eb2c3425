package unnamed;

import com.valnetec.common.base.BaseActivity;
import com.valnetec.common.base.BaseFinishActivity;
import com.valnetec.common.base.BaseKickActivity;

/**
 * Maps each activity kind to its helper: plain activities get a VoiceTeamBarFragment, finish
 * activities a KickGuard, kick activities a BaseKickGuard.
 */
public class PresenterFactory implements ActivityDifferenceModule{
    @Override
    public BaseActivityDelegate createActivityHelper(BaseActivity activity) {
        return newActivityPresenter(activity);
    }

    @Override
    public BaseActivityDelegate createFinishHelper(BaseFinishActivity activity) {
        return newFinishPresenter(activity);
    }

    @Override
    public BaseActivityDelegate createKickHelper(BaseKickActivity activity) {
        return newKickPresenter(activity);
    }

    /**
     * Each call builds a new instance, so helpers are never shared between activities.
     */
    public VoiceTeamBarFragment newActivityPresenter(BaseActivity activity) {
        return new VoiceTeamBarFragment(activity);
    }

    public BaseKickGuard newKickPresenter(BaseKickActivity activity){
        return new BaseKickGuard(activity);
    }

    public KickGuard newFinishPresenter(BaseFinishActivity activity){
        return new KickGuard(activity);
    }
}
