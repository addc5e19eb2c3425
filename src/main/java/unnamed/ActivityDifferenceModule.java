package unnamed;

import com.valnetec.common.base.BaseActivity;
import com.valnetec.common.base.BaseFinishActivity;
import com.valnetec.common.base.BaseKickActivity;

/**
 * Builds the presenter helpers for each base activity kind.
 */
public interface ActivityDifferenceModule extends DifferenceModule{

    /**
     * Used for plain activities.
     */
    ActivityPresenter createActivityHelper(BaseActivity activity);
    /**
     * Used for activities that handle being kicked.
     */
    ActivityPresenter createKickHelper(BaseKickActivity activity);
    /**
     * Used for activities that handle finishing.
     */
    ActivityPresenter createFinishHelper(BaseFinishActivity activity);
}
