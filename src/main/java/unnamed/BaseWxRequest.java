/*
 * send() queues perform() on a shared pool of four threads. perform() calls buildRequest, then
 * tries exchange() up to retries + 1 times, and exchange() reads the answer and hands it to
 * deliverResult, which calls parseBytes and then deliver. Subclass hooks report failure through
 * fail(), which only sets failed, failCode and failMsg; perform() and deliverResult() clear failed
 * before calling the hook and check it after. Every outcome reaches the callback as a Runnable
 * posted to the handler, after onError has run on the calling thread. The cancelled flag is polled
 * between attempts, between download chunks and after the read.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One HTTP request. A subclass builds it (buildRequest) and parses the answer (parseBytes);
 * send() runs it on a worker thread and hands the result to the callback on the handler's thread
 * (the main thread when the handler is null): code 0 with the parsed result, or an error code.
 * <p>
 * RequestData method 0 is a GET with the params in the query; a GET with a body downloads the
 * answer into the file the body names (with progress). Method 1 is a POST: multipart when a param
 * is a FileParam, else the body, else the params as a form.
 * <p>
 * Codes: 1001 no connection or timeout, 1002 HTTP status not 2xx, 1003 cancelled, 1009 broken
 * transfer, 10401 unreadable answer; a subclass may fail(code, msg) while building or parsing.
 */
public abstract class BaseWxRequest<T> {
    /**
     * Shared by every request of every subclass: at most four run at once and the rest wait in the
     * queue.
     */
    private static final ExecutorService executor = Executors.newFixedThreadPool(4);

    protected final String tag = getClass().getSimpleName();

    protected ResponseCallback<T> callback;

    private final Handler handler;

    /**
     * 0 means no id yet; send() then takes one from IdGenerator, and a later send() keeps it.
     */
    private int requestId;

    /** What buildRequest gave for the current run. */
    private RequestData request;

    /**
     * Volatile because cancel() is called from other threads while the worker thread polls it.
     */
    private volatile boolean cancelled;

    /**
     * Set only through fail(), and read right after buildRequest and after parseBytes.
     */
    private boolean failed;
    private int failCode;
    private String failMsg;

    public BaseWxRequest(Handler handler, ResponseCallback<T> callback) {
        // A null handler means callbacks run on the main thread.
        this.handler = handler != null ? handler : new Handler(Looper.getMainLooper());
        this.callback = callback;
    }

    protected abstract RequestData buildRequest();

    /**
     * Turns the answer's bytes (in the given charset) into the result.
     */
    protected abstract T parseBytes(byte[] data, String charset) throws JSONException;

    /**
     * Told of every failed request before the callback.
     */
    protected void onError(RequestData request, int code, String msg) {
        Logger2.warn(tag, "request failed code = " + code + " msg = " + msg
                + (request != null ? " url = " + request.getUrl() : ""));
    }

    /**
     * Ends the request with this code and message instead of a result.
     */
    protected void fail(int code, String msg) {
        // Nothing is thrown here: the caller checks failed once the hook returns, so code after
        // fail() in the hook still runs.
        failed = true;
        failCode = code;
        failMsg = msg;
    }

    public void setRequestId(int requestId) {
        this.requestId = requestId;
    }

    /**
     * The id that send() returned.
     */
    public int getSeq() {
        return requestId;
    }

