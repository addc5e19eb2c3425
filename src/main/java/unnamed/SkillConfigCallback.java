/*
 * Handles the reply to the skill-configuration request that SkillManager.requestSkillConfig sends.
 * On success each entry of the "sources" array is parsed, inserted into the skill_config_v2 table
 * of the common database, indexed in the manager's skillsByKey and collected for setSkillConfigs,
 * and the reply's version is saved for the next request. Whatever the outcome, notifyResult then
 * gets the list, empty on failure, and the user's own skills are requested, so that request is
 * sent only after the config reply.
 */
package unnamed;

import com.valnetec.core.CocoCoreApplication;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

class SkillConfigCallback extends ResponseCallback<JSONObject> {
    final SkillManager manager;

    SkillConfigCallback(SkillManager manager) {
        this.manager = manager;
    }

    @Override
    public void onResponse(BaseWxRequest<JSONObject> request, int responseCode, String responseMsg, JSONObject doc) {
        List<SkillConfigInfo> finalList = new ArrayList<SkillConfigInfo>();
        if (responseCode == 0) {
            Logger2.info(this.manager.tag, "获取技能配置成功，" + doc.toString());
            JSONArray jsonSkillList = JsonUtils.getJSONArray(doc, "sources");
            if (jsonSkillList != null) {
                // A reply without "version" stores 0, so the next request asks as if nothing were
                // cached.
                int version = JsonUtils.getInt(doc, "version", 0);
                List<Map> skillList = JsonUtils.toList(jsonSkillList);
                if (skillList != null && skillList.size() > 0) {
                    for (Map map : skillList) {
                        SkillConfigInfo config = SkillDataParser.parseSkillConfig(map);
                        DbManager.getAgent().getCommonDatabase().insert("skill_config_v2", (String)null, config.toContentValues(), (ValueCallback2)null);
                        finalList.add(config);
                        String key = config.getSkillId() + "_" + config.getSkillLevel() + "_" + config.getSkillSubLevel();
                        this.manager.skillsByKey.put(key, config);
                    }

                    // Skipped when the array is empty, which keeps the configs already held.
                    this.manager.setSkillConfigs(finalList);
                }

                PreferenceStore.getInstance(CocoCoreApplication.getContext()).putInt("skill_config_v2_version", version);
            }
        } else {
            Logger2.error(this.manager.tag, "获取技能配置失败，原因", responseMsg);
        }

        this.manager.notifyResult(request, responseCode, responseMsg, finalList);
        this.manager.requestMySkills((List)null, (ResultCallback3)null);
    }
}
