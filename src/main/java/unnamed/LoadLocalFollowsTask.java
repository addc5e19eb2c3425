/*
 * AsyncTask that reads the stored follow list through FollowDao.loadFollowList on its background
 * thread and replaces FollowManager's in-memory follow cache with it.
 */
package unnamed;

import android.os.AsyncTask;

import java.util.List;

class LoadLocalFollowsTask extends AsyncTask
{

    LoadLocalFollowsTask(FollowManager followmanager)
    {
        manager = followmanager;
    }

    @Override
    protected Object doInBackground(Object aobj[])
    {
        return fetchLocalFollows((Void[])aobj);
    }

    protected Void fetchLocalFollows(Void avoid[])
    {
        List list = FollowDao.loadFollowList();
        manager.replaceFollowCache(list);
        return null;
    }

    final FollowManager manager;
}
