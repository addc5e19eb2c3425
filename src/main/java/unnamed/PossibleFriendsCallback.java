/*
 * Handles the result of fetching possibly known contacts by logging a warning with the result code
 * and message when the code is nonzero; code 0 leads to no action.
 */
package unnamed;

import java.util.List;

class PossibleFriendsCallback extends ResultCallback3 {
    final ContactManager owner;

    PossibleFriendsCallback(ContactManager owner, Object context) {
        super(context);
        this.owner = owner;
    }

    @Override
    public void onResult(int code, String msg, Object data) {
        logFetchFailure(code, msg, (List) data);
    }

    public void logFetchFailure(int rstCode, String msg, List<ContactInfo> list) {
        if (rstCode != 0) {
            Logger2.warn(this.owner.tag, "获取可能认识的联系人失败,code=" + rstCode + ",原因:" + msg);
        }
    }
}
