/*
 * Checks EnergyBarConfig's per-level thresholds in three states: the built-in values before any
 * parse, the values read from a JSON array of max and bg entries, and the state after unreadable
 * input.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The room energy bar's level thresholds and backgrounds (common config "energy_bar_config"). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EnergyBarConfigTest {

    @Test
    public void defaultThresholdsApplyUntilAConfigIsRead() {
        EnergyBarConfig config = new EnergyBarConfig();
        assertEquals(0, config.getMaxValue(-1));
        assertEquals(100, config.getMaxValue(0));
        assertEquals(300, config.getMaxValue(1));
        // A level's bar length is its threshold minus the one below: 300 - 100.
        assertEquals(200, config.getMaxValue(1) - config.getMaxValue(0));
        assertNull(config.getLevelBackground(0));
    }

    @Test
    public void configuredLevelsReplaceTheDefaultsAndTheLastStepRepeats() {
        EnergyBarConfig config = new EnergyBarConfig();
        config.parse("[{\"max\":50,\"bg\":\"http://x/0.png\"},{\"max\":120,\"bg\":\"http://x/1.png\"}]");
        assertEquals(50, config.getMaxValue(0));
        assertEquals(120, config.getMaxValue(1));
        // Past the configured levels, the last step repeats: 120 - 50 = 70 per level, giving 190
        // and then 260.
        assertEquals(190, config.getMaxValue(2));
        assertEquals(260, config.getMaxValue(3));
        assertEquals("http://x/1.png", config.getLevelBackground(1));
        // Backgrounds exist only for configured levels, so level 2 has none.
        assertNull(config.getLevelBackground(2));
    }

    @Test
    public void unreadableConfigKeepsWhatThereWas() {
        EnergyBarConfig config = new EnergyBarConfig();
        // Non-JSON, an empty array and an array of plain numbers each leave the default threshold
        // of 100 for level 0.
        config.parse("not json");
        config.parse("[]");
        config.parse("[1, 2]");
        assertEquals(100, config.getMaxValue(0));
    }
}
