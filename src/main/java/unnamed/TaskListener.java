/*
 * Callback a TaskDispatcher invokes on the main thread for each task it takes.
 */
package unnamed;

public interface TaskListener<T> {
    void  onTaskReady(SortTask<T> task);
}
