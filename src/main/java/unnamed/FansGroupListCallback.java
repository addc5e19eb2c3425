/*
 * Rebuilds the fans-group screen from a fetched group list. It clears four collections held by the
 * fragment, refills them through addMyGroups, then rebinds the views and the empty state.
 */
package unnamed;

import com.valnetec.coco.voice.fragment.VRSetFansGroupFragment;

import java.util.ArrayList;

class FansGroupListCallback extends ResultCallback3 {
    final ConfirmFansGroupCallback owner;
    
    FansGroupListCallback(ConfirmFansGroupCallback owner, Object outerClass) {
        super(outerClass);
        this.owner = owner;
    }
    
    @Override
    public void onResult(int code, String msg, Object data) {
        refreshFansGroup(code, msg, (ArrayList<GroupInfo>) data);
    }
    
    public void refreshFansGroup(int pos, String err, ArrayList<GroupInfo> groups) {
        owner.fragment.hideLoading();
        // All four collections are cleared first so that a repeated result does not stack onto the
        // old rows. The bind calls come only after addMyGroups so that they see the new data.
        VRSetFansGroupFragment.getMyGroups(owner.fragment).clear();
        VRSetFansGroupFragment.getFansGroups(owner.fragment).clear();
        owner.fragment.groupTypes.clear();
        VRSetFansGroupFragment.getGroupChildren(owner.fragment).clear();
        // The result code arrives here as pos and is passed to addMyGroups unchanged.
        VRSetFansGroupFragment.addMyGroups(owner.fragment, pos, groups);
        VRSetFansGroupFragment.bindMyGroups(owner.fragment);
        VRSetFansGroupFragment.bindGroupList(owner.fragment);
        VRSetFansGroupFragment.refreshEmptyState(owner.fragment);
    }
}
