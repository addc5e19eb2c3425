/*
 * Chat controller with no conversation. It passes null views to the superclass, and
 * getConversation always returns null.
 */
package unnamed;

public class NullChatFragment extends ChatViewController {

    @Override
    protected Conversation getConversation() {
        return null;
    }

    protected NullChatFragment() {
        super(null, null);
    }

}
