/*
 * Wraps a payload with a priority and its creation time so tasks can be ordered: lower priority
 * value first, then earlier creation first.
 */
package unnamed;

public class SortTask<T> implements Comparable {

    public SortTask(T data) {
        this.data = data;
        this.time = System.currentTimeMillis();
    }

    @Override
    public int compareTo(Object another) {
        return compareTask((SortTask) another);
    }

    private T data;

    public T getData() {
        return data;
    }


    private long time;
    private int priority;

    public int compareTask(SortTask task) {
        // Example: priorities 1 and 3 give -2, so the first sorts earlier; with equal priorities
        // the creation-time difference in milliseconds decides, cast to int.
        if (this.priority - task.priority != 0) {
            return this.priority - task.priority;
        } else {
            return (int) (this.time - task.time);
        }
    }

    @Override
    public String toString() {
        return "SortTaskParams{" +
                "data=" + data +
                ", priority=" + priority +
                ", time=" + time +
                '}';
    }
}
