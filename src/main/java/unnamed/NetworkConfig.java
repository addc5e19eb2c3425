/*
 * Holds the app's server addresses and network status as static state. init reads every server
 * host, plus four login-server IPs and four DNS IPs, from string resources looked up by name. It
 * then starts a DnsLoadTask, which builds the shared HttpConfig. Until init has run, the server
 * getters return null. getNetworkState sorts the active connection into a NetworkState constant.
 * parseDomainIps turns a domain-list JSON, such as the cached dns file, into a host-to-address map
 * and updates the client IP, the ISP type and the HTTPS domain set.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class NetworkConfig {
    static final String TAG = NetworkConfig.class.getSimpleName();
    private static String sdkLoginServer = null;
    static String cgiLoginServer = null;
    private static String feedbackServer = null;
    private static String teamTopicServer = null;
    private static String shareServer = null;
    private static String appUpgradeServer = null;
    private static String contactServer = null;
    private static String messageServer = null;
    private static String gameServer = null;
    private static String groupServer = null;
    static String dnsHost = null;
    private static String voiceRoomServer = null;
    private static String protocolReg = null;
    private static String clanServer = null;
    private static String familyServer = null;
    private static String battleServer = null;
    private static String staticServer = null;
    private static String appOpenUrl = null;
    private static String configServer = null;
    /**
     * Default client IP, kept until setClientIp receives a non-empty value.
     */
    private static String clientIp = "127.0.0.1";
    /**
     * Holds the four characters "null" until setIspType is called.
     */
    private static String ispType = "null";

    public static void init(Context ctx, String certAssetName) {

        Logger.info(TAG, "network init ");
        // Each resource is found by name; if a name has no resource, getIdentifier returns 0 and
        // getString throws Resources.NotFoundException, so every name listed here must exist in
        // the app.
        cgiLoginServer = ctx.getResources().getString(ctx.getResources().getIdentifier("cgi_login_server", "string", ctx.getPackageName()));
        sdkLoginServer = ctx.getResources().getString(ctx.getResources().getIdentifier("sdk_login_server", "string", ctx.getPackageName()));
        feedbackServer = ctx.getResources().getString(ctx.getResources().getIdentifier("feedback_server", "string", ctx.getPackageName()));
        teamTopicServer = ctx.getResources().getString(ctx.getResources().getIdentifier("team_topic_server", "string", ctx.getPackageName()));
        shareServer = ctx.getResources().getString(ctx.getResources().getIdentifier("share_server", "string", ctx.getPackageName()));
        appUpgradeServer = ctx.getResources().getString(ctx.getResources().getIdentifier("app_upgrade_server", "string", ctx.getPackageName()));
        contactServer = ctx.getResources().getString(ctx.getResources().getIdentifier("contact_server", "string", ctx.getPackageName()));
        messageServer = ctx.getResources().getString(ctx.getResources().getIdentifier("message_server", "string", ctx.getPackageName()));
        gameServer = ctx.getResources().getString(ctx.getResources().getIdentifier("game_server", "string", ctx.getPackageName()));
        groupServer = ctx.getResources().getString(ctx.getResources().getIdentifier("group_server", "string", ctx.getPackageName()));
        dnsHost = ctx.getResources().getString(ctx.getResources().getIdentifier("dns", "string", ctx.getPackageName()));

        voiceRoomServer = ctx.getResources().getString(ctx.getResources().getIdentifier("voice_room_server", "string", ctx.getPackageName()));
        protocolReg = ctx.getResources().getString(ctx.getResources().getIdentifier("protocol_reg", "string", ctx.getPackageName()));
        clanServer = ctx.getResources().getString(ctx.getResources().getIdentifier("clan_server", "string", ctx.getPackageName()));
        familyServer = ctx.getResources().getString(ctx.getResources().getIdentifier("family_server", "string", ctx.getPackageName()));
        battleServer = ctx.getResources().getString(ctx.getResources().getIdentifier("battle_server", "string", ctx.getPackageName()));
        staticServer = ctx.getResources().getString(ctx.getResources().getIdentifier("static_server", "string", ctx.getPackageName()));

        appOpenUrl = ctx.getResources().getString(ctx.getResources().getIdentifier("app_open", "string", ctx.getPackageName()));
        configServer = ctx.getResources().getString(ctx.getResources().getIdentifier("config_server", "string", ctx.getPackageName()));

        String[] cgiIps = new String[]{
                ctx.getResources().getString(ctx.getResources().getIdentifier("cgi_login_server_ip_1", "string", ctx.getPackageName())),
                ctx.getResources().getString(ctx.getResources().getIdentifier("cgi_login_server_ip_2", "string", ctx.getPackageName())),
                ctx.getResources().getString(ctx.getResources().getIdentifier("cgi_login_server_ip_3", "string", ctx.getPackageName())),
                ctx.getResources().getString(ctx.getResources().getIdentifier("cgi_login_server_ip_4", "string", ctx.getPackageName()))
        };
        String[] dnsIps = new String[]{
                ctx.getResources().getString(ctx.getResources().getIdentifier("dns_ip_1", "string", ctx.getPackageName())),
                ctx.getResources().getString(ctx.getResources().getIdentifier("dns_ip_2", "string", ctx.getPackageName())),
                ctx.getResources().getString(ctx.getResources().getIdentifier("dns_ip_3", "string", ctx.getPackageName())),
                ctx.getResources().getString(ctx.getResources().getIdentifier("dns_ip_4", "string", ctx.getPackageName()))
        };
        Logger.info(TAG, "CGI_LOGIN_SERVER " + cgiLoginServer);
        // Runs after all the static fields are assigned, because the task reads dnsHost and
        // cgiLoginServer; the HttpConfig is filled asynchronously, so it may still be empty when
        // init returns.
        new DnsLoadTask(dnsIps, cgiIps, ctx, certAssetName).execute(new Void[0]);
    }

    // 获取file的text内容
    public static StringBuilder readFile(String file, String charset) {
        BufferedReader reader = null;
        File f = new File(file);
        StringBuilder conetent = new StringBuilder("");
        // Returns null for a missing path or a directory, and returns an empty builder for an
        // empty file.
        if (f == null || !f.isFile()) {
            return null;
        } else {
            try {
                // The reader is closed in finally even when reading fails; an IOException comes
                // back as an unchecked RuntimeException.
                InputStreamReader ioe = new InputStreamReader(new FileInputStream(f), charset);
                reader = new BufferedReader(ioe);

                String line;
                while ((line = reader.readLine()) != null) {
                    // Lines are joined with "\r\n". Leading empty lines add nothing while the
                    // content is still empty: a file of "\nabc" gives "abc", and a file of
                    // "a\n\nb" gives "a\r\n\r\nb".
                    if (!conetent.toString().equals("")) {
                        conetent.append("\r\n");
                    }

                    conetent.append(line);
                }
            } catch (IOException e) {
                throw new RuntimeException("IOException occurred. ", e);
            } finally {
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

            }

            return conetent;
        }
    }

    public static boolean isNetworkAvailable(Context ctx) {
        NetworkState state = getNetworkState(ctx);
        return state != NetworkState.UNAVAILABLE;
    }

    public static NetworkState getNetworkState(Context ctx) {
        // Stays null when there is no active network or the lookup throws, and then becomes
        // UNAVAILABLE below.
        NetworkState state = null;
        NetworkInfo info = null;

        try {
            ConnectivityManager cm = (ConnectivityManager)ctx.getSystemService("connectivity");
            info = cm.getActiveNetworkInfo();
            if (info != null) {
                if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                    state = NetworkState.WIFI;
                }

                if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                    // Mobile subtypes 0 to 4 count as 2G, split by a "wap" APN. A higher subtype
                    // such as 13 gives NET_3G, so this method never returns NET_4G.
                    if (info.getSubtype() <= 4) {
                        if (isWapApn(info.getExtraInfo())) {
                            state = NetworkState.NET_2G_WAP;
                        } else {
                            state = NetworkState.NET_2G;
                        }
                    } else {
                        state = NetworkState.NET_3G;
                    }
                } else if (info.getType() != ConnectivityManager.TYPE_WIFI) {
                    // Another transport (e.g. Ethernet, VPN, Bluetooth) is available; it is not
                    // taken for Wi-Fi, so downloads still ask first.
                    state = NetworkState.NET_3G;
                }
            }
        } catch (Exception e) {
            Logger.error(TAG, " ex " + e.getLocalizedMessage());
            e.printStackTrace();
        }

        if (state == null) {
            state = NetworkState.UNAVAILABLE;
        }

        // Enum constants are single shared instances, so setExtra and setOperator change state
        // that every holder of the same constant sees. An UNAVAILABLE result with no network info
        // keeps the extra set by an earlier call.
        if (state == NetworkState.WIFI) {
            state.setExtra("wifi");
        } else if (info != null) {
            state.setExtra(describeNetwork(info));
        }

        // This call runs outside the try block, so an exception from the telephony service reaches
        // the caller. An empty or null operator name is stored as "unknown".
        String operator = ((TelephonyManager)ctx.getSystemService("phone")).getNetworkOperatorName();
        if (operator != null && operator.length() != 0) {
            state.setOperator(operator);
        } else {
            state.setOperator("unknown");
        }

        return state;
    }

    private static String describeNetwork(NetworkInfo info) {
        // Falls back to the subtype name when the network gives no extra info.
        String extra = info.getExtraInfo();
        if (extra == null) {
            extra = info.getSubtypeName();
        }

        return extra;
    }

    public static boolean isWapApn(String apn) {
        // The match is case-sensitive: "cmwap" gives true and "CMWAP" gives false.
        return apn != null && apn.contains("wap");
    }

    public static String getLoginServerUrl() {
        // Plain concatenation: before init both parts are null and the result is "nullnull".
        return protocolReg + cgiLoginServer;
    }

    public static String getFeedbackServer() {
        return feedbackServer;
    }

    public static String getShareServer() {
        return shareServer;
    }

    public static String getAppUpgradeServer() {
        return appUpgradeServer;
    }

    public static String getContactServer() {
        return contactServer;
    }

    public static String getMessageServer() {
        return messageServer;
    }

    public static String getGameServer() {
        return gameServer;
    }

    public static String getGroupServer() {
        return groupServer;
    }

    public static String getFamilyServer() {
        return familyServer;
    }

    public static String getBattleServer() {
        return battleServer;
    }

    public static String getVoiceRoomServer() {
        return voiceRoomServer;
    }

    public static String getDnsUrl() {
        // Always uses plain http with the host from the "dns" resource.
        return "http://" + dnsHost;
    }

    public static String getStaticServer() {
        return staticServer;
    }

    public static String getAppOpenUrl() {
        return appOpenUrl;
    }

    public static String getConfigServer() {
        return configServer;
    }

    public static String getClientIp() {
        return clientIp;
    }

    public static void setClientIp(String ip) {
        // Null or empty values are ignored, so a reply without "clientip" keeps the earlier value.
        if (!TextUtils.isEmpty(ip)) {
            clientIp = ip;
        }
    }

    /**
     * Expects
     * {"code":0,"clientip":...,"isptype":...,"domain":{host:[[ip,port],...]},"https_domain":[...]}.
     * Any other code gives an empty map and changes nothing. Any exception is caught, and the map
     * is returned as it stands at that point.
     */
    public static ConcurrentHashMap<String, List<String>> parseDomainIps(JSONObject data) {
        ConcurrentHashMap domainIpsMap = new ConcurrentHashMap();
        if (data != null) {
            try {
                int e = JsonUtils.getInteger(data, "code", Integer.valueOf(-1)).intValue();
                if (e == 0) {
                    // These locals hide the static fields of the same names; the statics change
                    // only through the setters called below.
                    String clientIp = JsonUtils.getString(data, "clientip");
                    String ispType = JsonUtils.getString(data, "isptype");
                    ConcurrentHashMap mIpsMap = new ConcurrentHashMap();
                    JSONObject httpData = JsonUtils.getJSONObject(data, "domain");
                    if (httpData != null) {
                        Iterator httpsMap = httpData.keys();

                        while (httpsMap != null && httpsMap.hasNext()) {
                            String json = (String) httpsMap.next();
                            ArrayList httpsJson = new ArrayList();
                            JSONArray ips = JsonUtils.getJSONArray(httpData, json);

                            for (int i = 0; i < ips.length(); ++i) {
                                // Each entry must be an array of at least two strings. An entry of
                                // ["x","443"] becomes "x:443", and a port of "0" or "" leaves just
                                // "x".
                                JSONArray dns = ips.getJSONArray(i);
                                String ip = dns.getString(0);
                                String port = dns.getString(1);
                                if (!TextUtils.isEmpty(port) && !"0".equals(port)) {
                                    ip = ip + ":" + port;
                                }

                                httpsJson.add(ip);
                            }

                            mIpsMap.put(json, httpsJson);
                        }

                        // The map is copied only after every host has parsed, so one bad entry
                        // anywhere in "domain" leaves the returned map empty.
                        domainIpsMap.putAll(mIpsMap);
                    }

                    // Unlike setClientIp, setIspType stores the value even when it is null.
                    setIspType(ispType);
                    setClientIp(clientIp);
                    ConcurrentHashMap httpsMap1 = new ConcurrentHashMap();
                    JSONArray json1 = JsonUtils.getJSONArray(data, "https_domain");
                    if (json1 != null) {
                        for (int httpsJson1 = 0; httpsJson1 < json1.length(); ++httpsJson1) {
                            // Each HTTPS domain is stored as both key and value, so the map works
                            // as a set; it goes straight into the shared HttpConfig.
                            httpsMap1.put(json1.getString(httpsJson1), json1.getString(httpsJson1));
                        }

                        ConfigManager2.getInstance().getHttpConfig().setHttpsDomains(httpsMap1);
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        return domainIpsMap;
    }

    public static String getIspType() {
        return ispType;
    }

    public static void setIspType(String ispType) {
        NetworkConfig.ispType = ispType;
    }
}
