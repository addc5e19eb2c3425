/*
 * Reloads skill state from the local databases on an AsyncTask background thread. It first reads
 * every skill_config_v2 row of the common database into the manager's skillsByKey map and config
 * list, then every my_skill row of the user database into the manager's own-skill list. Each pass
 * has its own try/finally, so a failure in the first still lets the second run, and each cursor is
 * closed. A table with no rows leaves the matching in-memory list as it was.
 */
package unnamed;

import android.database.Cursor;
import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;

class SkillDataLoadTask extends AsyncTask<Void, Void, Void> {
    final SkillManager manager;

    SkillDataLoadTask(SkillManager manager) {
        this.manager = manager;
    }

    protected Void loadSkillsFromDb(Void... params) {
        Cursor cursor = null;

        try {
            List data = null;
            cursor = DbManager.getAgent().getCommonDatabase().query("skill_config_v2", (String[])null, (String)null, (String[])null, (String)null, (String)null, (String)null);
            if (cursor != null && cursor.moveToFirst()) {
                data = new ArrayList();

                do {
                    SkillConfigInfo point = SkillConfigInfo.fromCursor(cursor);
                    // Same "id_level_subLevel" key that SkillConfigCallback builds, so configs
                    // from the database and from the server fill the map the same way.
                    String key = point.getSkillId() + "_" + point.getSkillLevel() + "_" + point.getSkillSubLevel();
                    this.manager.skillsByKey.put(key, point);
                    data.add(point);
                } while(cursor.moveToNext());

                this.manager.setSkillConfigs(data);
            }
        } catch (Exception e) {
            Logger2.debugError(this.manager.tag, " onDbOpen load Skill list error", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }

        }

        cursor = null;

        try {
            ArrayList<SkillSelf> mySkills = null;
            cursor = DbManager.getAgent().getUserDatabase().query("my_skill", (String[])null, (String)null, (String[])null, (String)null, (String)null, (String)null);
            if (cursor != null && cursor.moveToFirst()) {
                mySkills = new ArrayList();

                do {
                    SkillSelf buff = SkillSelf.parseCursorToSkillSelf(cursor);
                    mySkills.add(buff);
                } while(cursor.moveToNext());

                // setMySkills also posts the own-skill update event.
                this.manager.setMySkills(mySkills);
            }
        } catch (Exception e) {
            Logger2.debugError(this.manager.tag, " onDbOpen load Skill list error", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }

        }

        return null;
    }

    @Override
    protected Void doInBackground(Void... params) {
        return this.loadSkillsFromDb(params);
    }
}
