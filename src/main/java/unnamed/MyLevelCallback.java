/*
 * Logs the result of a level request; on success it logs the level already held in
 * owner.myAccount, and the attached map is cast but never read.
 */
package unnamed;

import java.util.Map;

class MyLevelCallback extends ResultCallback3 {
    final AccountManager owner;

    MyLevelCallback (AccountManager owner, Object tag) {
        super(tag);
        this.owner = owner;
    }

    @Override
    public void onResult(int code, String msg, Object attach) {
        handleMyLevel(code, msg, (Map)attach);
    }


    public void handleMyLevel(int code, String msg, Map attach)
    {
        if (code == 0)
        {
            Logger.i(owner.tag, "获取到我的等级.等级值:" + owner.myAccount.getCurrentLevel());
        }
        else
        {
            Logger.i(owner.tag, "获取我的等级失败.");
        }
    }
}
