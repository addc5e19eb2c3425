package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.valnetec.common.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Texts and pictures of the wolf game: role names, cards and badges, the day/night header, the
 * role make-up of a game, and the validity of treasures (seconds of life, or a begin/end time).
 */
public final class TimeTextUtil {
    private static final int[] BOARD_NUMBERS = {R.drawable.img_wolf_board_1, R.drawable.img_wolf_board_2,
            R.drawable.img_wolf_board_3, R.drawable.img_wolf_board_4, R.drawable.img_wolf_board_5,
            R.drawable.img_wolf_board_6, R.drawable.img_wolf_board_7, R.drawable.img_wolf_board_8,
            R.drawable.img_wolf_board_9, R.drawable.img_wolf_board_10};

    private TimeTextUtil() {
    }

    public static String getRoleName(WolfRole role) {
        return role == null ? WolfRole.AUDIENCE.getLabel() : role.getLabel();
    }

    public static String getRoleName(int roleCode) {
        return getRoleName(WolfRole.valueOf(roleCode));
    }

    /** The role's card (抢身份牌 and the role confirmation). */
    public static int getRoleIcon(WolfRole role) {
        switch (role == null ? WolfRole.AUDIENCE : role) {
            case WOLF:
                return R.drawable.card_were_wolf;
            case PROPHET:
                return R.drawable.card_prophet;
            case WITCH:
                return R.drawable.card_witch;
            case HUNTER:
                return R.drawable.card_hunter;
            default:
                return R.drawable.card_villager;
        }
    }

    public static int getRoleIcon(int roleCode) {
        return getRoleIcon(WolfRole.valueOf(roleCode));
    }

    /** The background of the "我是…" badge. */
    public static int getRoleBackgroundRes(int roleCode) {
        switch (WolfRole.valueOf(roleCode)) {
            case WOLF:
                return R.drawable.wolf_self_role_bg_wolf;
            case PROPHET:
                return R.drawable.wolf_self_role_bg_prophet;
            case WITCH:
                return R.drawable.wolf_self_role_bg_witch;
            case HUNTER:
                return R.drawable.wolf_self_role_bg_hunter;
            default:
                return R.drawable.wolf_self_role_bg_villager;
        }
    }

    public static String getRoleSubtitle(int roleCode) {
        return "你的身份是：" + getRoleName(roleCode);
    }

    public static String getRoleDetail(Context context, int roleCode) {
        switch (WolfRole.valueOf(roleCode)) {
            case WOLF:
                return "每晚和同伴一起杀掉一名玩家，白天隐藏身份，杀光好人即可获胜";
            case VILLAGER:
                return "没有特殊技能，白天通过发言和投票找出狼人";
            case PROPHET:
                return "每晚可以查验一名玩家的身份是好人还是狼人";
            case WITCH:
                return "拥有一瓶解药和一瓶毒药，可以救活当晚被杀的玩家或毒死一名玩家";
            case HUNTER:
                return "死亡时可以开枪带走一名玩家（被毒死除外）";
            default:
                return "";
        }
    }

    /**
     * The day/night header of a game round: "第", the day number and day or night. The round
     * counter advances twice a day: even rounds are nights (2 the first night), odd ones days (3 is
     * day 2). No round (0 or less) gives no pictures; the caller animates them (useAlphaAnimation).
     */
    public static Drawable[] getRoundDrawables(Context context, int round, boolean useAlphaAnimation) {
        if (round <= 0) {
            return new Drawable[0];
        }
        int day = Math.min((round + 1) / 2, BOARD_NUMBERS.length);
        Drawable[] drawables = new Drawable[3];
        drawables[0] = context.getResources().getDrawable(R.drawable.img_wolf_board_di);
        drawables[1] = context.getResources().getDrawable(BOARD_NUMBERS[day - 1]);
        drawables[2] = context.getResources().getDrawable(round % 2 == 0 ? R.drawable.img_wolf_board_night : R.drawable.img_wolf_board_day);
        return drawables;
    }

    /**
     * The role make-up of a game by its player count (6 to 10): 6-7 play wolves, villagers and a
     * witch, 8-9 add a prophet, 10 also a hunter. Other counts give "".
     */
    public static String getRoleConfigText(int playerCount) {
        if (playerCount < 6 || playerCount > 10) {
            return "";
        }
        int wolves = playerCount < 8 ? 2 : 3;
        List<String> parts = new ArrayList<>();
        int gods = 1 + (playerCount >= 8 ? 1 : 0) + (playerCount >= 10 ? 1 : 0);
        parts.add(wolves + "个" + WolfRole.WOLF.getLabel());
        parts.add((playerCount - wolves - gods) + "个" + WolfRole.VILLAGER.getLabel());
        parts.add("1个" + WolfRole.WITCH.getLabel());
        if (playerCount >= 8) {
            parts.add("1个" + WolfRole.PROPHET.getLabel());
        }
        if (playerCount >= 10) {
            parts.add("1个" + WolfRole.HUNTER.getLabel());
        }
        StringBuilder sb = new StringBuilder();
        for (String part : parts) {
            if (sb.length() > 0) {
                sb.append("、");
            }
            sb.append(part);
        }
        return sb.toString();
    }

    /** prefix + the seconds left as days, hours or minutes; 0 or less is "永久". */
    public static String formatTimeLeft(int seconds, String prefix) {
        String text;
        if (seconds <= 0) {
            text = "永久";
        } else if (seconds >= 86400) {
            text = (seconds / 86400) + "天";
        } else if (seconds >= 3600) {
            text = (seconds / 3600) + "小时";
        } else {
            text = Math.max(1, seconds / 60) + "分钟";
        }
        return (prefix == null ? "" : prefix) + text;
    }

    public static String formatRange(int seconds, String prefix) {
        return formatTimeLeft(seconds, prefix);
    }

    /** The validity from begin to end (seconds since 1970), as "yyyy.MM.dd-yyyy.MM.dd". */
    public static String formatRange(int beginTime, int endTime) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd", Locale.CHINA);
        return format.format(new Date(beginTime * 1000L)) + "-" + format.format(new Date(endTime * 1000L));
    }
}
