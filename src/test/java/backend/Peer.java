package backend;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Another signed-in user: its calls reach the server stand-in as that user's app would make them. */
public final class Peer {
    private final BackendServer server;
    private final int uid;

    public Peer(BackendServer server, int uid) {
        this.server = server;
        this.uid = uid;
    }

    /** One call (arguments as key, value pairs); returns the answer's hr. */
    public Map<String, Object> call(int appId, String fn, Object... keyValues) {
        Map<String, Object> arg = new LinkedHashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            arg.put((String) keyValues[i], keyValues[i + 1]);
        }
        return server.dispatch(uid, appId, fn, arg);
    }

    /** A 1:1 text message to the user, in the form the chat screen sends. */
    public Map<String, Object> say(int to, String nickname, String text) {
        return call(14, "send_msg_to_one", "cuid", to, "msg", text(nickname, text));
    }

    /** A text message to a group the peer is a member of. */
    public Map<String, Object> sayInGroup(int gid, String nickname, String text) {
        return call(4, "groups.group_chat_req", "g_uid", gid, "msg", text(nickname, text));
    }

    /**
     * A 1:1 voice message of that many seconds (the recording as the app records it: 16 kHz 16-bit
     * PCM in a .opus file): uploaded as the app uploads one (upload_file's address, a multipart post
     * of the file), then sent as the chat screen sends it.
     */
    public Map<String, Object> sayByVoice(int to, String nickname, byte[] recording, int seconds) throws IOException {
        String upload = (String) call(5, "upload_file", "type", 11).get("url");
        String boundary = "peer" + System.nanoTime();
        HttpURLConnection post = (HttpURLConnection) new URL(upload).openConnection();
        post.setDoOutput(true);
        post.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        try (OutputStream out = post.getOutputStream()) {
            out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"file\"; filename=\"" + UUID.randomUUID()
                    + ".opus\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes(StandardCharsets.UTF_8));
            out.write(recording);
            out.write(("\r\n--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
        }
        String answer;
        try (InputStream in = post.getInputStream()) {
            answer = new String(readAll(in), StandardCharsets.UTF_8);
        }
        Matcher url = Pattern.compile("\"url\":\"([^\"]+)\"").matcher(answer);
        if (!url.find()) {
            throw new IOException("no upload: " + answer);
        }
        String msg = "{\"msgId\":\"peer" + System.nanoTime() + "\",\"source\":\"\",\"fromid\":" + uid + ",\"nickname\":\""
                + nickname + "\",\"headimgurl\":\"\",\"type\":2,\"content\":\"" + url.group(1).replace("\\/", "/")
                + "\",\"description\":\"" + seconds + "\\\"\"}";
        return call(14, "send_msg_to_one", "cuid", to, "msg", msg);
    }

    /** All the bytes of the stream (such as a file the stand-in serves). */
    public static byte[] readAll(InputStream in) throws IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private String text(String nickname, String text) {
        return "{\"msgId\":\"peer" + System.nanoTime() + "\",\"source\":\"\",\"fromid\":" + uid + ",\"nickname\":\""
                + nickname + "\",\"headimgurl\":\"\",\"type\":0,\"content\":\"" + text + "\"}";
    }
}
