/*
 * Handles the reply to answering a request shown on the main family fragment. It refreshes the
 * member list, refreshes family info after a successful mode-1 answer and shows the invite result,
 * then marks the request handled in the views, in the stored copy and through an update event.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.family.FamilyMainFragment;

public class FamilyBlessCallback extends ResultCallback3
{
    final FamilyMainFragment fragment;
    final int mode;
    public FamilyBlessCallback(FamilyMainFragment fragment, Object owner, int mode)
    {
        super(owner);
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public void onResult(int code, String message, Object data)
    {
        FamilyMainFragment.refreshMemberList(fragment);
        if (code == 0 && mode == 1)
            FamilyMainFragment.refreshFamilyInfo(fragment);
        FamilyJoinUtil.showInviteResult(mode, code, message);
        // The request is flagged with state 3 and saved through the cart API so the handled state
        // outlives these views; this happens whatever the result code.
        FamilyMainFragment.getFriendRequest(fragment).setHas_agreed(3);
        FamilyMainFragment.getHandledStatusText(fragment).setText("已处理");
        FamilyMainFragment.getHandledStatusText(fragment).setVisibility(View.VISIBLE);
        FamilyMainFragment.getRequestActionsView(fragment).setVisibility(View.GONE);
        ServiceLocator2.get(CartApi.class).updateCartItem(FamilyMainFragment.getFriendRequest(fragment));
        int i = 0;
        // The updated request is posted under the system-message update event, so listeners of
        // that event can redraw it.
        MessageEvent2 event = new MessageEvent2(i, FamilyMainFragment.getFriendRequest(fragment));
        EventManager.getInstance().post("com.valnetec.core.manager.event.SystemMessageEvent.TYPE_ON_SYSTEM_MESSAGE_UPDATE", event);
    }
}
