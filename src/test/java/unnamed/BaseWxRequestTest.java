/*
 * Runs BaseWxRequest subclasses against a JDK HttpServer on a free loopback port. The server
 * records each request and answers "[1,2,3]" as JSON, "not json" for /bad, and status 500 for
 * /broken. Each test builds a ListRequest and sends it through run, which polls the main looper
 * until the Result callback holds a code. The test then checks the code, the parsed array and the
 * recorded request text. ListRequest can fail inside buildRequest and logs every onError code, so
 * tests can see which failures also pass through onError.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** HTTP requests: query/form sending, parsing, downloads into a file, and the error codes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseWxRequestTest {
    private HttpServer server;
    private String base;
    /**
     * Synchronized because the handler appends from the server's dispatch thread while the test
     * thread reads. Entries look like "GET /list?uid=7 ", with the body after the last space,
     * which is empty for a GET.
     */
    private final List<String> seen = Collections.synchronizedList(new ArrayList<String>());

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, so base is built from the port actually bound
        // after start.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // The \\A delimiter makes next() return the whole body as one token. An empty body has
            // no token, hence the hasNext check.
            java.util.Scanner scanner = new java.util.Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A");
            String body = scanner.hasNext() ? scanner.next() : "";
            seen.add(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " " + body);
            String path = exchange.getRequestURI().getPath();
            // Every path but /broken answers 200, and every path but /bad gets the array; /broken
            // still sends the array, only with status 500.
            int status = path.equals("/broken") ? 500 : 200;
            byte[] answer = (path.equals("/bad") ? "not json" : "[1,2,3]").getBytes("UTF-8");
            exchange.getResponseHeaders().add("Content-Type", "application/json; charset=UTF-8");
            // The declared length is the byte count, 7 for "[1,2,3]"; closing the body stream
            // completes the exchange.
            exchange.sendResponseHeaders(status, answer.length);
            OutputStream out = exchange.getResponseBody();
            out.write(answer);
            out.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /** A request as the handlers build them. */
    static class ListRequest extends BaseWxRequest<JSONArray> {
        /**
         * refuse makes buildRequest call fail before returning the data; errors keeps every code
         * that reaches onError, in order.
         */
        final RequestData data;
        boolean refuse;
        final List<Integer> errors = new ArrayList<Integer>();

        ListRequest(RequestData data, ResponseCallback<JSONArray> callback) {
            super(null, callback);
            this.data = data;
        }

        @Override
        protected RequestData buildRequest() {
            if (refuse) {
                fail(1010, "not logged in");
            }
            return data;
        }

        @Override
        protected JSONArray parseBytes(byte[] bytes, String charset) throws JSONException {
            // An empty body parses to null instead of throwing. A non-JSON body throws
            // JSONException, which the failures test sees reported as 10401 with a null result.
            return bytes.length == 0 ? null : new JSONArray(new String(bytes));
        }

        @Override
        protected void onError(RequestData request, int code, String msg) {
            errors.add(code);
        }
    }

    static class Result extends ResponseCallback<JSONArray> {
        /**
         * -1 marks "no answer yet" for run's loop, so any real code, including 0 for success, ends
         * the wait.
         */
        int code = -1;
        JSONArray result;
        int progress;

        @Override
        public void onResponse(BaseWxRequest<JSONArray> request, int code, String msg, JSONArray result) {
            this.code = code;
            this.result = result;
        }

        @Override
        public void onProgress(BaseWxRequest<JSONArray> request, int total, int current) {
            // Keeps only the latest current value; the download test expects 7, the byte length of
            // "[1,2,3]".
            progress = current;
        }
    }

    /**
     * Polls up to 200 times with 20 ms sleeps, about four seconds, idling the Robolectric main
     * looper so callbacks posted there run. If no answer comes, it returns with code still -1 for
     * the assertion to catch.
     */
    private static Result run(ListRequest request, Result result) throws InterruptedException {
        request.send();
        for (int i = 0; i < 200 && result.code == -1; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return result;
    }

    private static List<NameValuePair> params(String name, Object value) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new NameValuePair(name, value));
        return params;
    }

    @Test
    public void getAndPostSendTheParamsAndParseTheAnswer() throws Exception {
        Result result = new Result();
        // Method 0 sends a GET with the params in the query string, as the recorded "GET
        // /list?uid=7 " line shows.
        run(new ListRequest(new RequestData(base + "/list", 0, params("uid", 7), null, 5, null, 0), result), result);
        assertEquals(0, result.code);
        assertEquals(3, result.result.length());
        assertTrue(seen.contains("GET /list?uid=7 "));

        Result posted = new Result();
        // Method 1 posts the params form-encoded, so the space in "a b" arrives as "+".
        run(new ListRequest(new RequestData(base + "/form", 1, params("name", "a b"), null, 5, null, 0), posted), posted);
        assertEquals(0, posted.code);
        assertTrue(seen.contains("POST /form name=a+b"));

        // As FileUploadHandler posts a picture.
        List<NameValuePair> upload = params("file", new FileParam("a.png", "image/png", "PNGDATA".getBytes("UTF-8")));
        Result uploaded = new Result();
        run(new ListRequest(new RequestData(base + "/upload", 1, upload, null, 5, null, 0), uploaded), uploaded);
        assertEquals(0, uploaded.code);
        // The upload is the last request recorded, and its multipart body carries the part name,
        // the file name and the raw bytes.
        String multipart = seen.get(seen.size() - 1);
        assertTrue(multipart, multipart.contains("name=\"file\"; filename=\"a.png\"") && multipart.contains("PNGDATA"));
    }

    @Test
    public void failuresComeBackAsCodes() throws Exception {
        Result status = new Result();
        ListRequest broken = new ListRequest(new RequestData(base + "/broken", 0, null, null, 5, null, 0), status);
        run(broken, status);
        assertEquals(1002, status.code);
        // Status 500 is reported as 1002 to the callback and exactly once to onError.
        assertEquals(Collections.singletonList(1002), broken.errors);

        Result unreadable = new Result();
        // The server answers 200, but parsing "not json" fails, giving 10401 and no result.
        run(new ListRequest(new RequestData(base + "/bad", 0, null, null, 5, null, 0), unreadable), unreadable);
        assertEquals(10401, unreadable.code);
        assertNull(unreadable.result);

        Result refused = new Result();
        ListRequest notLoggedIn = new ListRequest(new RequestData(base + "/list", 0, null, null, 5, null, 0), refused);
        notLoggedIn.refuse = true;
        run(notLoggedIn, refused);
        assertEquals(1010, refused.code);

        server.stop(0);
        Result down = new Result();
        // With the server stopped, the request cannot connect and is reported as 1001.
        run(new ListRequest(new RequestData(base + "/list", 0, null, null, 1, null, 1), down), down);
        assertEquals(1001, down.code);
        // Leaves an unstarted server for the @After stopServer to stop.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    }

    @Test
    public void getWithABodyDownloadsIntoThatFile() throws Exception {
        File file = File.createTempFile("download", ".json");
        Result result = new Result();
        // Passing a file path in RequestData makes the GET write the answer body into that file,
        // which is read back byte for byte below.
        run(new ListRequest(new RequestData(base + "/file", 0, null, null, 5, file.getAbsolutePath(), 0), result), result);
        assertEquals(0, result.code);
        assertEquals("[1,2,3]", new String(Files.readAllBytes(file.toPath()), "UTF-8"));
        assertEquals(7, result.progress);
    }
}
