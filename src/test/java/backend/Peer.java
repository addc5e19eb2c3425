package backend;

import java.util.LinkedHashMap;
import java.util.Map;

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

    private String text(String nickname, String text) {
        return "{\"msgId\":\"peer" + System.nanoTime() + "\",\"source\":\"\",\"fromid\":" + uid + ",\"nickname\":\""
                + nickname + "\",\"headimgurl\":\"\",\"type\":0,\"content\":\"" + text + "\"}";
    }
}
