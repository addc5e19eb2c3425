/*
 * Drives the task centre end to end against a local BackendServer. It signs in, waits for the
 * welfare counter summary to answer with code 0, opens TaskMainActivity and reads the HTML its
 * WebView was loaded with. No script runs in the shadow WebView, so the test pulls the doReward
 * arguments out of that HTML with a regex and calls the "Task" bridge itself. It then re-requests
 * the task list until the HTML reports the task rewarded. The finally block logs out and stops the
 * server even when an assertion fails.
 */
package com.valnetec.coco.task.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import com.valnetec.coco.AppHost;
import com.valnetec.coco.SignedIn;

import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import backend.BackendServer;
import unnamed.LdSessionManager;
import unnamed.ResultCallback3;
import unnamed.ServiceLocator2;
import unnamed.TaskJsBridge;
import unnamed.UserManager;
import unnamed.WelfareService;

/**
 * A14: the task centre shows the day's tasks from the server; once the sign-in task is done, the
 * page's claim link (doReward) claims it and the server marks it rewarded.
 */
@RunWith(RobolectricTestRunner.class)
@Category(AppHost.class)
public class TaskRewardAppTest {

    @Test
    public void claimTheSignInTaskReward() throws Exception {
        BackendServer server = BackendServer.start();
        try {
            final AppHost host = SignedIn.start(server, "13800000001", "Ann");
            // A one-element array lets the anonymous callback store a result that the later lambda
            // can read, since both may only capture effectively final locals.
            final boolean[] signed = new boolean[1];
            ServiceLocator2.get(WelfareService.class).fetchCounterSummary(new ResultCallback3<Map>(null) {
                @Override
                public void onResult(int code, String msg, Map data) {
                    signed[0] = code == 0;
                }
            });
            // The task page is opened only after the summary answers with code 0; any other code
            // leaves the flag false and the wait never ends.
            SignedIn.until(host, () -> signed[0]);

            TaskMainActivity.start(host.current());
            final Activity tasks = host.run(0);
            assertEquals(TaskMainActivity.class, tasks.getClass());
            final WebView page = TaskMainActivity.getWebView((TaskMainActivity) tasks);
            // The page HTML arrives asynchronously, so inspecting it before loadDataWithBaseURL
            // has been called would read null.
            SignedIn.until(host, () -> shadowOf(page).getLastLoadDataWithBaseURL() != null);
            assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("Sign in: done, reward waiting"));

            // the task's claim link (no script runs here): the page calls Task.doReward with the task and its reward
            Matcher link = Pattern.compile("javascript:Task\\.doReward\\('(\\w+)', '([^']*)'\\)")
                    .matcher(shadowOf(page).getLastLoadDataWithBaseURL().data);
            // find() must succeed before group(1) and group(2) are read, or Matcher throws
            // IllegalStateException.
            assertTrue(link.find());
            TaskJsBridge bridge = (TaskJsBridge) shadowOf(page).getJavascriptInterface("Task");
            // The reward argument sits in markup, so its double quotes appear as &quot;. For
            // example, a group 2 of {&quot;n&quot;:5} becomes {"n":5}, the text a browser would
            // hand the bridge.
            bridge.doReward(link.group(1), link.group(2).replace("&quot;", "\""));
            // Runs the main-thread work the bridge call posted before the server is polled.
            host.run(0);
            final UserManager users = ServiceLocator2.get(UserManager.class);
            final String[] html = new String[1];
            // The condition runs on each check, but a new request is sent only while the last
            // answer is missing or lacks "Sign in: rewarded", so requests stop once the rewarded
            // state is seen.
            SignedIn.until(host, () -> {
                if (html[0] == null || !html[0].contains("Sign in: rewarded")) {
                    users.requestTaskList(false, new ResultCallback3<String>(null) {
                        @Override
                        public void onResult(int code, String msg, String data) {
                            html[0] = data;
                        }
                    });
                }
                return html[0] != null && html[0].contains("Sign in: rewarded");
            });
        } finally {
            // Logging out in finally keeps the session singleton from carrying this user into
            // later tests.
            LdSessionManager.getInstance().logout();
            server.stop();
        }
    }
}
