/*
 * Delayed task that publishes a gift message into the manager's message list. Tasks are stored in
 * manager.recallTasks under their gift message id. A task does its work only if it is still the
 * stored entry when it runs, so replacing or removing the entry cancels it. On success it also
 * passes an honor-change text to getEntryName.
 */
package unnamed;

class MessageSendTask implements Runnable {
    public GiftMessageInfo info;
    final VoiceRoomManager manager;
    public ChatMessage template;

    public MessageSendTask(VoiceRoomManager voiceRoomManager, ChatMessage template, GiftMessageInfo giftMessageInfo) {
        this.manager = voiceRoomManager;
        this.template = template;
        this.info = giftMessageInfo;
    }

    @Override
    public void run() {
        Runnable r;
        // The get and the conditional remove happen together under lockRecall, so a replacement
        // made by another thread cannot slip in between them.
        synchronized (manager.lockRecall) {
            r = (Runnable) this.manager.recallTasks.get(this.info.getGiftMessageId());
            if (r == this) {
                this.manager.recallTasks.remove(this.info.getGiftMessageId());
            }
        }
        if (r == this) {
            // The content is set on a copy, so the shared template keeps its original content.
            ChatMessage m = this.template.copy();
            m.setContent(GiftMessageInfo.toJson(this.info.getGiftMessageId(), this.info.getToUid(), this.info.getNum(), this.info.isLeader(), this.info.getToName(), this.info.getConfigId(), this.info.getOwnerHonor(), this.info.getMoneyType()));
            synchronized (this.manager.lockPending) {
                this.manager.messageList.add(m);
                EventManager.getInstance().post("com.valnetec.core.manager.event.VoiceTeamEvent.TYPE_ON_VT_MESSAGE_LIST_UPDATED", new IndexedValue());
            }
            // The honor text is built only for non-common messages with a nonzero honor. For
            // example, 5 gives "威望+5" and -3 gives "威望-3", because a negative number already
            // carries its minus sign.
            if (!this.template.isComMsg() && this.info.getOwnerHonor() != 0) {
                String val;
                if (this.info.getOwnerHonor() >= 0) {
                    val = "威望+" + this.info.getOwnerHonor();
                } else {
                    val = "威望" + this.info.getOwnerHonor();
                }
                this.manager.getEntryName(val);
            }
        }
    }
}
