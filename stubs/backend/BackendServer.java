/*
 * Stand-in for the app's own server, which cannot be had. It listens on this machine's loopback
 * only and keeps everything in memory:
 * - HTTP (default port 18080): the cgi sign-in calls (login, auto_login, register, reg_sms...), the
 *   encrypted calls (uid, ts and data = Base64 of the JSON body under RC4 with the sign-in token),
 *   file uploads and the uploaded files, web pages (*.html, Area.page, signed in by the uid and key
 *   that RPC 5/login_url adds to their url), the game list (games_slice_info), the bull fight's emoji,
 *   the clans' medal icon, the battle server's skill configuration (cli/skill_sources) and the
 *   skills' icons, the app's upgrade check (upgrade: a newer version only once a test's own call
 *   publishes one, whose apk is then served);
 * - the LD connection (default port 18081): length-framed packets (4-byte little-endian length,
 *   then a 20-byte LD header and a MessagePack body), the key exchange, the LD login with the
 *   cgi login's sign, heartbeats, RPC calls {fn, cb, arg} answered with {cb, ok, msg, hr} (ok 0,
 *   or a refusal's code for the calls whose managers read it there: Area.refuse), and pushes
 *   {fn, cb: -1, arg} to signed-in users.
 * Start it with `java -cp target/classes backend.BackendServer [httpPort [rpcPort]]`; tests call
 * BackendServer.start(httpPort, rpcPort) and stop().
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public class BackendServer {
    public static final int DEFAULT_HTTP_PORT = 18080;
    public static final int DEFAULT_RPC_PORT = 18081;
    /** RPC status for a call no area knows (the client reports any status other than 0 as failed). */
    static final int UNKNOWN_CALL = 10404;
    /** RPC status for a call before the LD login: the client's own "not logged in" code. */
    static final int NOT_LOGGED_IN = 10302;

    final int httpPort;
    final int rpcPort;
    final Accounts accounts;
    final Messages messages;
    final Contacts contacts;
    final Gifts gifts;
    final Tasks tasks;
    final Rooms rooms;
    final Games games;
    final Eggs eggs;
    final Clans clans;
    final List<Area> areas = new ArrayList<>();
    private final Map<Integer, Session> sessions = new ConcurrentHashMap<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final AtomicInteger nextId = new AtomicInteger(1);
    private final Random random = new Random();
    private HttpServer http;
    private ServerSocket ld;
    private volatile boolean running;

    BackendServer(int httpPort, int rpcPort) {
        this.httpPort = httpPort;
        this.rpcPort = rpcPort;
        accounts = new Accounts(this);
        messages = new Messages(this);
        contacts = new Contacts(this);
        gifts = new Gifts(this);
        tasks = new Tasks(this);
        rooms = new Rooms(this);
        games = new Games(this);
        eggs = new Eggs(this);
        areas.add(accounts);
        areas.add(messages);
        areas.add(contacts);
        areas.add(new Groups(this));
        areas.add(rooms);
        areas.add(new Families(this));
        clans = new Clans(this);
        areas.add(clans);
        areas.add(new Topics(this));
        areas.add(gifts);
        areas.add(new Ranks(this));
        areas.add(tasks);
        areas.add(new Follows(this));
        areas.add(new Publics(this));
        areas.add(new Skills(this));
        areas.add(games);
        areas.add(eggs);
        areas.add(new Wolves(this));
        areas.add(new RoomGames(this));
        areas.add(new Bag(this));
        files.put("games-1.json", Games.gameList().getBytes(StandardCharsets.UTF_8));
        files.putAll(Skills.icons());
        files.putAll(Games.emojis());
        files.putAll(Gifts.icons());
        files.put("clan-medal.png", Skills.square(0xFFC107));
    }

    /** Starts a server on 127.0.0.1 with the given ports (0 = the default one). */
    public static BackendServer start(int httpPort, int rpcPort) throws IOException {
        BackendServer server = new BackendServer(httpPort > 0 ? httpPort : DEFAULT_HTTP_PORT,
                rpcPort > 0 ? rpcPort : DEFAULT_RPC_PORT);
        server.listen();
        return server;
    }

    public static BackendServer start() throws IOException {
        return start(DEFAULT_HTTP_PORT, DEFAULT_RPC_PORT);
    }

    public static void main(String[] args) throws IOException {
        int httpPort = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_HTTP_PORT;
        int rpcPort = args.length > 1 ? Integer.parseInt(args[1]) : DEFAULT_RPC_PORT;
        start(httpPort, rpcPort);
        System.out.println("backend stand-in: HTTP on 127.0.0.1:" + httpPort + ", LD/RPC on 127.0.0.1:" + rpcPort);
    }

    private void listen() throws IOException {
        InetAddress loopback = InetAddress.getLoopbackAddress();
        http = HttpServer.create(new InetSocketAddress(loopback, httpPort), 50);
        http.createContext("/", this::handleHttp);
        http.setExecutor(Executors.newCachedThreadPool(daemon("backend-http")));
        ld = new ServerSocket(rpcPort, 50, loopback);
        running = true;
        http.start();
        Thread accept = daemon("backend-ld").newThread(this::acceptLoop);
        accept.start();
    }

    public void stop() {
        running = false;
        if (http != null) {
            http.stop(0);
        }
        try {
            if (ld != null) {
                ld.close();
            }
        } catch (IOException e) {
            // closing anyway
        }
        for (Session s : new ArrayList<>(sessions.values())) {
            s.close();
        }
    }

    private static java.util.concurrent.ThreadFactory daemon(String name) {
        return r -> {
            Thread t = new Thread(r, name);
            t.setDaemon(true);
            return t;
        };
    }

    /** Makes an account as register does (phone number, password, nickname); returns its uid. */
    public int addAccount(String phone, String pwd, String nickname) {
        return accounts.addAccount(phone, pwd, nickname);
    }

    /** A test's own seed: diamonds for a user (payment stays unpaid here, so nothing else adds them). */
    public void addDiamonds(int uid, long diamonds) {
        gifts.addDiamonds(uid, diamonds);
    }

    /** A test's own seed: the user becomes a pay agent (payagent.*), as nobody is one at first. */
    public void addPayAgent(int uid) {
        gifts.addAgent(uid);
    }

    /** A test's own seed: a clan's medal (title, its game, its rank), shown on the clan's space when showOnHome. */
    public void awardClanMedal(int clanUid, String title, String gameName, String rank, boolean showOnHome) {
        clans.awardMedal(clanUid, title, gameName, rank, showOnHome);
    }

    /** The last SMS code "sent" to this phone number (no SMS can be sent here). */
    public String smsCode(String phone) {
        return accounts.smsCode(phone);
    }

    /** A test's own seed: the energy bar activity starts in the room (see Eggs). */
    public void startEnergyBar(String rid) {
        eggs.start(rid);
    }

    /** The newest app version {code, name, notes}: none until a test's own call publishes one. */
    private volatile Object[] release;

    /** A test's own seed: a newer app version, whose apk the stand-in then serves for download. */
    public void publishVersion(int code, String name, String notes) {
        files.put("coco-" + name + ".apk", ("apk of " + name).getBytes(StandardCharsets.UTF_8));
        release = new Object[] {code, name, notes};
    }

    /** GET /upgrade (chid, devid, version): the newest version, or the asked one when none is newer. */
    private Map<String, Object> upgrade(Map<String, String> params) {
        Object[] r = release;
        int asked = Area.num(params, "version", 0);
        if (r == null || (int) r[0] <= asked) {
            return Area.ok("v_code", asked, "v_name", "", "url", "", "info", "", "force", 0);
        }
        return Area.ok("v_code", r[0], "v_name", r[1], "url", baseUrl() + "/files/coco-" + r[1] + ".apk", "info", r[2], "force", 0);
    }

    int nextId() {
        return nextId.getAndIncrement();
    }

    /** n random lower-case letters (tokens, keys, codes). */
    String letters(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append((char) ('a' + random.nextInt(26)));
        }
        return sb.toString();
    }

    String digits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append((char) ('0' + random.nextInt(10)));
        }
        return sb.toString();
    }

    String baseUrl() {
        return "http://127.0.0.1:" + httpPort;
    }

    // ---- RPC dispatch and pushes

    boolean isOnline(int uid) {
        return sessions.containsKey(uid);
    }

    /** Sends a server call {fn, cb: -1, arg} to a signed-in user; false when the user is offline. */
    boolean push(int uid, int appId, String fn, Map<String, Object> arg) {
        Session s = sessions.get(uid);
        if (s == null) {
            return false;
        }
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("fn", fn);
        body.put("cb", -1);
        body.put("arg", arg);
        return s.send(appId, 0, s.eid, uid, Wire.pack(body));
    }

    /** Work an area leaves until the reply of the call being answered on this thread has gone (none: at once). */
    private final ThreadLocal<List<Runnable>> afterReply = new ThreadLocal<>();

    void afterReply(Runnable work) {
        if (afterReply.get() != null) {
            afterReply.get().add(work);
        } else {
            work.run();
        }
    }

    /** The hr of one call, or null when no area knows it. */
    Map<String, Object> dispatch(int uid, int appId, String fn, Map<String, Object> arg) {
        for (Area area : areas) {
            Map<String, Object> hr = area.call(uid, appId, fn, arg);
            if (hr != null) {
                return hr;
            }
        }
        return null;
    }

    // ---- LD connection

    private void acceptLoop() {
        while (running) {
            try {
                Socket socket = ld.accept();
                Session s = new Session(socket);
                daemon("backend-ld-" + s.eid).newThread(s::run).start();
            } catch (IOException e) {
                if (running) {
                    System.err.println("backend stand-in: accept failed: " + e);
                }
            }
        }
    }

    final class Session {
        final Socket socket;
        final int eid = nextId();
        private OutputStream out;
        private Wire.Rc4 in;
        private Wire.Rc4 outCipher;
        int uid;

        Session(Socket socket) {
            this.socket = socket;
        }

        void run() {
            try {
                DataInputStream input = new DataInputStream(socket.getInputStream());
                out = socket.getOutputStream();
                byte[] len = new byte[4];
                while (true) {
                    input.readFully(len);
                    byte[] body = new byte[(int) Wire.le(len, 0, 4)];
                    input.readFully(body);
                    if (in != null) {
                        body = in.apply(body);
                    }
                    if (body.length >= 20) {
                        handle(Wire.parse(body));
                    }
                }
            } catch (IOException | RuntimeException e) {
                // connection ended or broken packet
            } finally {
                close();
            }
        }

        void close() {
            if (uid > 0) {
                sessions.remove(uid, this);
            }
            try {
                socket.close();
            } catch (IOException e) {
                // closed anyway
            }
        }

        synchronized boolean send(int appId, int cmd, int eid, int uid, byte[] data) {
            byte[] body = Wire.encode(appId, cmd, eid, uid, data);
            if (outCipher != null) {
                body = outCipher.apply(body);
            }
            byte[] frame = new byte[4 + body.length];
            Wire.putLe(frame, 0, body.length, 4);
            System.arraycopy(body, 0, frame, 4, body.length);
            try {
                out.write(frame);
                out.flush();
                return true;
            } catch (IOException e) {
                close();
                return false;
            }
        }

        @SuppressWarnings("unchecked")
        private void handle(Wire.Packet p) {
            Object decoded = p.data.length == 0 ? new LinkedHashMap<>() : Wire.unpack(p.data);
            Map<String, Object> data = decoded instanceof Map ? (Map<String, Object>) decoded : new LinkedHashMap<>();
            if (p.appId == 0) {
                handleLd(p.cmd, data);
            } else if (p.cmd == 0) {
                handleRpc(p.appId, data);
            }
        }

        private void handleLd(int cmd, Map<String, Object> data) {
            switch (cmd) {
                case 0: { // key exchange: the client's key comes shifted by +1, ours goes the same way
                    byte[] clientKey = shift(Area.str(data, "key", "").getBytes(StandardCharsets.ISO_8859_1), -1);
                    byte[] serverKey = letters(16).getBytes(StandardCharsets.ISO_8859_1);
                    if (clientKey.length == 0) {
                        send(0, 0, 0, 0, Wire.pack(Area.fail(-1, "no key")));
                        return;
                    }
                    Map<String, Object> answer = Area.ok();
                    answer.put("key", shift(serverKey, 1));
                    send(0, 0, 0, 0, Wire.pack(answer));
                    synchronized (this) {
                        outCipher = new Wire.Rc4(serverKey);
                    }
                    in = new Wire.Rc4(clientKey);
                    break;
                }
                case 1: { // LD login with what the cgi login gave
                    int who = Area.num(data, "uid", -1);
                    if (!accounts.checkLdLogin(who, Area.str(data, "unique"), Area.lng(data, "ts", -1), Area.str(data, "sign"))) {
                        send(0, 1, 0, 0, Wire.pack(Area.fail(-1, "bad login sign")));
                        return;
                    }
                    uid = who;
                    Session old = sessions.put(uid, this);
                    if (old != null && old != this) {
                        old.send(0, 4, old.eid, uid, Wire.pack(Area.fail(1, "signed in on another device")));
                        old.uid = 0;
                        old.close();
                    }
                    send(0, 1, eid, uid, Wire.pack(Area.ok()));
                    break;
                }
                case 2: // heartbeat
                    send(0, 2, eid, uid, Wire.pack(new LinkedHashMap<>()));
                    break;
                case 3: // logout
                    close();
                    break;
                default:
                    break;
            }
        }

        private void handleRpc(int appId, Map<String, Object> data) {
            String fn = Area.str(data, "fn", "");
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("cb", Area.num(data, "cb", 0));
            Map<String, Object> hr = null;
            int status = 0;
            String msg = "";
            if (uid <= 0) {
                status = NOT_LOGGED_IN;
                msg = "not logged in";
            } else {
                try {
                    afterReply.set(new ArrayList<>());
                    hr = dispatch(uid, appId, fn, Area.sub(data, "arg"));
                    if (hr == null) {
                        status = UNKNOWN_CALL;
                        msg = "unknown call " + appId + "/" + fn;
                        System.out.println("backend stand-in: " + msg);
                    } else if (hr instanceof Area.Refusal) {
                        status = Area.num(hr, "result", -1);
                        msg = Area.str(hr, "reason", "");
                    }
                } catch (RuntimeException e) {
                    status = 500;
                    msg = String.valueOf(e);
                    e.printStackTrace();
                }
            }
            reply.put("ok", status);
            reply.put("msg", msg);
            reply.put("hr", hr);
            send(appId, 0, eid, uid, Wire.pack(reply));
            List<Runnable> later = afterReply.get();
            afterReply.remove();
            for (Runnable work : later == null ? new ArrayList<Runnable>() : later) {
                work.run();
            }
        }
    }

    static byte[] shift(byte[] raw, int by) {
        byte[] out = new byte[raw.length];
        for (int i = 0; i < raw.length; i++) {
            out[i] = (byte) (raw[i] + by);
        }
        return out;
    }

    // ---- HTTP

    private void handleHttp(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String action = path.substring(path.lastIndexOf('/') + 1);
            byte[] body = readAll(exchange.getRequestBody());
            String contentType = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
            if (path.contains("/files/") && files.containsKey(action)) {
                reply(exchange, 200, files.get(action));
                return;
            }
            if (path.contains("/upload/")) {
                boolean multipart = contentType.startsWith("multipart/");
                // the name keeps the uploaded file's suffix (a voice note's .opus): the app picks
                // its player by the suffix of the file it downloads
                String name = nextId() + "-" + action + (multipart ? firstPartSuffix(body, contentType) : "");
                files.put(name, multipart ? firstPart(body, contentType) : body);
                reply(exchange, 200, Wire.json(Area.ok("url", baseUrl() + "/files/" + name)).getBytes(StandardCharsets.UTF_8));
                return;
            }
            Map<String, String> params = new LinkedHashMap<>();
            parseForm(exchange.getRequestURI().getRawQuery(), params);
            if (contentType.startsWith("application/x-www-form-urlencoded")) {
                parseForm(new String(body, StandardCharsets.UTF_8), params);
            }
            for (Area area : areas) {
                String page = path.endsWith(".html") ? area.page(accounts.pageUser(params), path, params) : null;
                if (page != null) {
                    exchange.getResponseHeaders().set("Content-Type", "text/html; charset=UTF-8");
                    byte[] html = page.getBytes(StandardCharsets.UTF_8);
                    exchange.sendResponseHeaders(200, html.length);
                    exchange.getResponseBody().write(html);
                    exchange.close();
                    return;
                }
            }
            Map<String, Object> answer;
            if (params.containsKey("data") && params.containsKey("uid") && params.containsKey("ts")) {
                byte[] encrypted = encryptedCall(action, params);
                if (encrypted == null) {
                    reply(exchange, 403, new byte[0]);
                } else {
                    reply(exchange, 200, encrypted);
                }
                return;
            }
            answer = action.equals("games_slice_info") ? Games.sliceInfo(baseUrl() + "/files/games-1.json") : accounts.cgi(action, params);
            if (path.endsWith("/cli/skill_sources")) {
                answer = Skills.sources(baseUrl(), params);
            }
            if (action.equals("get_audio_url")) {
                answer = rooms.audioUrl(params);
            }
            if (path.equals("/upgrade")) {
                answer = upgrade(params);
            }
            if (answer == null) {
                reply(exchange, 404, ("unknown call " + path).getBytes(StandardCharsets.UTF_8));
            } else {
                reply(exchange, 200, Wire.json(answer).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply(exchange, 500, String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Decrypts with the user's current public token, answers under the same token; null = bad token. */
    @SuppressWarnings("unchecked")
    private byte[] encryptedCall(String action, Map<String, String> params) {
        int uid = Area.num(params, "uid", -1);
        String token = accounts.publicToken(uid, Area.lng(params, "ts", -1));
        if (token == null) {
            return null;
        }
        byte[] key = token.getBytes(StandardCharsets.UTF_8);
        byte[] plain = new Wire.Rc4(key).apply(Base64.getMimeDecoder().decode(params.get("data")));
        Object json = Wire.parseJson(new String(plain, StandardCharsets.UTF_8));
        Map<String, Object> bodyJson = json instanceof Map ? (Map<String, Object>) json : new LinkedHashMap<>();
        Map<String, Object> answer = null;
        for (Area area : areas) {
            answer = area.http(uid, action, bodyJson);
            if (answer != null) {
                break;
            }
        }
        if (answer == null) {
            answer = Area.fail(-404, "unknown call " + action);
        }
        byte[] out = new Wire.Rc4(key).apply(Wire.json(answer).getBytes(StandardCharsets.UTF_8));
        return Base64.getEncoder().encode(out);
    }

    private static void parseForm(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
            } catch (java.io.UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The content of the first part of a multipart/form-data body. */
    private static byte[] firstPart(byte[] body, String contentType) {
        String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "");
        String text = new String(body, StandardCharsets.ISO_8859_1);
        int start = text.indexOf("\r\n\r\n", text.indexOf(boundary));
        int end = text.indexOf("\r\n" + boundary, start + 4);
        if (start < 0 || end < 0) {
            return body;
        }
        return text.substring(start + 4, end).getBytes(StandardCharsets.ISO_8859_1);
    }

    /** The suffix (".opus") of the first part's file name, or "" where it has none. */
    private static String firstPartSuffix(byte[] body, String contentType) {
        String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "");
        String text = new String(body, StandardCharsets.ISO_8859_1);
        int part = text.indexOf(boundary);
        int headEnd = part < 0 ? -1 : text.indexOf("\r\n\r\n", part);
        if (headEnd < 0) {
            return "";
        }
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("filename=\"[^\"]*?(\\.[A-Za-z0-9]{1,8})\"")
                .matcher(text.substring(part, headEnd));
        return m.find() ? m.group(1) : "";
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void reply(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=UTF-8");
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            OutputStream out = exchange.getResponseBody();
            out.write(body);
            out.close();
        }
        exchange.close();
    }
}
