/*
 * Scans the installed packages off the main thread and matches them to known games, grouping
 * packages that belong to the same game under one installed entry. It rebuilds GameManager's
 * shared by-id map from scratch, then hands the new list of entries to GameManager.
 */
package unnamed;

import android.content.pm.PackageInfo;
import android.os.AsyncTask;

import com.valnetec.core.CocoCoreApplication;
import com.valnetec.core.manager.impl.GameManager;

import java.util.ArrayList;
import java.util.List;

public class LocalGameScanTask extends AsyncTask<Void, Void, Void>
{
    final GameManager gameManager;

    public LocalGameScanTask(GameManager gameManager)
    {
        this.gameManager = gameManager;
    }

    @Override
    protected Void doInBackground(Void... params)
    {    		
    	// Cleared first so that entries from a previous scan are not reused and do not collect the
    	// same packages twice.
    	GameManager.getInstalledGamesById().clear();//清空列表
    	List<PackageInfo> packages = AppUtils.getInstalledPackages();
    	List<InstalledGameInfo> listInstalledGame = new ArrayList<InstalledGameInfo>();

    	for (PackageInfo p : packages)
    	{
    		// Packages that match no known game are skipped.
    		GameInfo game = GameManager.getGameByPackage(p.packageName);
    		if (game != null)
    		{    			
    			InstalledGameInfo installedGameInfo = (InstalledGameInfo) GameManager.getInstalledGamesById().get(game.getmID());
    			// Only the first package of a game creates the entry: two packages for game 7
    			// yield one InstalledGameInfo with two LocalGameInfo children.
    			if(installedGameInfo == null)
    			{
    				installedGameInfo = new InstalledGameInfo();	
    				installedGameInfo.setGameId(game.getmID());
    				installedGameInfo.setGameName(game.getmName());
    				installedGameInfo.setGameLogoUrl(game.getmLogoURL());
    				// The voice-ball flag is read from the game store, keyed by the game id as
    				// text, and is 0 when unset.
    				int disable = PreferenceStore.getGameStore(CocoCoreApplication.getAppContext()).getInt(String.valueOf(game.getmID()), 0);
    				installedGameInfo.setDisableVoiceBall(disable);
    				
    				
    				listInstalledGame.add(installedGameInfo);
    				GameManager.getInstalledGamesById().put(game.getmID(), installedGameInfo);
    			}	
    			
    			LocalGameInfo localGameInfo = new LocalGameInfo();
    			localGameInfo.setGameId(game.getmID());
    			localGameInfo.setDisableVoiceBall(installedGameInfo.getDisableVoiceBall());
    			localGameInfo.setGamePackage(p.packageName);
    			// The label and icon come from the package itself, so they can differ from the
    			// game name stored on the entry.
    			localGameInfo.setGameName(p.applicationInfo.loadLabel(CocoCoreApplication.getAppContext().getPackageManager()).toString());
    			localGameInfo.setGameLogo(p.applicationInfo.loadIcon(CocoCoreApplication.getAppContext().getPackageManager()));
    			Logger2.debug("GameManager", "localGameInfo = "+localGameInfo);
    			installedGameInfo.addLocalGame(localGameInfo);
    		}
    	}       	
		
		GameManager.setInstalledGames(gameManager, listInstalledGame);

        return null;
    }
}
