/*
 * Confirm action of the blessing dialog shown to users with no bound phone: it opens the
 * phone-binding screen and passes the main family fragment's simple class name as the caller tag.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.family.FamilyMainFragment;
import com.valnetec.common.me.AuthBindPhoneActivity;

class BindPhoneListener implements View.OnClickListener
{
    final BlessClickListener parent;
    BindPhoneListener(BlessClickListener b)
    {
        parent = b;
    }

    @Override
    public void onClick(View view)
    {
        AuthBindPhoneActivity.start(parent.parent.fragment.getActivity(), FamilyMainFragment.class.getSimpleName());
    }
}
