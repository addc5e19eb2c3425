/*
 * Models a currency amount whose displayed label comes from the shared
 * PayInfoParser.CURRENCY_NAMES map, keyed by the raw name. The type checks, the display text and
 * the localized name all look the name up there, and fall back to the raw name when no label is
 * mapped.
 */
package unnamed;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 表示一种价格是在一个已知的货币单位下的数值, 包括名字(name)和数量(count)2个因素. 其中count值可能为0.
 */
public class CurrencyAmount implements Serializable {

    /**
     * @see PayInfoParser#CURRENCY_NAMES
     */
    private String name;
    private int count;
    private String extraInfo;

    public CurrencyAmount(String name) {
        // A null name becomes an empty string, so getName never returns null and isValid then
        // fails on its empty-name check.
        this.name = name == null ? "" : name;
    }

    /**
     * 是否是有效的货币: 数量大于0, 名称不为空, 并且是金币、钻石或带有额外信息
     */
    public boolean isValid() {
        // Example: count 5 with a name absent from the map and null extraInfo is invalid; the same
        // amount with non-empty extraInfo is valid.
        return count > 0 && !TextUtils.isEmpty(name)
                && (isGold() || isDiamond() || !TextUtils.isEmpty(getExtraInfo()));
    }

    public boolean isGold() {
        return "金币".equals(PayInfoParser.CURRENCY_NAMES.get(name));
    }

    public boolean isDiamond() {
        return "钻石".equals(PayInfoParser.CURRENCY_NAMES.get(name));
    }

    public boolean isPrestige() {
        return "威望".equals(PayInfoParser.CURRENCY_NAMES.get(name));
    }

    /**
     * 返回这个货币的 类型名称, 一些需要显示的地方可能需要获取这个名称.
     *
     * @return 货币的名称
     * @see #getLocalizedName()
     */
    public String getName() {
        return name;
    }

    /**
     * 该货币格式化后的形式: 数量+本地化名称, 如: 12点卷
     *
     * @return 货币的数量+名称; 没有本地化名称时返回原名称
     */
    public String getDisplayText() {
        String out = PayInfoParser.CURRENCY_NAMES.get(name);

        if (!TextUtils.isEmpty(out)) {
            // A count of 0 or less leaves the bare label, so a mapped name with count 12 gives 12
            // followed by the label, and with count 0 gives the label alone.
            if (count > 0) {
                out = count + out;
            }
        } else {
            // Without a mapped label the raw name is returned, with no count in front.
            out = name;
        }
        return out;
    }


    /**
     * 返回这个货币在APP界面显示的本地化的名字. 注意, 返回的是名字, 并不带数量.
     * 没有本地化名字时返回原名称.
     *
     * @return 类型名字
     */
    public String getLocalizedName() {
        String name = PayInfoParser.CURRENCY_NAMES.get(this.name);
        if (TextUtils.isEmpty(name))
            name = this.name;

        return name;
    }

    /**
     * 获取货币的数量, 对应{@link #name}
     *
     * @return 货币数量, 12 etc.
     */
    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * 获取这个货币的额外信息, 如果有的话.
     *
     * @return 额外信息, 如果没有则会是null
     */
    public String getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public CurrencyAmount copy() {
        CurrencyAmount out = new CurrencyAmount(this.name);
        // The copy keeps name and extraInfo, but its count is set to 1 instead of being copied.
        out.setCount(1);
        out.setExtraInfo(this.extraInfo);
        return out;
    }
}
