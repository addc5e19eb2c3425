/*
 * Subscriber that, on any event it receives, refreshes the owning push manager's alias and then
 * its user account. It ignores the event name and content.
 */
package unnamed;

/**
 *登录状态监听器
 */

class LoginStatusListener implements EventSubscriber {
    final PushManager owner;

    LoginStatusListener(PushManager owner) {
        this.owner = owner;
    }

    @Override
    public void onEvent(String eventName, Object eventData) {
        onLoginStatusChanged(eventName, (LoginStatusEvent) eventData);
    }

    public void onLoginStatusChanged(String eventName, LoginStatusEvent event) {
        owner.setDefaultAlias2();
        owner.setDefaultUserAccount2();
    }
}
