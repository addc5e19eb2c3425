/*
 * Posted by doReward to the UI thread: shows the joined reward text as a toast and tells
 * UserManager the task id was rewarded.
 */
package unnamed;

class TaskRewardRunnable implements Runnable {
    final TaskJsBridge2 bridge;
    final String message;
    final String taskId;

    TaskRewardRunnable(TaskJsBridge2 bridge, String message, String taskId) {
        this.bridge = bridge;
        this.message = message;
        this.taskId = taskId;
    }

    @Override public void run() {
        ToastDialogUtil.showToast(message);
        // String.valueOf turns a null taskId into "null".
        ServiceLocator2.get(UserManager.class).onTaskRewarded(String.valueOf(taskId));
    }
}
