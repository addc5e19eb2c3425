/*
 * Receives each task the dispatcher releases and forwards it only to the most recently added
 * callback. With no callbacks, the task is not delivered and clearTasks is called, which calls the
 * dispatcher's scheduleNext.
 */
package unnamed;

class DialogTaskCallback implements TaskListener<Object> {
    final DialogTaskManager owner;

    DialogTaskCallback(DialogTaskManager owner) {
        this.owner = owner;
    }

    @Override
    public void onTaskReady(SortTask<Object> task) {
        Logger2.log("GlobalDialogControl", "onNewTask,mCallbackList size == " + this.owner.callbacks.size() + ",task = " + task);
        if (this.owner.callbacks.isEmpty()) {
            this.owner.clearTasks();
        } else {
            // hand the task to the most recently added callback
            ((TaskListener) this.owner.callbacks.get(this.owner.callbacks.size() - 1)).onTaskReady(task);
        }

    }
}
