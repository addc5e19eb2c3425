package unnamed;

/**
 * Passes a topic deletion on to the caller, after TeamTopicManager has dropped the topic.
 */
class TopicDeletedCallback extends ResultCallback3 {
    private final TeamTopicManager manager;
    private final int topicId;
    private final ResultCallback3 callback;

    TopicDeletedCallback(TeamTopicManager manager, int topicId, ResultCallback3 callback) {
        super(callback == null ? null : callback.getOwner());
        this.manager = manager;
        this.topicId = topicId;
        this.callback = callback;
    }

    @Override
    public void onResult(int code, String msg, Object data) {
        if (code == 0) {
            manager.onTopicDeleted(topicId);
        }
        manager.notifyResult(callback, code, msg, data);
    }
}
