/*
 * A process-wide singleton that wraps each HttpRequest in a RequestHolder and a RequestFutureTask.
 * It calls the request host's onStart, then queues the task on a pool of three threads.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Runs HttpRequests on a small thread pool; each result reaches the request's host through
 * RequestFutureTask.
 */
public class RequestManager implements TaskSubmitter {
    private static RequestManager instance;
    private final Context context;
    private final ExecutorService executor = Executors.newFixedThreadPool(3, new NamedThreadFactory("request"));

    private RequestManager(Context context) {
        this.context = context;
    }

    public static synchronized RequestManager getInstance(Context context) {
        if (instance == null) {
            // Stores the application context, so the long-lived singleton does not keep a
            // passed-in activity alive.
            instance = new RequestManager(context.getApplicationContext());
        }
        return instance;
    }

    public Context getContext() {
        return context;
    }

    @Override
    public Future<BinaryPayload> submit(ManagedItem task) {
        // Every submitted ManagedItem must be an HttpRequest; any other type throws
        // ClassCastException here.
        RequestHolder holder = new RequestHolder((HttpRequest) task);
        RequestFutureTask future = new RequestFutureTask(this, holder, holder);
        if (task.getHost() != null) {
            task.getHost().onStart(task);
        }
        executor.execute(future);
        return future;
    }
}
