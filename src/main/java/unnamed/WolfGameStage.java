/*
 * Lists the game's stages with integer codes 0 through 10 and maps a code back to its stage.
 */
package unnamed;

public enum WolfGameStage {

    // 阶段定义
    NONE(0),
    PREPARE(1),
    ROB_IDENTITY(2), // 抢占身份
    NIGHTFALL(3), // 入夜
    WOLF_MURDER(4), // 狼刀
    WITCH_PROPHET_OP(5), // 女巫 预言家 操作
    HUNTER_OP(6), // 猎人 操作
    SURVIVAL_SPEAK(7), // 幸存者发言
    VOTE(8), // 投票
    TESTAMENT(9), // 遗言
    GAME_RESULT(10); // 游戏结束

    private final int code;

    WolfGameStage(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /**
     * Scans for a matching code, with NONE as the fallback: valueOf(8) gives VOTE, while
     * valueOf(11) or valueOf(-1) gives NONE. The guard bounds codes by the constant count, so any
     * code must stay below that count to be found.
     */
    public static WolfGameStage valueOf(int type) {
        WolfGameStage target = WolfGameStage.NONE;
        WolfGameStage[] array = WolfGameStage.values();
        if(type >= 0 && type < array.length) {
            for (WolfGameStage value : array) {
                if (value.getCode() == type) {
                    target = value;
                    break;
                }
            }
        }
        return target;
    }
}
