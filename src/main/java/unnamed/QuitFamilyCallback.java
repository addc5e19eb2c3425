/*
 * Handles the reply to resigning a post. Success toasts and finishes the manager activity, and -1
 * reports that the user is not a vice leader.
 */
package unnamed;

class QuitFamilyCallback extends ResultCallback3
{
    final QuitFamilyClickListener parent;
    QuitFamilyCallback(QuitFamilyClickListener quitFamilyClickListener, Object owner)
    {
        super(owner);
        parent = quitFamilyClickListener;
    }
    public void onQuit(int code, String message, Void data)
    {
        if (code == 0)
        {
            ToastDialogUtil.showToast("辞职成功");
            parent.activity.finish();
        }
        else if (code == -1)
            ToastDialogUtil.showToast("你不是副族长");
    }

    @Override
    public void onResult(int code, String message, Object data)
    {
        Void v = (Void) data;
        onQuit(code, message, v);
    }
}
