/*
 * Performs one blocking HTTP exchange for an HttpRequest and returns the response bytes in a
 * BinaryPayload labelled with the url. It is meant to run on a worker thread. IOExceptions and
 * non-200 statuses are raised as RequestException, and the finally block disconnects any
 * connection that was opened.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Callable;

/**
 * Sends one HttpRequest (POST with its body, or GET without one) and returns the answer's bytes;
 * a status other than 200 or a transport error becomes a RequestException.
 */
public class RequestHolder implements Callable<BinaryPayload> {
    private final HttpRequest item;

    public RequestHolder(HttpRequest item) {
        this.item = item;
    }

    public ManagedItem getItem() {
        return item;
    }

    @Override
    public BinaryPayload call() throws Exception {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(item.getUrl()).openConnection();
            conn.setConnectTimeout(30000);
            conn.setReadTimeout(30000);
            byte[] body = item.getBody();
            if (body != null) {
                // setDoOutput must be true before getOutputStream is called, or HttpURLConnection
                // refuses to give an output stream.
                conn.setDoOutput(true);
                conn.setRequestMethod("POST");
                conn.setRequestProperty("Content-Type", item.getContentType());
                OutputStream out = conn.getOutputStream();
                out.write(body);
                out.close();
            }
            // getResponseCode sends the request if it has not gone out yet. For a body-less
            // request, this is where the GET happens.
            int status = conn.getResponseCode();
            if (status != HttpURLConnection.HTTP_OK) {
                throw new RequestException(status, conn.getResponseMessage());
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            // Reads in 4096-byte chunks until read returns -1 at the end of the stream. An empty
            // response body gives a zero-length data array.
            for (int n; (n = in.read(buf)) != -1; ) {
                bytes.write(buf, 0, n);
            }
            in.close();
            BinaryPayload payload = new BinaryPayload();
            payload.setLabel(item.getUrl());
            payload.data = bytes.toByteArray();
            return payload;
        } catch (java.io.IOException e) {
            // A 30-second connect or read timeout ends up here as an IOException and is reported
            // with code 2 and the exception's text.
            throw new RequestException(2, String.valueOf(e));
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
