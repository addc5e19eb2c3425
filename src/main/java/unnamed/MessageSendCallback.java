/*
 * After a gift is sent, asks the task API to fetch task priority for the chat target and action.
 * When the order reports a non-zero owner honor, it also renames the conversation's task with a
 * note carrying that value.
 */
package unnamed;

import com.valnetec.coco.activity.SingletonChatActivity;

public class MessageSendCallback implements GiftSendListener{
    final SingletonChatActivity activity;


    public MessageSendCallback(SingletonChatActivity activity){
        this.activity = activity;
    }
    @Override
    public void onGiftSent(GiftOrderInfo order, String action) {
        ServiceLocator2.get(TaskApi.class).fetchTaskPriority(activity.getTargetId(), action, 22, null);

        if (order != null && order.getOwnerHonor() != 0) {
            int priority = order.getOwnerHonor();
            String note;
            // A positive honor gets an explicit plus, so 3 becomes "+3", while a negative one
            // already carries its sign, so -2 stays "-2". Zero never reaches this branch.
            if (priority >= 0) {
                note = activity.getString(2131034161) + "+" + priority;
            } else {
                note = activity.getString(2131034161) + priority;
            }
            ServiceLocator2.get(TaskApi.class).updateTaskName(
                    activity.conversation.getmConversationType(), activity.conversation.getTargetId(), note);
        }
    }
}
