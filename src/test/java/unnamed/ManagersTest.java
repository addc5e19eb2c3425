package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.os.Looper;

import com.valnetec.core.CocoCoreApplication;
import com.valnetec.core.manager.impl.GameManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * The managers as the app starts them: callers reach each one under the interface they ask for,
 * and opening the user's database makes the managers load what it stores.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ManagersTest {

    private Application app;

    @Before
    public void setUp() {
        // managers an earlier test left in the registry would not load what this test stores
        ServiceLocator2.destroyAll();
        app = RuntimeEnvironment.getApplication();
        CocoCoreApplication.setContext(app);
        DbManager.init(app);
        // One catalogue game, stored before the managers start and load the catalogue.
        ContentValues game = new ContentValues();
        game.put("id", 9);
        game.put("name", "Demo");
        game.put("android_id", "com.example.demo");
        DbManager.getAgent().getGameDb().getSQLiteDatabase().insert("game", null, game);
        DbManager.initPrivateDb(app);
    }

    @After
    public void tearDown() {
        ServiceLocator2.destroyAll();
        DbManager.uninitPrivateDb();
    }

    @Test
    public void callersReachTheManagersUnderTheirInterfaces() {
        assertTrue(ServiceLocator2.get(UserManager.class) instanceof AccountManager);
        assertTrue(ServiceLocator2.get(UserService.class) instanceof AccountManager);
        assertTrue(ServiceLocator2.get(ContactService.class) instanceof ContactManager);
        assertTrue(ServiceLocator2.get(GroupApi.class) instanceof GroupManager);
        assertTrue(ServiceLocator2.get(TaskApi.class) instanceof ChatMessageManager);
        assertTrue(ServiceLocator2.get(ConversationService.class) instanceof ConversationManager);
        assertTrue(ServiceLocator2.get(RecordStore.class) instanceof GameManager);
    }

    @Test
    public void openingTheUserDatabaseRestoresFollowedGames() throws Exception {
        ContentValues followed = new ContentValues();
        followed.put("game_id", 9);
        followed.put("game_name", "Demo");
        followed.put("followed_time", "2024-01-01 10:00:00");
        followed.put("server_id", -1);
        DbManager.getAgent().getUserDb().getSQLiteDatabase().insert("my_followed_game", null, followed);
        RecordStore games = ServiceLocator2.get(RecordStore.class);
        for (int i = 0; i < 300 && games.getRecord(9) == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // Signing in again opens the user's database: the game manager reloads the catalogue and
        // the follows stored there.
        DbManager.uninitPrivateDb();
        DbManager.initPrivateDb(app);
        List<FollowedGame> follows = games.getPendingRecords();
        for (int i = 0; i < 300 && follows.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            follows = games.getPendingRecords();
        }
        assertEquals(1, follows.size());
        assertEquals(9, follows.get(0).getmGameID());
        // No server is bound yet, so the game is not among those with one.
        assertTrue(games.getRecordMetaList().isEmpty());
    }
}
