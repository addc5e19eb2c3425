package com.valnetec.core.manager.impl;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;

import com.valnetec.core.CocoCoreApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.net.ServerSocket;
import java.util.concurrent.Callable;

import unnamed.ConstantStringRequest;
import unnamed.DbManager;
import unnamed.NetworkConfig;
import unnamed.NetworkState;
import unnamed.RecordStore;
import unnamed.ServiceLocator2;
import unnamed.WebBridge;

/**
 * The game watchers as the managers run them: the package receiver keeps the installed games in
 * step with installs and removals of catalogue games, and the network receiver resumes a download
 * that failed for want of a connection once Wi-Fi is back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GameWatchTest {

    private Application app;

    @Before
    public void setUp() {
        // managers an earlier test left in the registry would not load what this test stores
        ServiceLocator2.destroyAll();
        app = RuntimeEnvironment.getApplication();
        CocoCoreApplication.setContext(app);
        DbManager.init(app);
        // One catalogue game, stored before the managers start and load the catalogue.
        ContentValues game = new ContentValues();
        game.put("id", 7);
        game.put("name", "Demo");
        game.put("android_id", "com.example.demo");
        game.put("game_name_index", "D");
        DbManager.getAgent().getGameDb().getSQLiteDatabase().insert("game", null, game);
        DbManager.initPrivateDb(app);
    }

    @After
    public void tearDown() {
        ServiceLocator2.destroyAll();
        DbManager.uninitPrivateDb();
    }

    private static void waitUntil(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 300 && !condition.call(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.call());
    }

    /** Robolectric drops the manifest filter's data scheme, so the broadcast names the receiver. */
    private Intent packageIntent(String action, String packageName) {
        return new Intent(action, Uri.parse("package:" + packageName))
                .setClass(app, GameManager$AddedAndRemovedGameReceiver.class);
    }

    @Test
    public void installedGamesFollowPackageBroadcasts() throws Exception {
        assertNotNull(ServiceLocator2.get(RecordStore.class));
        waitUntil(() -> GameManager.getGameByPackage("com.example.demo") != null);

        // A package the catalogue does not know changes nothing.
        app.sendBroadcast(packageIntent(Intent.ACTION_PACKAGE_ADDED, "org.other.app"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(GameManager.getInstalledGamesById().isEmpty());

        PackageInfo demo = new PackageInfo();
        demo.packageName = "com.example.demo";
        demo.applicationInfo = new ApplicationInfo();
        demo.applicationInfo.packageName = "com.example.demo";
        shadowOf(app.getPackageManager()).installPackage(demo);
        app.sendBroadcast(packageIntent(Intent.ACTION_PACKAGE_ADDED, "com.example.demo"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(GameManager.getInstalledGamesById().containsKey(7));

        app.sendBroadcast(packageIntent(Intent.ACTION_PACKAGE_REMOVED, "com.example.demo"));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(GameManager.getInstalledGamesById().containsKey(7));
    }

    @Test
    public void failedDownloadWaitsForWifi() throws Exception {
        ServerSocket closed = new ServerSocket(0);
        final String url = "http://localhost:" + closed.getLocalPort() + "/demo.apk";
        closed.close();

        final DownLoadGameAppManager downloads = (DownLoadGameAppManager) ServiceLocator2.get(WebBridge.class);
        downloads.evaluateScript(url, "com.example.demo");
        assertTrue(downloads.canHandle(url));
        // The connection is refused: the download is queued again, waiting for Wi-Fi.
        waitUntil(() -> downloads.pendingTasks.size() == 1);
        final ConstantStringRequest queued = downloads.pendingTasks.peek();

        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(queued, downloads.pendingTasks.peek());

        // Ethernet is a network, but not Wi-Fi: the download still waits.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_ETHERNET, 0, true, NetworkInfo.State.CONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(queued, downloads.pendingTasks.peek());
        NetworkState state = NetworkConfig.getNetworkState(app);
        assertNotSame(NetworkState.UNAVAILABLE, state);
        assertNotSame(NetworkState.WIFI, state);

        // On Wi-Fi the queued download starts; refused again, it is queued anew (a new task).
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(downloads.pendingTasks.contains(queued));
        waitUntil(() -> downloads.pendingTasks.size() == 1);
        assertTrue(downloads.canHandle(url));
    }
}
