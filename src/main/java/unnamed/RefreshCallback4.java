/*
 * Reloads the identity list fragment's members once a fetch finishes.
 */
package unnamed;

import com.valnetec.common.room.VRIdentityListFragment;

class RefreshCallback4 extends ResultCallback3 {
    final RefreshEventListener adapterHolder;

    RefreshCallback4(RefreshEventListener adapterHolder, Object id){
        super(id);
        this.adapterHolder=adapterHolder;
    }

    @Override
    public void onResult(int code, String message, Object data) {
        // Loading runs whatever the result code, so the list refreshes even after a failed fetch.
        VRIdentityListFragment.loadMembers(adapterHolder.fragment);
    }
}
