/*
 * Receives the server reply to an appoint, revoke or hand-over request sent from the
 * member-appointment fragment, closes the loading indicator and shows a toast chosen by the
 * request mode and result code. The mode fixed at construction picks the branch: 99 is revocation,
 * 2 and 3 are appointment, and 1 is handing over the post. Only a successful revocation asks the
 * fragment to load its member list again.
 */
package unnamed;

import com.valnetec.coco.family.FamilyMemberAppointFragment;

public class AppointResultCallback extends ResultCallback3
{
    final FamilyMemberAppointFragment fragment;
    /**
     * Request kind given by the caller; a value other than 99, 1, 2 or 3 only closes the loading
     * indicator and shows nothing.
     */
    final int mode;
    public AppointResultCallback(FamilyMemberAppointFragment fragment, Object owner, int mode)
    {
        super(owner);
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public void onResult(int code, String message, Object data)
    {
        // The payload carries nothing for this request, so the cast only adapts it to the typed
        // handler.
        Void v = (Void)data;
        onAppointResult(code, message, v);
    }

    public void onAppointResult(int result, String message, Void data)
    {
        // This runs before any branch, so the loading indicator closes whatever the mode or code.
        ToastDialogUtil.dismissLoading();
        if (mode == 99)
        {
            // Result 0 is success, -3 and -4 get fixed messages, and any other code is shown with
            // its message and number.
            if (result == 0)
            {
                ToastDialogUtil.showToast("撤销成功");
                // After a revocation the members are fetched again so the list is redrawn;
                // appointments do not reload here.
                FamilyMemberAppointFragment.requestMembers(fragment);
            }
            else if (result == -3)
            {
                ToastDialogUtil.showToast("权限不足");
            }
            else if (result == -4)
            {
                ToastDialogUtil.showToast("设置达到上限");
            }
            else
            {
                ToastDialogUtil.showToastWithCode(message, result);
            }
        }
        else if (mode == 2)
        {
            if (result == 0)
            {
                ToastDialogUtil.showToast("任命成功");
            }
            else if (result == -3)
            {
                ToastDialogUtil.showToast("权限不足");
            }
            else if (result == -4)
            {
                ToastDialogUtil.showToast("设置达到上限");
            }
            else
            {
                ToastDialogUtil.showToastWithCode(message, result);
            }
        }
        else if (mode == 3)
        {
            if (result == 0)
            {
                ToastDialogUtil.showToast("任命成功");
            }
            else if (result == -3)
            {
                ToastDialogUtil.showToast("权限不足");
            }
            else if (result == -4)
            {
                ToastDialogUtil.showToast("设置达到上限");
            }
            else
            {
                ToastDialogUtil.showToastWithCode(message, result);
            }
        }
        else
        {
            if (mode == 1)
            {
                // Hand-over reports only success or the raw code; -3 and -4 get no special text in
                // this branch.
                if (result == 0)
                {
                    ToastDialogUtil.showToast("让位成功");
                    return;
                }
                else
                {
                    ToastDialogUtil.showToastWithCode(message, result);
                    return;
                }
            }
        }
    }
}
