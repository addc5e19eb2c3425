/*
 * Stand-in for the app's own server (which cannot be had): accounts, sign-in and profiles.
 * HTTP cgi: reg_sms, check_reg_code, check_register, register, login, auto_login,
 * third_party_login (always signed out), reset_pwd_sms, reset_pwd_verify, reset_pwd, dns.
 * RPC appId 5: get_token, update_uinfo, get_users_by_uids, get_users_by_ids, check_pwd,
 * update_pwd (-2 a wrong old password), get_user_setting, update_user_setting, add_user_photo and
 * del_user_photo (a photo of the user's own: -1 otherwise; both answer the photos, with text ids,
 * and photos_num), upload_file, bind_phone_sms, check_bind_phone_code, bind_phone, login_url (a web
 * page's url signed in for the user: the url with uid and key, which pageUser checks). HTTP (encrypted): get_phones_info (which
 * numbers of an address book have accounts), feedback and suggest (kept). No SMS can be sent here: codes are printed on
 * the console (and kept for tests: smsCode(phone)).
 */
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Holds every account in memory under its uid, hands out uids from a counter, and finds an account
 * by phone number or account id by scanning all users. A cgi login, register or auto_login goes
 * through signIn, which makes a new unique, loginSign and loginTs on each sign-in but keeps the
 * first public token and its ts for later ones; the LD login (checkLdLogin) accepts only the
 * values of the latest sign-in, and an encrypted HTTP call needs publicToken with a matching ts.
 * An SMS code stays stored for its phone until register or reset_pwd_verify removes it, so
 * check_reg_code can be asked more than once. Levels come from honor as 1 + honor / 100: 250 honor
 * gives level 3 with lvlup_cost 300.
 */
class Accounts extends Area {
    /** First uid handed out; account ids (the number users see) are 10000 + uid. */
    private static final int FIRST_UID = 100001;

    static final class User {
        int uid;
        String id;
        String phone;
        String pwd;
        final Map<String, Object> info = new LinkedHashMap<>();
        final Map<String, Object> settings = new LinkedHashMap<>();
        final List<Map<String, Object>> photos = new ArrayList<>();
        String autoToken;
        String token;
        long ts;
        String unique;
        String loginSign;
        long loginTs;
        int honor;
        int charm;
    }

    private final Map<Integer, User> users = new ConcurrentHashMap<>();
    private final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    /** uid -> the key of the web pages login_url signs in */
    private final Map<Integer, String> pageKeys = new ConcurrentHashMap<>();
    /** feedback and reports users sent */
    final List<Map<String, Object>> feedback = new ArrayList<>();
    private int nextUid = FIRST_UID;

    Accounts(BackendServer server) {
        super(server);
    }

    User user(int uid) {
        return users.get(uid);
    }

    synchronized User byAccount(String account) {
        for (User u : users.values()) {
            if (account != null && (account.equals(u.phone) || account.equals(u.id))) {
                return u;
            }
        }
        return null;
    }

    /** The last code "sent" to this phone number. */
    String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** Makes an account as register does (for a server started with accounts, and for tests). */
    synchronized int addAccount(String phone, String pwd, String nickname) {
        User u = new User();
        u.uid = nextUid++;
        u.id = String.valueOf(10000 + u.uid);
        u.phone = phone;
        u.pwd = pwd;
        u.info.put("nickname", nickname);
        u.info.put("headimgurl", "");
        u.info.put("city", "");
        u.info.put("sign", "");
        u.info.put("sex", 0);
        u.info.put("birthdate", "");
        u.settings.put("add_friends_verification", 1);
        u.settings.put("stealth_for_nearby", 0);
        u.settings.put("stealth_for_the_same_server", 0);
        u.settings.put("bar_permission", 0);
        u.settings.put("topic_permission", 0);
        u.settings.put("login_protection", 0);
        users.put(u.uid, u);
        return u.uid;
    }

    String nickname(int uid) {
        User u = users.get(uid);
        return u == null ? "" : str(u.info, "nickname", "");
    }

