/*
 * Takes a single group id from a server reply and, on success, asks GroupApi for that group's
 * details. The answer goes to FansGroupListCallback, which rebuilds the fragment's group lists.
 */
package unnamed;

import com.valnetec.coco.voice.fragment.VRSetFansGroupFragment;

import java.util.ArrayList;

public class ConfirmFansGroupCallback extends ResultCallback3 {
    final VRSetFansGroupFragment fragment;
    
    public ConfirmFansGroupCallback(VRSetFansGroupFragment fragment, Object outerClass) {
        super(outerClass);
        this.fragment = fragment;
    }
    
    @Override
    public void onResult(int code, String msg, Object data) {
        handleFansGroupIds(code, msg, (Integer) data);
    }
    
    public void handleFansGroupIds(int code, String msg, Integer groupId) {
        // Any nonzero code is dropped without a toast, a log or a reload.
        if (code == 0) {
            ArrayList<Integer> ids = new ArrayList<>();
            ids.add(groupId);
            ServiceLocator2.getService(GroupApi.class).fetchGroupsByIds(ids, 
                new FansGroupListCallback(this, fragment));
        }
    }
}
