/*
 * Message task contract over ChatMessage and ImageInfo: int-keyed updates and lookups, fetches
 * that report an Integer or a ChatMessage list, and counts. The four defaults at the end send red
 * bag messages by forwarding to abstract fetch calls, mapping their arguments by position. The
 * friend and group variants of each pair reach different calls with identical signatures, so
 * calling the wrong one still compiles.
 */
package unnamed;

import java.util.List;

public interface TaskApi extends BaseCallback {
    /**
     * Takes two ints and returns an int, in the shape of a comparator.
     */
    int compareTasks(int first, int second);

    void refreshTasks();

    void removeTask(int id);

    void fetchTaskWithRange(int id, int from, int to, String name, String note, ResultCallback3<Integer> callback);

    void fetchTasks(int id, int page, ResultCallback3<List<ChatMessage>> callback);

    void updateTaskName(int id, int type, String name);

    void assignTask(int id, ImageInfo image);

    void assignTaskWithNote(int id, ImageInfo image, String note);

    void renameTask(int id, String name);

    void updateTaskPriority(int id, String name, int priority);

    void fetchTaskPriority(int id, String name, int priority, ResultCallback3<Integer> callback);

    void fetchTaskByName(int id, String name, ResultCallback3<Integer> callback);

    void updateTaskNote(int id, String name, String note);

    void fetchTaskWithPriority(int id, String name, String note, int priority, ResultCallback3<Integer> callback);

    void fetchTaskByKey(int id, String key, String value, ResultCallback3<Integer> callback);

    void updateTaskDetails(int id, String name, String title, String note);

    void fetchTaskDetails(int id, String name, String title, String note, String owner, String extra, ResultCallback3<Integer> callback);

    void setTaskFlag(int id, String name, boolean flag);

    void addTask(ChatMessage message);

    void completeTask(int id);

    void fetchTaskRange(int id, int from, int to, String name, String note, ResultCallback3<Integer> callback);

    void unassignTask(int id, ImageInfo image);

    void deleteTaskByName(int id, String name);

    void fetchTaskByPriority(int id, String name, int priority, ResultCallback3<Integer> callback);

    void fetchTaskByTitle(int id, String title, ResultCallback3<Integer> callback);

    void updateTaskTitle(int id, String title, String note);

    void fetchTaskByDue(int id, String name, String due, int priority, ResultCallback3<Integer> callback);

    void fetchTaskByOwner(int id, String name, String owner, ResultCallback3<Integer> callback);

    void updateTask(ChatMessage message);

    void removeTaskItem(ChatMessage message);

    void archiveTask(int id, String name);

    void moveTask(int id, String from, String to);

    void reorderTask(ChatMessage message);

    void restoreTask(ChatMessage message);

    int getTaskCount();

    int getOpenTaskCount();

    /** A red bag message (type 25) to a friend, under the red bag screens' name. */
    default void sendRedbag(int uid, String redbagId, String msg, int type, ResultCallback3<Integer> callback) {
        // Slots: uid goes to id, msg to name, redbagId to note and type to priority. msg and
        // redbagId swap order on the way, and since both are Strings a mix-up is silent.
        fetchTaskWithPriority(uid, msg, redbagId, type, callback);
    }

    /** A red bag message (type 25) to a group. */
    default void sendRedbagReply(int groupId, String redbagId, String msg, int type, ResultCallback3<Integer> callback) {
        // Uses the same slots as sendRedbag but calls fetchTaskByDue, with redbagId in due; e.g.
        // groupId 7, redbagId "r1", msg "hi" and type 25 become (7, "hi", "r1", 25).
        fetchTaskByDue(groupId, msg, redbagId, type, callback);
    }

    /** "A red bag was taken" (type 26) to a friend: who sent it, who took it. */
    default void notifyRedbagOpened(int uid, int sendId, int receiveId, String sendName, String receiveName, ResultCallback3<Integer> callback) {
        // sendId and receiveId go to from and to, and sendName and receiveName go to name and
        // note, in the order given.
        fetchTaskRange(uid, sendId, receiveId, sendName, receiveName, callback);
    }

    /** "A red bag was taken" (type 26) to a group. */
    default void notifyRedbagOpenedReply(int groupId, int sendId, int receiveId, String sendName, String receiveName, ResultCallback3<Integer> callback) {
        // Uses the same mapping as notifyRedbagOpened, but calls fetchTaskWithRange.
        fetchTaskWithRange(groupId, sendId, receiveId, sendName, receiveName, callback);
    }
}
