/*
 * Lets an AuthTask be dismissed through the Dismissable interface; dismiss() passes the held task
 * to AuthTask.a.
 */
package unnamed;

import com.alipay.sdk.app.AuthTask;

public final class AuthTaskCallback implements Dismissable {

    final AuthTask task;

    public AuthTaskCallback(AuthTask task) {
        this.task = task;
    }

    @Override
    public final void dismiss() {
        AuthTask.a(task);
    }

}
