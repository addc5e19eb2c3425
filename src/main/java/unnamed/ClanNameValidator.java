package unnamed;

/**
 * The rules of a clan name: not empty, at most 12 characters, each a Chinese character, an ASCII
 * letter or digit, or "_". A failed rule is told as a toast when asked.
 */
public class ClanNameValidator {
    public static final int MAX_LENGTH = 12;

    public static boolean isValid(String name, boolean showTip) {
        String tip = null;
        if (name == null || name.length() == 0) {
            tip = "请输入战队名称";
        } else if (name.length() > MAX_LENGTH) {
            tip = "战队名称不能超过" + MAX_LENGTH + "个字";
        } else if (!name.matches("[\\u4E00-\\u9FA5A-Za-z0-9_]+")) {
            tip = "战队名称只能是汉字、字母、数字或下划线";
        }
        if (tip != null && showTip) {
            ToastDialogUtil.showToast(tip);
        }
        return tip == null;
    }
}
