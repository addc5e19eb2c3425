/*
 * Handed by FollowManager to the database's runTask. Its init writes the collected follow list
 * with FollowDao.saveFollowList, using the supplied SQLiteDatabase.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

class SaveFollowListTask
    implements DbInitializer
{

    SaveFollowListTask(FollowManager followmanager, ArrayList arraylist)
    {
        manager = followmanager;
        follows = arraylist;
    }

    @Override
    public void init(SQLiteDatabase sqlitedatabase)
    {
        FollowDao.saveFollowList(sqlitedatabase, follows);
    }

    final ArrayList follows;
    final FollowManager manager;
}
