package unnamed;

/**
 * The daily tasks as the first-generation welfare screens ask for them (AccountManager keeps the
 * task state): UserManager's calls under their names.
 */
public interface TaskService extends UserManager {

    /** task.user_task_summarize: refreshes the count of task rewards waiting. */
    default void refreshTaskState() {
        requestTaskSummarize();
    }

    /** The signed-in user, whose level the task rewards follow. */
    default AccountInfo getTaskLevel() {
        return getMyAccount();
    }

    /** The quiz page's url, signed for the user. */
    default void requestQuiz(String url, ResultCallback3 callback) {
        requestLoginUrl(url, callback);
    }
}
