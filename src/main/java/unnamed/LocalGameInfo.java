/*
 * Describes one game's id, display name, package name, logo Drawable and an int voice-ball flag
 * that defaults to 0; toString prints all five fields.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public class LocalGameInfo {

	private int gameId;
	private String gameName, gamePackage;
	/**
	 * gameLogo is a loaded Drawable rather than a url string, unlike the logo field of
	 * InstalledGameInfo.
	 */
	private Drawable gameLogo;
	private int disableVoiceBall = 0;

	public void setGameId(int gameId) {
		this.gameId = gameId;
	}

	public String getGameName() {
		return gameName;
	}

	public void setGameName(String gameName) {
		this.gameName = gameName;
	}

	public Drawable getGameLogo() {
		return gameLogo;
	}

	public void setGameLogo(Drawable gameLogo) {
		this.gameLogo = gameLogo;
	}

	public String getGamePackage() {
		return gamePackage;
	}

	public void setGamePackage(String gamePackage) {
		this.gamePackage = gamePackage;
	}

	public void setDisableVoiceBall(int disableVoiceBall) {
		this.disableVoiceBall = disableVoiceBall;
	}

	@Override
	public String toString() {
		return "LocalGameInfo{" +
				"mGameID=" + gameId +
				", mGameName='" + gameName + '\'' +
				", mGameLogo=" + gameLogo +
				", mGamePackage='" + gamePackage + '\'' +
				", mDisableVovoiceBall=" + disableVoiceBall +
				'}';
	}
}
