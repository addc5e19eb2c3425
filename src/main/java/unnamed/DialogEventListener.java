/*
 * Bridges bus events into DialogTaskManager. A SortTask payload is queued with addTask; any other
 * payload, null included, is only logged.
 */
package unnamed;

class DialogEventListener implements EventListener<Object> {
    final DialogTaskManager owner;

    DialogEventListener(DialogTaskManager owner) {
        this.owner = owner;
    }

    @Override
    public void onEvent(String event, Object params) {
        if (params != null && params instanceof SortTask) {
            this.owner.addTask((SortTask) params);
        } else {
            Logger2.log("GlobalDialogControl", "注册的事件参数类型不符! params = " + (params == null ? "null" : params.toString()));
        }

    }
}
