/*
 * Gets PreferenceStore and PrefsHelper for the same application context and checks that they share
 * one set of values. A write through either one reads back through the other. A typed getter
 * returns its default when the stored value has another type. The unread counter is keyed by the
 * current uid.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Values written through either name read back typed; a value of another type reads as the default. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PreferenceStoreTest {

    @Test
    public void writesReadBackThroughBothNames() {
        Context context = RuntimeEnvironment.getApplication();
        PreferenceStore store = PreferenceStore.getInstance(context);
        PrefsHelper prefs = PrefsHelper.getInstance(context);

        prefs.put("uid", 42);
        prefs.put("is_kick", Boolean.TRUE);
        store.putString("nickname", "ann");
        store.put("login_ts", 5L);

        assertEquals(42, store.getInt("uid", -1));
        assertEquals(Integer.valueOf(42), prefs.get("uid", -1));
        assertTrue(store.getBoolean("is_kick"));
        assertEquals("ann", prefs.get("nickname", (String) null));
        assertEquals(5L, prefs.getLong("login_ts"));
        assertEquals(-1, store.getInt("nickname", -1)); // stored as text
        // uid holds the number 42, so the string getter falls back to "dflt".
        assertEquals("dflt", store.getString("uid", "dflt"));

        store.remove("nickname");
        assertFalse(prefs.contains("nickname"));

        prefs.setUnreadCount(3); // kept under the signed-in uid
        assertEquals(3, store.getUnreadMessageCount());
        // Changing uid to 43 moves the unread counter to a key that has no value yet, so it reads
        // 0 instead of the 3 stored under uid 42.
        store.put("uid", 43);
        assertEquals(0, store.getUnreadCount());
        // recentGameKey(7) must build the same key as buildKey called with the decimal text "7".
        assertEquals(PreferenceStore.recentGameKey(7), PreferenceStore.buildKey("7"));
    }
}
