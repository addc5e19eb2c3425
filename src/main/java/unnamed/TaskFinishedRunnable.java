/*
 * Posted by scheduleNextDelayed to clear the dispatcher's running flag on the main thread once the
 * delay has passed.
 */
package unnamed;

class TaskFinishedRunnable implements Runnable{
    final TaskDispatcher dispatcher;

    TaskFinishedRunnable(TaskDispatcher dispatcher){
        this.dispatcher = dispatcher;
    }

    @Override
    public void run() {
        dispatcher.taskRunning = false;
    }
}
