package unnamed;

/**
 * The chat message manager's contract, as ChatMessageManager implements it: the same calls as
 * TaskApi, which most callers ask for.
 */
public interface MessageService extends TaskApi {
    /** Inserts a local tip message (conversation type, target) into the chat. */
    void sendSystemMessage(int conversationType, int targetId, String content);

    /** TaskApi's name for sendSystemMessage. */
    @Override
    default void updateTaskName(int id, int type, String name) { sendSystemMessage(id, type, name); }
}
