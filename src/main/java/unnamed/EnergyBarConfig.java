package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The room energy bar's levels: the energy a level ends at and the level's bar background. It
 * comes from the common config "energy_bar_config" (a JSON array of {"max": int, "bg": url}, one
 * per level), read once; until then, or when it is missing, fixed thresholds apply and no
 * background.
 */
public class EnergyBarConfig {
    static final int[] DEFAULT_MAX = {100, 300, 600, 1000, 1500, 2100, 2800, 3600, 4500, 5500};

    private static EnergyBarConfig instance;

    private int[] maxValues = DEFAULT_MAX;
    private String[] backgrounds = new String[0];
    private boolean requested;

    public static synchronized EnergyBarConfig getInstance() {
        if (instance == null) {
            instance = new EnergyBarConfig();
        }
        instance.requestOnce();
        return instance;
    }

    private void requestOnce() {
        if (requested) {
            return;
        }
        requested = true;
        ChargeActionManager config = ServiceLocator2.get(ChargeActionManager.class);
        if (config == null) {
            return;
        }
        config.getCommonConfig("energy_bar_config", new ResultCallback3<String>(this) {
            @Override
            public void onResult(int code, String msg, String json) {
                if (code == 0) {
                    parse(json);
                }
            }
        });
    }

    /** Takes the levels of a JSON array of {"max", "bg"}; anything unreadable keeps what there was. */
    public synchronized void parse(String json) {
        JSONArray levels = JsonUtils.parseArray(json);
        if (levels == null || levels.length() == 0) {
            return;
        }
        int[] max = new int[levels.length()];
        String[] bg = new String[levels.length()];
        for (int i = 0; i < levels.length(); i++) {
            JSONObject level = levels.optJSONObject(i);
            if (level == null) {
                return;
            }
            max[i] = level.optInt("max", i > 0 ? max[i - 1] : 0);
            bg[i] = level.optString("bg", null);
        }
        maxValues = max;
        backgrounds = bg;
    }

    /**
     * The energy at which the level ends: 0 below level 0, and past the last configured level the
     * last level's step is repeated.
     */
    public synchronized int getMaxValue(int level) {
        if (level < 0 || maxValues.length == 0) {
            return 0;
        }
        if (level < maxValues.length) {
            return maxValues[level];
        }
        int last = maxValues[maxValues.length - 1];
        int step = maxValues.length > 1 ? last - maxValues[maxValues.length - 2] : last;
        return last + step * (level - maxValues.length + 1);
    }

    /** The level's bar background URL, or null. */
    public synchronized String getLevelBackground(int level) {
        return level >= 0 && level < backgrounds.length ? backgrounds[level] : null;
    }
}
