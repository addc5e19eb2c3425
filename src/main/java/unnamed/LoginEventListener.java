/*
 * After login, starts the game resource sync, requests the user's followed games with no callback,
 * and passes getRecordTypes() to setInstalledGames.
 */
package unnamed;

import com.valnetec.core.manager.impl.GameManager;

public class LoginEventListener implements EventListener
{
    final GameManager gameManager;

    public LoginEventListener(GameManager gameManager)
    {
        this.gameManager = gameManager;
    }

    @Override
    public void onEvent(String type, Object data)
    {
        // data must be an AccountEvent, or the cast throws.
        onLoginSuccess(type, (AccountEvent)data);
    }

    public void onLoginSuccess(String type, AccountEvent event)
    {
        Logger2.info("GameManager", "登陆完成后，获取我关注的游戏.");
        GameManager.startGameResourceSync(this.gameManager);
        GameManager.requestFollowedGames(this.gameManager, null);
        GameManager.setInstalledGames(this.gameManager, this.gameManager.getRecordTypes());
    }
}