    /**
     * Runs the request in the background.
     *
     * @return its id, for matching the answer
     */
    public int send() {
        // An id set by setRequestId or by an earlier send() is kept, so a resend answers under the
        // same id.
        if (requestId == 0) {
            requestId = IdGenerator.nextId();
        }
        // Cleared so that a request cancelled before can run again.
        cancelled = false;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                perform();
            }
        });
        return requestId;
    }

    /**
     * Stops the request; the callback gets onCancel instead of a result.
     */
    public void cancel() {
        cancelled = true;
    }

    private void perform() {
        // Cleared so that a failure from an earlier run does not end this one.
        failed = false;
        request = buildRequest();
        // buildRequest reported an error, so no connection is made; onError accepts a null
        // request.
        if (failed) {
            deliver(request, failCode, failMsg, null);
            return;
        }
        int code = 1001;
        String msg = null;
        // retries counts the extra tries: retries 2 gives attempts 0, 1 and 2, three in all, and a
        // negative value still gives one.
        for (int attempt = 0; attempt <= Math.max(0, request.getRetries()); attempt++) {
            if (cancelled) {
                break;
            }
            try {
                exchange(request);
                // exchange() has already delivered the result or the cancel.
                return;
            } catch (StatusException e) {
                // A non-2xx status is a real answer from the server, so it ends the loop without a
                // retry.
                code = 1002;
                msg = e.getMessage();
                break;
            } catch (SocketTimeoutException e) {
                // Timeouts and broken transfers are retried, and the code of the last error is the
                // one delivered.
                code = 1001;
                msg = e.toString();
            } catch (TransferException e) {
                code = 1009;
                msg = e.getMessage();
            } catch (IOException e) {
                // This catch must stay after those for its subclasses; any other I/O error, such
                // as a refused connection, counts as 1001.
                code = 1001;
                msg = e.toString();
            }
        }
        // A cancel during any attempt turns the error into onCancel.
        if (cancelled) {
            deliverCancel();
        } else {
            deliver(request, code, msg, null);
        }
    }

    private void exchange(RequestData request) throws IOException {
        boolean post = request.getMethod() == 1;
        String query = encode(request.getParams());
        String url = request.getUrl();
        if (!post && query.length() > 0) {
            url += (url.indexOf('?') < 0 ? "?" : "&") + query;
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            // getTimeout is in seconds: 15 gives 15000 ms, for connecting and again for each read.
            connection.setConnectTimeout(request.getTimeout() * 1000);
            connection.setReadTimeout(request.getTimeout() * 1000);
            if (request.getHeaders() != null) {
                for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            if (post) {
                connection.setDoOutput(true);
                connection.setRequestMethod("POST");
                // A file's length is not known up front, so the multipart body is streamed in
                // chunks of 8192 bytes; the boundary is "----" plus the nanosecond clock in hex.
                if (hasFile(request.getParams())) {
                    String boundary = "----" + Long.toHexString(System.nanoTime());
                    connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
                    connection.setChunkedStreamingMode(8192);
                    OutputStream out = connection.getOutputStream();
                    writeMultipart(out, request.getParams(), boundary);
                    out.close();
                } else {
                    byte[] body;
                    // A raw body goes as it is, with only the Content-Type that the headers gave
                    // it.
                    if (request.getBody() != null) {
                        body = request.getBody().getBytes("UTF-8");
                    } else {
                        body = query.getBytes("UTF-8");
                        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                    }
                    // The size is known, so the body is sent with a Content-Length and not
                    // chunked.
                    connection.setFixedLengthStreamingMode(body.length);
                    OutputStream out = connection.getOutputStream();
                    out.write(body);
                    out.close();
                }
            }
            // For a GET the request is sent here, and the status is checked before any body is
            // read.
            int status = connection.getResponseCode();
            if (status < 200 || status >= 300) {
                throw new StatusException(status + " " + connection.getResponseMessage());
            }
            String charset = charsetOf(connection.getContentType());
            InputStream in = connection.getInputStream();
            byte[] data;
            try {
                // A GET with a body names the file to write to, and parseBytes then gets an empty
                // array.
                if (!post && request.getBody() != null) {
                    download(in, new File(request.getBody()), connection.getContentLength());
                    data = new byte[0];
                } else {
                    data = readAll(in);
                }
            } finally {
                in.close();
            }
            // Checked again after the whole read, so a cancel during the transfer wins even when
            // the transfer finished.
            if (cancelled) {
                deliverCancel();
            } else {
                deliverResult(data, charset, 0, null, null);
            }
        } finally {
            // Runs whether the answer was delivered or an exception goes back to perform() for
            // another try.
            connection.disconnect();
        }
    }

    private void download(InputStream in, File file, int total) throws IOException {
        OutputStream out;
        try {
            out = new FileOutputStream(file);
        } catch (IOException e) {
            throw new TransferException("cannot write " + file);
        }
        try {
            byte[] buffer = new byte[8192];
            int done = 0;
            int count;
            // A cancel stops the writing between chunks; the partial file is left, and exchange()
            // then reports the cancel.
            while (!cancelled && (count = read(in, buffer)) > 0) {
                out.write(buffer, 0, count);
                done += count;
                // total is the Content-Length, -1 when the server sent none, so progress is posted
                // only when it is known: 20000 bytes read in full 8192-byte chunks post 8192,
                // 16384 and 20000.
                if (total > 0) {
                    postProgress(total, done);
                }
            }
        } finally {
            out.close();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int count;
        while ((count = read(in, buffer)) > 0) {
            out.write(buffer, 0, count);
        }
        return out.toByteArray();
    }

    /**
     * A read timeout keeps its type so that perform() reports 1001; any other read error becomes a
     * TransferException and is reported as 1009.
     */
    private static int read(InputStream in, byte[] buffer) throws IOException {
        try {
            return in.read(buffer);
        } catch (SocketTimeoutException e) {
            throw e;
        } catch (IOException e) {
            throw new TransferException(e.toString());
        }
    }

    /**
     * Each pair becomes name=value, both parts URL-encoded as UTF-8 and joined by &; a null value
     * leaves "name=", and a null list gives an empty string.
     */
    private static String encode(List<NameValuePair> params) throws IOException {
        StringBuilder query = new StringBuilder();
        if (params != null) {
            for (NameValuePair param : params) {
                if (query.length() > 0) {
                    query.append('&');
                }
                query.append(URLEncoder.encode(param.getName(), "UTF-8")).append('=');
                if (param.getValue() != null) {
                    query.append(URLEncoder.encode(String.valueOf(param.getValue()), "UTF-8"));
                }
            }
        }
        return query.toString();
    }

    private static boolean hasFile(List<NameValuePair> params) {
        if (params != null) {
            for (NameValuePair param : params) {
                if (param.getValue() instanceof FileParam) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The params as multipart/form-data: FileParam values as file parts, the others as text.
     */
    private static void writeMultipart(OutputStream out, List<NameValuePair> params, String boundary) throws IOException {
        // Each part is the boundary line and a Content-Disposition, plus a filename and
        // Content-Type for files, then a blank line, the content and CRLF; the closing boundary
        // ends with two dashes.
        for (NameValuePair param : params) {
            StringBuilder head = new StringBuilder("--").append(boundary).append("\r\n")
                    .append("Content-Disposition: form-data; name=\"").append(param.getName()).append('"');
            Object value = param.getValue();
            if (value instanceof FileParam) {
                FileParam file = (FileParam) value;
                head.append("; filename=\"").append(file.getFileName()).append("\"\r\n")
                        .append("Content-Type: ").append(file.getContentType()).append("\r\n\r\n");
                out.write(head.toString().getBytes("UTF-8"));
                InputStream in = file.openStream();
                try {
                    byte[] buffer = new byte[8192];
                    int count;
                    while ((count = in.read(buffer)) > 0) {
                        out.write(buffer, 0, count);
                    }
                } finally {
                    in.close();
                }
            } else {
                // A null value is sent as an empty text part.
                head.append("\r\n\r\n").append(value == null ? "" : String.valueOf(value));
                out.write(head.toString().getBytes("UTF-8"));
            }
            out.write("\r\n".getBytes("UTF-8"));
        }
        out.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
    }

    private static String charsetOf(String contentType) {
        if (contentType != null) {
            for (String part : contentType.split(";")) {
                part = part.trim();
                if (part.toLowerCase().startsWith("charset=")) {
                    // Skips the 8 letters of "charset=": "text/html; charset=GBK" gives "GBK",
                    // while no charset parameter or no Content-Type gives UTF-8.
                    return part.substring(8).trim();
                }
            }
        }
        return "UTF-8";
    }

    /**
     * Ends the request: with code 0, parses data and delivers the result (or the failure the
     * parse reported); otherwise delivers the code. The callback is the given one, or this
     * request's when null.
     */
    public void deliverResult(byte[] data, String charset, int code, String msg, ResponseCallback<T> to) {
        // A given callback replaces this request's callback for this delivery and every later one.
        if (to != null) {
            callback = to;
        }
        T result = null;
        if (code == 0) {
            // Cleared so that a fail() inside parseBytes can be told apart; an exception from
            // parseBytes becomes code 10401 with its message.
            failed = false;
            try {
                result = parseBytes(data, charset);
            } catch (Exception e) {
                Logger2.error(tag, "parse failed", e);
                fail(10401, e.getLocalizedMessage());
            }
            // Whatever parseBytes returned is dropped when it called fail().
            if (failed) {
                code = failCode;
                msg = failMsg;
                result = null;
            }
        }
        deliver(request, code, msg, result);
    }

    private void deliver(RequestData request, final int code, final String msg, final T result) {
        if (code != 0) {
            // onError runs on the caller's thread, before the callback is posted.
            onError(request, code, msg);
        }
        // Read once and captured, so the posted Runnable calls the callback set at this moment;
        // with no callback, nothing is posted.
        final ResponseCallback<T> to = callback;
        if (to == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                to.onResponse(BaseWxRequest.this, code, msg, result);
            }
        });
    }

    private void deliverCancel() {
        final ResponseCallback<T> to = callback;
        if (to == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                to.onCancel(BaseWxRequest.this);
            }
        });
    }

    private void postProgress(final int total, final int current) {
        final ResponseCallback<T> to = callback;
        if (to == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                to.onProgress(BaseWxRequest.this, total, current);
            }
        });
    }

    private static class StatusException extends IOException {
        StatusException(String message) {
            super(message);
        }
    }

    private static class TransferException extends IOException {
        TransferException(String message) {
            super(message);
        }
    }
}
