/*
 * Presenter for finish-capable activities that adds nothing beyond handing its activity to the
 * kick-handling presenter.
 */
package unnamed;

import com.valnetec.common.base.BaseFinishActivity;

public class BaseFinishActivityPresenter extends KickActivityPresenter {

    /**
     * 初始化
     *
     */
    public BaseFinishActivityPresenter(
			BaseFinishActivity activity) {
    	super(activity);
        
    }
	}
