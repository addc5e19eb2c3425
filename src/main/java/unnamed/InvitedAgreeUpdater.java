/*
 * Marks a stored group invitation as agreed when an invite-agree event arrives. It finds the row
 * for that member and group, flags it agreed and read, and writes it back with the manager's
 * change listener so observers refresh.
 */
package unnamed;

import android.database.Cursor;

class InvitedAgreeUpdater implements EventListener
{
    final SystemMessageManager manager;
    
    InvitedAgreeUpdater(final SystemMessageManager manager) {
        this.manager = manager;
    }
    
    @Override
    public void onEvent(final String s, final Object o) {
        this.updateInvitedAgreed(s, (InvitedAgreeEvent)o);
    }
    
    public void updateInvitedAgreed(final String s, final InvitedAgreeEvent invitedAgreeEvent) {
        // When mem_uid is absent from the payload, -1 is used, so the query can only match a row
        // whose obj_uid is -1.
        int memberUid = JsonUtils.getValue(invitedAgreeEvent.data, "mem_uid", Integer.valueOf(-1));
        int groupUid = invitedAgreeEvent.groupUid;
        Logger2.debug("SystemMessageManager", "\u6536\u5230\u6210\u5458\u5165\u7fa4\u7684\u6d88\u606f groupUid =" + groupUid + "; mem_uid = " + memberUid);
        Cursor cursor = null;
        try {
            cursor = this.manager.getDb().query("invited_message", null, "obj_uid = ? and message_type = ? and g_uid = ? ", new String[] { Integer.toString(memberUid), String.valueOf(102), String.valueOf(groupUid) }, null, null, null);
            // Only the first matching row is read. The update's where-arguments come from that
            // row, so all rows sharing its three keys get its values.
            if (cursor != null && cursor.moveToFirst()) {
                final InvitedMessageInfo cursorToMessage = this.manager.cursorToMessage(cursor);
                cursorToMessage.setHas_agreed(1);
                cursorToMessage.setHas_read("has_read");
                this.manager.getDb().update("invited_message", cursorToMessage.toContentValues(), "obj_uid = ? and message_type = ? and g_uid = ? ", new String[] { Integer.toString(cursorToMessage.getObj_uid()), String.valueOf(cursorToMessage.getMessage_type()), String.valueOf(cursorToMessage.getG_uid()) }, this.manager.messageChangeListener);
            }
        }
        catch (Exception ex) {
            // Failures in the query or update are logged and swallowed; the finally block still
            // closes the cursor.
            Logger2.verbose("SystemMessageManager", " updateMessage exception", ex);
        }
        finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
