/*
 * Shows the parsed rewards in the task page's reward result view, passing the fixed value 4 and
 * null ahead of the list. It then tells the user manager that the task of this type was rewarded.
 */
package unnamed;

import java.util.ArrayList;

class RewardRunnable implements Runnable {
    final TaskJsBridge bridge;
    final ArrayList rewards;
    final String type;
    RewardRunnable(TaskJsBridge b, ArrayList rewards, String type) {
        this.bridge = b;
        this.rewards = rewards;
        this.type = type;
    }

    @Override
    public void run() {
        bridge.getRewardResultView().showResult(
                4, null,
                rewards);
        ServiceLocator2.get(UserManager.class).onTaskRewarded(String.valueOf(type));
    }
}
