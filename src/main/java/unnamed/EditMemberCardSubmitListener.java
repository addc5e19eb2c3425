/*
 * Submit handler for a member's group card. With a member loaded, it shows a progress text and
 * stores the typed card on the fragment. It then sends the card with the current user's uid and
 * the member's group and member uids; the result goes to memberLoader.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.fragment.group.EditMemberCardFragment;

public class EditMemberCardSubmitListener implements View.OnClickListener {

    final EditMemberCardFragment fragment;

    public EditMemberCardSubmitListener(EditMemberCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.getMember() != null) {
            fragment.updateCard("提交修改中…");
            fragment.setCard(fragment.getCardInput().getText().toString());
            int uid = ServiceLocator2.get(UserManager.class).getUser().uid;
            ServiceLocator2.get(GroupApi.class).fetchGroupByName(uid,
                    fragment.getMember().getGroup_uid(),
                    fragment.getMember().getMem_uid(), fragment.getCard(), fragment.memberLoader);
        }
    }
}
