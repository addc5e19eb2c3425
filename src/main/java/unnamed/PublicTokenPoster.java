/*
 * Posts its stored LoginEvent on the event bus when run; LoginStateHandler schedules it on the
 * main looper after a successful login.
 */
package unnamed;

class PublicTokenPoster implements Runnable {
    final LoginStateHandler owner;
    final LoginEvent event;

    PublicTokenPoster(LoginStateHandler owner, LoginEvent event) {
        this.owner = owner;
        this.event = event;
    }

    @Override
    public void run() {
        EventBus.getInstance().post("com.valnetec.core.manager.event.AccountEvent.TYPE_ON_FRIST_GET_PUBLIC_TOKEN", this.event);
    }
}
