/*
 * Groups a game's id, name, logo url and voice-ball flag with LocalGameInfo entries added one at a
 * time through addLocalGame. getLocalGames returns the live list, so callers can change it
 * directly.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class InstalledGameInfo {

	private int gameId;
	private String gameName, gameLogoUrl;
	/**
	 * disableVoiceBall is an int flag that defaults to 0.
	 */
	private int disableVoiceBall = 0;
	private List<LocalGameInfo> localGames = new ArrayList<>();

	public int getGameId() {
		return gameId;
	}

	public void setGameId(int gameId) {
		this.gameId = gameId;
	}

	public String getGameName() {
		return gameName;
	}

	public void setGameName(String gameName) {
		this.gameName = gameName;
	}

	public String getGameLogoUrl() {
		return gameLogoUrl;
	}

	public void setGameLogoUrl(String gameLogoUrl) {
		this.gameLogoUrl = gameLogoUrl;
	}

	public int getDisableVoiceBall() {
		return disableVoiceBall;
	}

	public void setDisableVoiceBall(int disableVoiceBall) {
		this.disableVoiceBall = disableVoiceBall;
	}

	public void addLocalGame(LocalGameInfo gameInfo) {
		localGames.add(gameInfo);
	}

	public List<LocalGameInfo> getLocalGames() {
		return localGames;
	}

	@Override
	public String toString() {
		return "InstalledGameInfo{" +
				",mGameID=" + gameId +
				",mGameName=" + gameName +
				",mGameLogoURL=" + gameLogoUrl +
				",mDisableVovoiceBall=" + disableVoiceBall+
				'}';
	}

	/**
	 * Equality depends on gameId alone; instances with the same id but different names or local
	 * games are equal, and hashCode returns gameId to match.
	 */
	@Override
	public boolean equals(Object o) {
		boolean equals = false;
		if(o==null)
			return equals;
		if(o instanceof InstalledGameInfo){
			InstalledGameInfo info = (InstalledGameInfo)o;
			if(this.gameId==info.getGameId()){
				equals = true;
			}
		}
		return equals;
	}

	@Override
	public int hashCode() {
		return gameId;
	}
}
