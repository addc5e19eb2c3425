/*
 * Single shared gateway to a remote service and a push service, both obtained from a proxy factory
 * for one URL. execute hands each request to a background upload task and blocks until that task
 * stores a reply in the static response field or the wait runs out. checkValid sends an encrypted
 * JSON string to the service and reads its success flag.
 */
package unnamed;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public final class RemoteServiceManager implements RequestHandler {
    private static RemoteServiceManager instance = null;
    /**
     * Shared across calls and written by the upload task; executions are run one at a time under
     * EXECUTE_LOCK so each takes its own response.
     */
    static volatile Response response;
    private static final Object EXECUTE_LOCK = new Object();
    private RemoteService service = null;
    private ServiceLocator factory = null;
    PushService pushService = null;

    private RemoteServiceManager(Context context, String url) {
        HttpResult result = new HttpResult();
        result.setContent(url);
        this.factory = new ProxyClientFactory(context);
        this.service = this.factory.fetch(RemoteService.class, result);
        this.pushService = this.factory.fetch(PushService.class, result);
    }

    /**
     * The context and url matter only on the first call; later calls return the existing instance
     * whatever they pass.
     */
    public static synchronized RemoteServiceManager getInstance(Context context, String url) {
        RemoteServiceManager remoteServiceManager;
        synchronized (RemoteServiceManager.class) {
            if (instance == null) {
                instance = new RemoteServiceManager(context, url);
            }
            remoteServiceManager = instance;
        }
        return remoteServiceManager;
    }

    // Runs the request on a new thread and polls for its response for up to 300 seconds.
    @Override
    public final Response execute(Request request) throws InterruptedException {
        synchronized (EXECUTE_LOCK) {
            // Without a push service no task runs, and whatever response is stored is returned
            // unchanged.
            if (this.pushService != null) {
                // Cleared before the task starts, so a reply from an earlier call cannot end this
                // wait.
                response = null;
                new Thread(new StaticDataUploadTask(this, request)).start();
                // 300000 ms in 50 ms steps: the loop gives up after 6001 sleeps, about 300 s, and
                // then returns the still-null response.
                int timeWait = 300000;
                while (response == null) {
                    int timeWait2 = timeWait;
                    if (timeWait2 < 0) {
                        return response;
                    }
                    Thread.sleep(50);
                    timeWait = timeWait2 - 50;
                }
            }
            return response;
        }
    }

    @Override
    public final boolean checkValid(String strJson) throws JSONException {
        if (StringUtil.isEmpty(strJson)) {
            return false;
        }
        if (this.service != null) {
            String response = null;
            try {
                response = this.service.check(StringUtil.encrypt(strJson));
            } catch (Throwable e) {
            }
            // Any throwable from the call leaves response null, which gives false.
            if (!StringUtil.isEmpty(response)) {
                // A reply that is not JSON, lacks success, or holds a non-boolean value there
                // throws instead of returning false.
                return ((Boolean) new JSONObject(response).get("success")).booleanValue();
            }
        }
        return false;
    }
}
