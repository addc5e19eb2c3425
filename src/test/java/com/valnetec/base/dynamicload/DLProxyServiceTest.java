/*
 * Checks that DLProxyService, given a plug-in service class in its extras, answers onBind with
 * that service's binder and reports the plug-in's package. It also checks that an activity start
 * made through the proxy service reaches the application. The start's intent then builds a
 * DLProxyActivity that holds the Screen from DLProxyActivityTest.
 */
package com.valnetec.base.dynamicload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

/** A plug-in service runs inside DLProxyService, and starts plug-in screens through the proxy. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DLProxyServiceTest {

    /** A plug-in service as CocoSdkService is written. */
    public static class SdkService extends DLBasePluginService {
        /**
         * A single static binder, so assertSame can prove that the proxy's onBind handed back
         * exactly the plug-in's answer.
         */
        static final IBinder BINDER = new Binder();

        @Override
        public IBinder onBind(Intent intent) {
            return BINDER;
        }
    }

    @Test
    public void pluginServiceRunsInTheProxyAndStartsScreensThroughIt() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DLProxyService.class);
        intent.putExtra("extra.package", "com.valnetec.coco");
        intent.putExtra("extra.class", SdkService.class.getName());
        // Only create runs here, and onBind is then called directly with the same intent.
        ServiceController<DLProxyService> controller = Robolectric.buildService(DLProxyService.class, intent).create();
        DLProxyService proxy = controller.get();

        assertSame(SdkService.BINDER, proxy.onBind(intent));
        assertEquals("com.valnetec.coco", proxy.getPluginPackageName());

        // As UriActionHelper.launchActivity does from a plug-in service.
        Intent screen = new Intent(proxy, DLProxyActivity.class);
        screen.putExtra("extra.package", proxy.getPluginPackageName());
        screen.putExtra("extra.class", DLProxyActivityTest.Screen.class.getName());
        // A start from a service context needs FLAG_ACTIVITY_NEW_TASK because there is no calling
        // activity's task to join.
        screen.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        proxy.startActivity(screen);
        // A service has no activity shadow, so the start is read from the application's shadow.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DLProxyActivity.class.getName(), started.getComponent().getClassName());
        // Building a proxy from the recorded intent shows that the extras copied from the service
        // are enough to load the Screen.
        assertTrue(Robolectric.buildActivity(DLProxyActivity.class, started).setup().get().getPluginActivity()
                instanceof DLProxyActivityTest.Screen);
    }
}
