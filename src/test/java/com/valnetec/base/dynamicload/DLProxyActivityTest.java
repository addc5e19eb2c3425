/*
 * Tests, under Robolectric, that a plug-in screen named by the "extra.package" and "extra.class"
 * extras of a DLProxyActivity intent is built inside that proxy. The screen shares the proxy's
 * views, intent extras, package name and fragment manager. Each proxy test builds the proxy from
 * proxyIntent and reaches the screen through getPluginActivity. Starts made by the screen are read
 * back from the proxy's shadow, because the proxy is the activity that records them. A last test
 * starts the same Screen class directly and checks that it then acts as an ordinary activity.
 */
package com.valnetec.base.dynamicload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.valnetec.coco.R;
import com.valnetec.common.ui.dialog.FixedDialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import unnamed.PluginIntent;

/** A plug-in screen started through DLProxyActivity, as its callers start it, runs in the proxy. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DLProxyActivityTest {

    /** A plug-in screen as the common screens are written. */
    public static class Screen extends DLBasePluginActivity {
        /**
         * Set only by onResume, so a test can see that the proxy's resume reached the screen.
         */
        boolean resumed;
        /**
         * When true, back does nothing in the screen, so a test can see whether the proxy's back
         * handling waits on the screen.
         */
        boolean keepOpenOnBack;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // This layout holds the common_layout view that the tests look up through both the
            // proxy and the screen.
            setContentView(R.layout.activity_empty);
        }

        @Override
        public void onResume() {
            super.onResume();
            resumed = true;
        }

        @Override
        public void onBackPressed() {
            if (!keepOpenOnBack) {
                // Skipping super here is what leaves the proxy unfinished in
                // backAndFinishCloseTheProxyUnlessTheScreenKeepsIt.
                super.onBackPressed();
            }
        }
    }

    /**
     * The "seat" value 3 is only a marker that screenComesUpInsideTheProxy expects to find again
     * in the screen's own intent.
     */
    private static Intent proxyIntent(String className) {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), DLProxyActivity.class);
        intent.putExtra("extra.package", "com.valnetec.coco");
        intent.putExtra("extra.class", className);
        intent.putExtra("seat", 3);
        return intent;
    }

    @Test
    public void screenComesUpInsideTheProxy() {
        // setup runs create, start and resume, so the screen has set its content view and its
        // resumed flag by the time the asserts run.
        DLProxyActivity proxy = Robolectric.buildActivity(DLProxyActivity.class, proxyIntent(Screen.class.getName())).setup().get();

        Screen screen = (Screen) proxy.getPluginActivity();
        assertNotNull(proxy.findViewById(R.id.common_layout));
        // The same view object coming back from both lookups shows that the screen's findViewById
        // goes to the proxy's window.
        assertSame(proxy.findViewById(R.id.common_layout), screen.findViewById(R.id.common_layout));
        assertTrue(screen.isPluginMode());
        assertSame(proxy, screen.getHostActivity());
        assertEquals(3, screen.getIntent().getIntExtra("seat", -1));
        assertEquals("com.valnetec.coco", proxy.getPluginPackageName());
        assertTrue(screen.resumed);
        // The screen is a context of its own, backed by the proxy.
        assertEquals(proxy.getPackageName(), screen.getPackageName());
        assertSame(proxy.getSupportFragmentManager(), screen.getSupportFragmentManager());

        // The dialogs find the screen that shows them through the proxy.
        FixedDialogFragment dialog = new FixedDialogFragment();
        dialog.show(screen.getSupportFragmentManager(), "dialog");
        // Runs the show transaction now, so the dialog is attached before getBaseActivity is asked
        // for the screen.
        screen.getSupportFragmentManager().executePendingTransactions();
        assertSame(screen, dialog.getBaseActivity(Screen.class));
    }

    @Test
    public void screenStartsTheNextScreenThroughAProxy() {
        DLProxyActivity proxy = Robolectric.buildActivity(DLProxyActivity.class, proxyIntent(Screen.class.getName())).setup().get();
        Screen screen = (Screen) proxy.getPluginActivity();

        // As VoiceRoomMemberActivity.startWithSeat does from inside a proxy.
        Intent next = new Intent(screen, DLProxyActivity.class);
        next.putExtra("extra.package", proxy.getPluginPackageName());
        next.putExtra("extra.class", Screen.class.getName());
        screen.startActivity(next);

        // The screen's start is recorded on the proxy's shadow, and its target is again a
        // DLProxyActivity.
        Intent started = shadowOf(proxy).getNextStartedActivity();
        assertEquals(DLProxyActivity.class.getName(), started.getComponent().getClassName());
        // Building a second proxy from the recorded intent shows that the two extras alone are
        // enough to bring the screen up.
        DLProxyActivity second = Robolectric.buildActivity(DLProxyActivity.class, started).setup().get();
        assertNotNull(second.findViewById(R.id.common_layout));

        // As AddPhotoActivity.launch does in plugin mode: the package defaults to the host's.
        PluginIntent pluginIntent = new PluginIntent();
        pluginIntent.setPluginClass(Screen.class);
        // The PluginIntent names no package, so the check below expects the host's package
        // "com.valnetec.coco" in "extra.package".
        screen.startPluginActivityForResult(pluginIntent, 1000);
        Intent forResult = shadowOf(proxy).getNextStartedActivity();
        assertEquals(DLProxyActivity.class.getName(), forResult.getComponent().getClassName());
        assertEquals("com.valnetec.coco", forResult.getStringExtra("extra.package"));
        assertEquals(Screen.class.getName(), forResult.getStringExtra("extra.class"));
    }

    @Test
    public void backAndFinishCloseTheProxyUnlessTheScreenKeepsIt() {
        ActivityController<DLProxyActivity> controller = Robolectric.buildActivity(DLProxyActivity.class, proxyIntent(Screen.class.getName())).setup();
        DLProxyActivity proxy = controller.get();
        Screen screen = (Screen) proxy.getPluginActivity();

        screen.keepOpenOnBack = true;
        proxy.onBackPressed();
        assertFalse(proxy.isFinishing());

        screen.keepOpenOnBack = false;
        proxy.onBackPressed();
        assertTrue(proxy.isFinishing());

        DLProxyActivity other = Robolectric.buildActivity(DLProxyActivity.class, proxyIntent(Screen.class.getName())).setup().get();
        other.getPluginActivity();
        ((Screen) other.getPluginActivity()).finish();
        // Finishing the screen marks the proxy itself as finishing.
        assertTrue(other.isFinishing());
    }

    @Test
    public void unknownScreenClosesTheProxy() {
        // No class has this name, so the proxy finishes during setup and no exception reaches the
        // test.
        DLProxyActivity proxy = Robolectric.buildActivity(DLProxyActivity.class, proxyIntent("no.such.Screen")).setup().get();
        assertTrue(proxy.isFinishing());
    }

    @Test
    public void screenStartedDirectlyIsAnOrdinaryActivity() {
        // With no proxy extras, isPluginMode is false and getHostActivity returns the screen
        // itself.
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        assertFalse(screen.isPluginMode());
        assertSame(screen, screen.getHostActivity());
        assertNotNull(screen.findViewById(R.id.common_layout));
        assertTrue(screen.resumed);

        PluginIntent pluginIntent = new PluginIntent();
        pluginIntent.setPluginClass(Screen.class);
        screen.startPluginActivityForResult(pluginIntent, 1000);
        // Outside a proxy, the start targets the Screen class directly, not DLProxyActivity.
        assertEquals(Screen.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