    /** The public profile of a user as the client parses it (ContactInfo, AccountInfo). */
    Map<String, Object> card(int uid) {
        User u = users.get(uid);
        if (u == null) {
            return null;
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("uid", u.uid);
        m.put("id", u.id);
        m.putAll(u.info);
        m.put("games", new ArrayList<>());
        int level = 1 + u.honor / 100;
        m.put("level_info", map("level", level, "honor", u.honor, "lvlup_cost", level * 100, "charm", u.charm));
        m.put("exp_info", map("level", level, "cur_exp", u.honor, "lvl_up_exp", level * 100));
        m.put("photos", new ArrayList<>(u.photos));
        m.put("photos_num", u.photos.size());
        m.put("online", server.isOnline(uid) ? 1 : 0);
        return m;
    }

    synchronized void addHonor(int uid, int honor, int charm) {
        User u = users.get(uid);
        if (u != null) {
            int level = 1 + u.honor / 100;
            u.honor += honor;
            u.charm += charm;
            // a level reached lights its medals up (28/medal.new_active_medal)
            for (Area area : server.areas) {
                if (area instanceof Skills) {
                    ((Skills) area).levelReached(uid, level, 1 + u.honor / 100);
                }
            }
        }
    }

    /** A web page's url signed in for the user. */
    String pageUrl(int uid, String url) {
        return url + (url.contains("?") ? "&" : "?") + "uid=" + uid + "&key=" + pageKeys.computeIfAbsent(uid, k -> server.letters(16));
    }

    /** The user a web page's query (uid, key from login_url) signs in, or -1. */
    int pageUser(Map<String, String> params) {
        int uid = num(params, "uid", -1);
        return params.get("key") != null && params.get("key").equals(pageKeys.get(uid)) ? uid : -1;
    }

    /** The LD login must carry what the last cgi login of this uid handed out. */
    boolean checkLdLogin(int uid, String unique, long ts, String sign) {
        User u = users.get(uid);
        return u != null && u.loginSign != null && u.loginSign.equals(sign) && u.unique.equals(unique) && u.loginTs == ts;
    }

    /** The public token of this uid when ts is its current one, else null. */
    String publicToken(int uid, long ts) {
        User u = users.get(uid);
        return u != null && u.token != null && u.ts == ts ? u.token : null;
    }

    // ---- HTTP cgi

    Map<String, Object> cgi(String action, Map<String, String> p) {
        String phone = p.get("phone_number");
        switch (action) {
            case "dns":
                return map("code", 0, "clientip", "127.0.0.1", "isptype", "loopback", "domain", new LinkedHashMap<>());
            case "check_register":
                return byAccount(phone) != null ? fail(-3, "phone number already registered") : ok();
            case "reg_sms":
                if (!validPhone(phone)) {
                    return fail(-5, "bad phone number");
                }
                return byAccount(phone) != null ? fail(-2, "phone number already registered") : sendSms(phone);
            case "check_reg_code":
                return codeMatches(phone, p.get("code")) ? ok() : fail(-2, "wrong code");
            case "register":
                return register(p);
            case "login": {
                User u = byAccount(p.get("account"));
                if (u == null) {
                    return fail(-2, "uid un-registered");
                }
                if (!u.pwd.equals(p.get("pwd"))) {
                    return fail(-3, "uid & password do not match");
                }
                u.autoToken = server.letters(32);
                return signIn(u);
            }
            case "auto_login": {
                User u = users.get(num(p, "uid", -1));
                if (u == null) {
                    return fail(-5, "illegal uid");
                }
                if (u.autoToken == null || !u.autoToken.equals(p.get("token"))) {
                    return fail(-7, "uid does not match auto_login_token");
                }
                return signIn(u);
            }
            case "third_party_login":
                // No third-party sign-in can be had here: the user stays signed out.
                return fail(-1, "third-party sign-in is not available");
            case "reset_pwd_sms":
                if (!validPhone(phone)) {
                    return fail(-5, "bad phone number");
                }
                return byAccount(phone) == null ? fail(-2, "phone number not registered") : sendSms(phone);
            case "reset_pwd_verify": {
                User u = byAccount(phone);
                if (u == null || !codeMatches(phone, p.get("code"))) {
                    return fail(-2, "wrong code");
                }
                smsCodes.remove(phone);
                u.autoToken = server.letters(32);
                return ok("uid", u.uid, "token", u.autoToken);
            }
            case "reset_pwd": {
                User u = users.get(num(p, "uid", -1));
                if (u == null || u.autoToken == null || !u.autoToken.equals(p.get("token"))) {
                    return fail(-1, "bad token");
                }
                u.pwd = p.get("pwd");
                u.autoToken = null;
                return ok();
            }
            default:
                return null;
        }
    }

    private static boolean validPhone(String phone) {
        return phone != null && phone.matches("1\\d{10}");
    }

    Map<String, Object> sendSms(String phone) {
        String code = server.digits(6);
        smsCodes.put(phone, code);
        System.out.println("backend stand-in: SMS code for " + phone + ": " + code);
        return ok();
    }

    boolean codeMatches(String phone, String code) {
        return phone != null && code != null && code.equals(smsCodes.get(phone));
    }

    private Map<String, Object> register(Map<String, String> p) {
        String phone = p.get("phone_number");
        if (p.get("t_type") != null && !p.get("t_type").isEmpty() && !"0".equals(p.get("t_type"))) {
            return fail(-1, "third-party sign-in is not available");
        }
        if (!codeMatches(phone, p.get("code"))) {
            return fail(-2, "wrong code");
        }
        if (byAccount(phone) != null) {
            return fail(-3, "phone number already registered");
        }
        smsCodes.remove(phone);
        User u = users.get(addAccount(phone, p.get("pwd"), str(p, "nickname", phone)));
        for (String k : new String[]{"headimgurl", "city", "sign", "birthdate"}) {
            u.info.put(k, str(p, k, ""));
        }
        u.info.put("sex", num(p, "sex", 0));
        u.autoToken = server.letters(32);
        return signIn(u);
    }

    /** A new LD sign and public token; the answer every sign-in gives. */
    private Map<String, Object> signIn(User u) {
        u.unique = server.letters(16);
        u.loginTs = now();
        u.loginSign = server.letters(32);
        if (u.token == null) {
            u.token = server.letters(16);
            u.ts = now();
        }
        Map<String, Object> m = ok("uid", u.uid, "id", u.id, "phone_number", u.phone);
        m.putAll(u.info);
        m.put("unique", u.unique);
        m.put("login_sign", u.loginSign);
        m.put("login_ts", u.loginTs);
        m.put("ld_list", Wire.json(Collections.singletonList(map("ip", "127.0.0.1", "port", server.rpcPort))));
        m.put("auto_login_token", u.autoToken);
        m.put("token", u.token);
        m.put("ts", u.ts);
        return m;
    }

    @Override
    Map<String, Object> http(int uid, String action, Map<String, Object> body) {
        switch (action) {
            case "get_phones_info": {
                List<Object> info = new ArrayList<>();
                Object phones = body.get("phone_numbers");
                // a list, or the numbers joined with commas
                for (Object phone : phones instanceof List ? (List<?>) phones : java.util.Arrays.asList(String.valueOf(phones).split("[,;\\s]+"))) {
                    User u = byAccount(String.valueOf(phone));
                    if (u != null && u.phone != null && u.uid != uid) {
                        Map<String, Object> c = card(u.uid);
                        c.put("phone_number", u.phone);
                        info.add(c);
                    }
                }
                return ok("info", info);
            }
            case "feedback":
            case "suggest": {
                Map<String, Object> entry = new LinkedHashMap<>(body);
                entry.put("from", uid);
                entry.put("kind", action);
                synchronized (feedback) {
                    feedback.add(entry);
                }
                return ok();
            }
            default:
                return null;
        }
    }

    // ---- RPC appId 5

    @Override
    Map<String, Object> call(int uid, int appId, String fn, Map<String, Object> arg) {
        if (appId != 5) {
            return null;
        }
        User me = users.get(uid);
        switch (fn) {
            case "get_token":
                return ok("token", me.token, "ts", me.ts);
            case "update_uinfo":
                for (String k : new String[]{"nickname", "headimgurl", "city", "sign", "birthdate"}) {
                    if (arg.get(k) != null) {
                        me.info.put(k, str(arg, k));
                    }
                }
                if (arg.get("sex") != null) {
                    me.info.put("sex", num(arg, "sex", 0));
                }
                return ok("info", card(uid));
            case "get_users_by_uids": {
                List<Object> info = new ArrayList<>();
                for (int who : ints(arg, "uids")) {
                    if (users.containsKey(who)) {
                        info.add(card(who));
                    }
                }
                return ok("info", info, "data", info);
            }
            case "get_users_by_ids": {
                List<Object> info = new ArrayList<>();
                Object ids = arg.get("ids");
                for (Object id : ids instanceof List ? (List<?>) ids : Collections.singletonList(String.valueOf(ids))) {
                    User u = byAccount(id instanceof byte[] ? new String((byte[]) id) : String.valueOf(id));
                    if (u != null) {
                        info.add(card(u.uid));
                    }
                }
                return ok("info", info);
            }
            case "check_pwd":
                return me.pwd.equals(str(arg, "pwd")) ? ok() : fail(-1, "wrong password");
            case "update_pwd":
                if (!me.pwd.equals(str(arg, "old_pwd"))) {
                    return fail(-2, "wrong password");
                }
                me.pwd = str(arg, "new_pwd");
                return ok();
            case "get_user_setting": {
                Map<String, Object> hr = ok();
                hr.putAll(me.settings);
                return hr;
            }
            case "update_user_setting":
                for (Map.Entry<String, Object> e : arg.entrySet()) {
                    if (me.settings.containsKey(e.getKey())) {
                        me.settings.put(e.getKey(), num(arg, e.getKey(), 0));
                    }
                }
                Map<String, Object> hr = ok();
                hr.putAll(me.settings);
                return hr;
            case "add_user_photo":
                synchronized (me.photos) {
                    Object urls = arg.get("urls");
                    for (Object url : urls instanceof List ? (List<?>) urls : Collections.singletonList(String.valueOf(urls))) {
                        me.photos.add(map("id", String.valueOf(server.nextId()), "url", String.valueOf(url), "time", String.valueOf(now())));
                    }
                    return ok("photos", new ArrayList<>(me.photos), "photos_num", me.photos.size());
                }
            case "del_user_photo":
                synchronized (me.photos) {
                    if (!me.photos.removeIf(ph -> ph.get("id").equals(str(arg, "id")))) {
                        return fail(-1, "no such photo");
                    }
                    return ok("photos", new ArrayList<>(me.photos), "photos_num", me.photos.size());
                }
            case "login_url":
                return ok("url", pageUrl(uid, str(arg, "url", "")));
            case "upload_file":
                return ok("url", server.baseUrl() + "/upload/" + num(arg, "type", 0));
            case "bind_phone_sms": {
                String phone = str(arg, "phone_number");
                if (!validPhone(phone)) {
                    return fail(-5, "bad phone number");
                }
                return byAccount(phone) != null ? fail(-2, "phone number already registered") : sendSms(phone);
            }
            case "check_bind_phone_code":
                return codeMatches(str(arg, "phone_number"), str(arg, "code")) ? ok() : fail(-2, "wrong code");
            case "bind_phone":
                if (!codeMatches(str(arg, "phone_number"), str(arg, "code"))) {
                    return fail(-4, "wrong code"); // the app reads -4 as 验证码错误
                }
                me.phone = str(arg, "phone_number");
                me.pwd = str(arg, "pwd", me.pwd);
                return ok();
            default:
                return null;
        }
    }
}
