/*
 * Click handler that sends a back press to the activity hosting the admin-adding fragment, as if
 * the device back key were used.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.fragment.group.AddGroupAdminFragment;

public class AddGroupAdminBackListener implements View.OnClickListener
{
    final AddGroupAdminFragment fragment;
    
    public AddGroupAdminBackListener(final AddGroupAdminFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onClick(final View view) {
        // onBackPressed, rather than finish, leaves the outcome to the activity's own back
        // handling.
        this.fragment.getActivity().onBackPressed();
    }
}
