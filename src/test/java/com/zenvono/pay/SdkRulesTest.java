/*
 * Pins down request signing, login-answer parsing, the saved-account store and the JSON requester.
 * The signing test rebuilds the expected sign from the order fields sorted by key and joined with
 * &, so any change to field names, order or exclusions shows up here. The account test makes all
 * of its saves, the rename and the delete in sequence on the one shared UserDao. The last test
 * serves a fixed body from a local HttpServer and idles the main looper until a callback has
 * fired.
 */
package com.zenvono.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.zenvono.pay.crypto.SignUtil2;
import com.zenvono.pay.entity.CPInfo;
import com.zenvono.pay.entity.OrderInfo;
import com.zenvono.pay.entity.UserInfo;
import com.zenvono.pay.http.ApiParams;
import com.zenvono.pay.http.HttpRequester;
import com.zenvono.pay.http.ResponseCallback;
import com.zenvono.pay.storage.UserDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.InetSocketAddress;
import java.util.Map;

/** The rules the SDK's requests and sign-in rest on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SdkRulesTest {

    @Test
    public void payParamsAreSignedInKeyOrderWithTheAppKeyAndUcidLeftOut() {
        // This fixed expected value for a tiny input makes a change to the sign routine itself
        // fail before the parameter check below.
        assertEquals("1c123a5dc12e90deeaa1cd94681f0d88", SignUtil2.sign("a=1&b=2", "key"));

        CPInfo cp = new CPInfo("key");
        cp.setAppId("2");
        UserInfo user = UserInfo.newUserInfoWithJson("{\"uid\":\"player01\",\"uuid\":\"u-1\",\"ucid\":\"1001\"}");
        Map params = ApiParams.payParams(new OrderInfo("g-1", "6.00", "gem", "60 gems"), "http://n", user, cp);
        // The keys run alphabetically from body to vorderid. ucid is left out of the signed string
        // yet is still in the map, as the assertion two lines down shows. The app key is passed
        // separately, not as a field.
        String signed = "body=60 gems&fee=6.00&notify_url=http://n&subject=gem&uid=player01&vid=2&vorderid=g-1";
        assertEquals(SignUtil2.sign(signed, "key"), params.get("sign"));
        assertEquals("1001", params.get("ucid"));

        // apiHost is static, so this value stays in place for any later test in the same JVM.
        // buildUrl appends the path to it as it stands.
        ApiParams.apiHost = "http://127.0.0.1:18660/";
        assertEquals("http://127.0.0.1:18660/uc/login", ApiParams.buildUrl("uc/login"));
    }

    @Test
    public void loginAnswersWithoutAUserReadAsNoUser() {
        assertNull(UserInfo.newUserInfoWithJson("not json"));
        // A uid alone is not enough: an answer without ucid parses to null, just as text that is
        // not JSON does.
        assertNull(UserInfo.newUserInfoWithJson("{\"uid\":\"player01\"}"));
        UserInfo user = UserInfo.newUserInfoWithJson("{\"uid\":\"player01\",\"ucid\":\"1001\",\"phoneNumber\":\"13800138000\"}");
        assertEquals("13800138000", user.getPhoneNum());
        // fmoney is absent from the JSON and still reads back as the string 0.
        assertEquals("0", user.getFmoney());
    }

    @Test
    public void savedAccountsKeepTheNewestFirstAndFollowRenames() {
        UserDao dao = UserDao.getInstance(RuntimeEnvironment.getApplication());
        dao.saveUser(new UserInfo("player01", "secret1"));
        dao.saveUser(new UserInfo("player02", "secret2"));
        // Saving player01 again replaces its entry rather than adding one, so the count stays 2
        // and the newest password wins.
        dao.saveUser(new UserInfo("player01", "secret3"));
        assertEquals(2, dao.getAllUsers().size());
        assertEquals("secret3", dao.getLatestUser().password);

        // The new name comes first and the old one second; the renamed account stays the active
        // one.
        dao.renameUser("newname01", "player01");
        assertEquals("newname01", dao.getActiveUser().uid);
        // Deleting the active account leaves no active user, and the latest account falls back to
        // player02.
        dao.deleteUser("newname01");
        assertNull(dao.getActiveUser());
        assertEquals("player02", dao.getLatestUser().uid);
    }

    @Test
    public void aParsedAnswerReachesTheCallback() throws Exception {
        // Port 0 lets the system choose a free port, which is read back below to build the URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // The length of 2 matches the two bytes written on the next line.
            exchange.sendResponseHeaders(200, 2);
            exchange.getResponseBody().write("42".getBytes());
            exchange.close();
        });
        server.start();
        final String[] answer = new String[1];
        new HttpRequester().requestJson(RuntimeEnvironment.getApplication(),
                "http://127.0.0.1:" + server.getAddress().getPort() + "/n", new ResponseCallback() {
                    public void onStart(String url) {}
                    public void onSuccess(String url, String result) { answer[0] = result; }
                    public void onFailure(String url, int code, String msg) { answer[0] = "failed"; }
                }, body -> Integer.valueOf(body.trim()));
        // The answer is delivered through the main looper, so it is idled every 20 ms for at most
        // 100 rounds, about 2 seconds, until a callback has written answer.
        for (int i = 0; i < 100 && answer[0] == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        server.stop(0);
        assertEquals("42", answer[0]);
    }
}
