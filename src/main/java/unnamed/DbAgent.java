package unnamed;

import android.content.Context;

import com.valnetec.core.db.CocoDatabase;
import com.valnetec.core.db.CocoPublicDatabase;

/**
 * The app's two databases: the public one shared by all accounts (configs, gifts, vests, roles,
 * privileges), opened by init(), and the signed-in user's own (contacts, messages, groups, games
 * ...), opened by initPrivateDb() once the uid is known and closed again on logout. The getters
 * are the names callers use for one or the other.
 */
public class DbAgent {
    private static final String TAG = "DbAgent";

    private final Database publicDb = new CocoPublicDatabase();
    private final Database userDb = new CocoDatabase();

    public void init(Context context) {
        try {
            publicDb.open(context.getApplicationContext(), false);
        } catch (RuntimeException e) {
            Logger2.error(TAG, "open public database failed", e);
        }
    }

    /**
     * Opens the user's database; its open event makes each manager load its stored data.
     */
    public void initPrivateDb(Context context) {
        try {
            userDb.close();
            userDb.open(context.getApplicationContext(), true);
        } catch (RuntimeException e) {
            Logger2.error(TAG, "open user database failed", e);
        }
    }

    public void uninitPrivateDb() {
        userDb.close();
    }

    // the signed-in user's database
    public Database getUserDatabase() {
        return userDb;
    }

    public Database getDatabase() {
        return userDb;
    }

    public Database getUserDb() {
        return userDb;
    }

    public Database getDefaultDatabase() {
        return userDb;
    }

    public Database getAccountDb() {
        return userDb;
    }

    public Database getAgent() {
        return userDb;
    }

    public Database getDbHelper() {
        return userDb;
    }


    // the public database
    public Database getCommonDatabase() {
        return publicDb;
    }

    // the game catalogue (game, game_version) is kept in the public database
    public Database getGameDb() {
        return publicDb;
    }

    public Database getGlobalDb() {
        return publicDb;
    }

    public Database getAppDatabase() {
        return publicDb;
    }

    /**
     * The database whose file is named so ("_coco_core.db" is the user's, whatever its uid
     * prefix); null for another name.
     */
    public Database getDatabaseByName(String name) {
        if (name == null) {
            return null;
        }
        if (name.equals(userDb.getDefaultDbName()) || name.endsWith(userDb.getDefaultDbName())) {
            return userDb;
        }
        if (name.equals(publicDb.getDefaultDbName())) {
            return publicDb;
        }
        return null;
    }

    public Database getDatabase(String name) {
        return getDatabaseByName(name);
    }

    public Database openDatabase(String name) {
        return getDatabaseByName(name);
    }
}
