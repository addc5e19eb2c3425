/*
 * Describes a payment option. Its display name is looked up once, at construction, in a static
 * table keyed by pay type. The table has only the "alipay" entry, so any other type leaves
 * displayName null.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class PayMethod {
    private static final Map<String, String> PAY_NAMES = new HashMap<>();
    static {
        PAY_NAMES.put("alipay", "支付宝");
    }

    private String payType;
    private String description;
    private String tip;
    private String displayName;

    public PayMethod(String payType, String description, String tip) {
        this.payType = payType;
        this.description = description;
        this.tip = tip;
        displayName = PAY_NAMES.get(this.payType);
    }

    public String getDisplayName() {
        return this.displayName;
    }

    public String getDescription() {
        return this.description;
    }

    public String getTip() {
        return this.tip;
    }
}
