/*
 * Splits an Alipay answer on ";" into key=value parts and keeps only resultStatus; parse must run
 * before getResultStatus, which stays null until then or when the field is absent.
 */
package unnamed;

import android.text.TextUtils;

/**
 * The answer string of an Alipay payment, "resultStatus={9000};memo={...};result={...}", split
 * into its fields; resultStatus is 9000 paid, 8000 being confirmed, 6001 cancelled, 4000 failed.
 */
public class AlipayResult {
    private final String raw;
    private String resultStatus;

    public AlipayResult(String raw) {
        this.raw = raw;
    }

    public void parse() {
        if (TextUtils.isEmpty(raw)) {
            return;
        }
        for (String part : raw.split(";")) {
            // A part without "=" is skipped; splitting at the first "=" keeps any later "=" inside
            // the value.
            int eq = part.indexOf('=');
            if (eq < 0) {
                continue;
            }
            String key = part.substring(0, eq).trim();
            String value = part.substring(eq + 1).trim();
            // Strips one pair of enclosing braces, so "{9000}" becomes 9000.
            if (value.startsWith("{") && value.endsWith("}")) {
                value = value.substring(1, value.length() - 1);
            }
            if ("resultStatus".equals(key)) {
                resultStatus = value;
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
