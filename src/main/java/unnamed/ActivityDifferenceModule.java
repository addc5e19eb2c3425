/*
 * Contract for creating the delegate behind each activity kind (plain, kick, finish);
 * DifferenceHandler stores the implementation under this interface's class.
 */
package unnamed;

import com.valnetec.common.base.BaseActivity;
import com.valnetec.common.base.BaseFinishActivity;
import com.valnetec.common.base.BaseKickActivity;

public interface ActivityDifferenceModule extends DifferenceModule{

    BaseActivityDelegate createActivityHelper(BaseActivity activity);
    BaseActivityDelegate createKickHelper(BaseKickActivity activity);
    BaseActivityDelegate createFinishHelper(BaseFinishActivity activity);
}
