/*
 * Subclass adding nothing to BaseKickGuard; all its behaviour is inherited.
 */
package unnamed;

import com.valnetec.common.base.BaseKickActivity;

public class KickGuard extends BaseKickGuard {
    public KickGuard(BaseKickActivity activity) {
        super(activity);
    }
}
