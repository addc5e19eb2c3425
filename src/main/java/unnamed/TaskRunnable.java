/*
 * Runs on the main thread to pass one taken task to the dispatcher's listener, which lets a
 * sequential dispatcher release the next one.
 */
package unnamed;

class TaskRunnable implements Runnable{

    final TaskDispatcher dispatcher;

    final SortTask task;

    TaskRunnable(TaskDispatcher dispatcher,SortTask task){
        this.dispatcher = dispatcher;
        this.task = task;
    }

    @Override
    public void run() {
        dispatcher.listener.onTaskReady(task);
    }
}
