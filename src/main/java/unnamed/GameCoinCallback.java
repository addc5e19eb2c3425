/*
 * Result callback that shows the "game_coin" value from the response map in the MeFragment's coin
 * text; on a non-zero error code the text keeps its old value.
 */
package unnamed;

import com.valnetec.common.me.MeFragment;

import java.util.Map;

/**
 * {@link MeFragment}请求金币数量的结果回调
 * 
 */
public class GameCoinCallback extends ResultCallback3 {
    final MeFragment fragment;

    public GameCoinCallback(MeFragment fragment, Object tag) {
        super(tag);
        this.fragment = fragment;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onResult(int errCode, String errMsg, Object result) {
        updateGameCoin(errCode, errMsg, (Map<String, Object>) result);
    }

    /**
     * 更新金币数量
     * 
     * @param result
     *            金币数量
     */
    public void updateGameCoin(int errCode, String errMsg, Map<String, Object> result) {
        if (errCode == 0) {
            // The value is shown via String.valueOf, so a missing "game_coin" key displays "null".
            MeFragment.getGameCoinCountText(fragment).setText(String.valueOf(result.get("game_coin")));
        }
    }
}
