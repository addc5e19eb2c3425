/*
 * Handles the family info reply for the main family fragment. On success it stores the info and
 * redraws the family views; otherwise it toasts the message and code.
 */
package unnamed;

import com.valnetec.coco.family.FamilyMainFragment;

public class FamilyInfoCallback extends ResultCallback3
{
    final FamilyMainFragment fragment;
    public FamilyInfoCallback(FamilyMainFragment fragment, Object owner)
    {
        super(owner);
        this.fragment = fragment;
    }

    @Override
    public void onResult(int code, String message, Object data)
    {
        FamilyInfo info = (FamilyInfo)data;
        onFamilyInfo(code, message, info);
    }

    public void onFamilyInfo(int code, String message, FamilyInfo info)
    {
        if (code == 0)
        {
            FamilyMainFragment.setFamilyInfo(fragment, info);
            FamilyMainFragment.refreshFamilyViews(fragment);
            // Blessing info is requested only when the user belongs to a family, and this check
            // reads the info just stored, so storing must come first.
            if (FamilyMainFragment.getFamilyInfo(fragment).isInFamily())
                FamilyMainFragment.reloadBlessInfo(fragment);
        }
        else
            ToastDialogUtil.showToastWithCode(message, code);
    }
}
