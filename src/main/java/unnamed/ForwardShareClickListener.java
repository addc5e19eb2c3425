/*
 * Sends the forward for the conversation selected in ForwardFragment through TaskApi. Conversation
 * type 1 uses the three contact-side TaskApi methods, and every other conversation type uses the
 * three group-side ones. Within each side the fragment's type picks the call. All calls address
 * the target by the conversation's target id and pass the fragment's data and result callback.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.share.ForwardFragment;

public class ForwardShareClickListener implements View.OnClickListener {

    final ForwardFragment fragment;

    public ForwardShareClickListener(final ForwardFragment fragment) {
        super();
        this.fragment = fragment;
    }

    public void onClick(View view) {
        // A conversation must already be selected, normally through ForwardItemClickListener,
        // because selected is dereferenced without a null check.
        Conversation selected = ForwardFragment.getSelectedConversation(fragment);
        if(selected.getmConversationType() == 1) {
            // Type 1 sends the data alone, type 2 adds the description, and any other type passes
            // the type number as an extra argument.
            if(ForwardFragment.getType(fragment) == 1) {
                ServiceLocator2.getService(TaskApi.class).fetchTaskByName(
                        ForwardFragment.getSelectedConversation(fragment).getTargetId(),
                        ForwardFragment.getData(fragment),
                        ForwardFragment.getResultCallback(fragment));
            } else if(ForwardFragment.getType(fragment) == 2) {
                ServiceLocator2.getService(TaskApi.class).fetchTaskByKey(ForwardFragment.getSelectedConversation(fragment).getTargetId(),
                        ForwardFragment.getData(fragment),
                        ForwardFragment.getDescription(fragment),
                        ForwardFragment.getResultCallback(fragment));
            }
            else{
                ServiceLocator2.getService(TaskApi.class).fetchTaskPriority(ForwardFragment.getSelectedConversation(fragment).getTargetId(),
                        ForwardFragment.getData(fragment),
                        ForwardFragment.getType(fragment),
                        ForwardFragment.getResultCallback(fragment));
            }
        } else  {
            // Reached for every conversation type other than 1, not only type 2; the
            // conversation's target id is passed where the group-side calls take a group
            // identifier.
            if(ForwardFragment.getType(fragment) == 1) {
                ServiceLocator2.getService(TaskApi.class).fetchTaskByTitle(ForwardFragment.getSelectedConversation(fragment).getTargetId(),
                        ForwardFragment.getData(fragment),
                        ForwardFragment.getResultCallback(fragment));
            } else if(ForwardFragment.getType(fragment) == 2) {
            	ServiceLocator2.getService(TaskApi.class).fetchTaskByOwner(ForwardFragment.getSelectedConversation(fragment).getTargetId(),
                        ForwardFragment.getData(fragment),
                        ForwardFragment.getDescription(fragment),
                        ForwardFragment.getResultCallback(fragment));
            }
            else{
                ServiceLocator2.getService(TaskApi.class).fetchTaskByPriority(ForwardFragment.getSelectedConversation(fragment).getTargetId(),
                        ForwardFragment.getData(fragment),
                        ForwardFragment.getType(fragment),
                        ForwardFragment.getResultCallback(fragment));
            }
        }

    }
}
