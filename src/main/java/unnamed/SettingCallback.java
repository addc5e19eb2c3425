/*
 * Updates a VRIdentitySettingFragment after a request completes: it ends loading, shows the tag
 * set's size and refreshes the other counts.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.room.VRIdentitySettingFragment;

public class SettingCallback extends ResultCallback3 {

    final VRIdentitySettingFragment fragment;

    public SettingCallback(VRIdentitySettingFragment fragment, Object id) {
        super(id);
        this.fragment=fragment;
    }

    @Override
    public void onResult(int code, String message, Object data) {
        VRIdentitySettingFragment.dismissLoading(fragment);
        // The count comes from MainApi's tag set rather than from the callback's data, and is
        // shown on every result code.
        VRIdentitySettingFragment.getType2Number(fragment).setText(String.valueOf(ServiceLocator2.getService(MainApi.class).getTagSet().size()));
        VRIdentitySettingFragment.getType2Number(fragment).setVisibility(View.VISIBLE);
        VRIdentitySettingFragment.updateCounts(fragment);
    }

}
