/*
 * Receives the hot-keyword result. On status 0 with a non-empty list, it refills the controller's
 * keyword list in place and installs a new HotKeywordAdapter. An empty list keeps the old tags,
 * and any other status is only logged.
 */
package unnamed;

import java.util.List;

class HotKeywordCallback extends ResultCallback3<List<String>> {
    final VoiceTeamSearchController controller;

    HotKeywordCallback(VoiceTeamSearchController controller, Object userData) {
        super(userData);
        this.controller = controller;
    }

    @Override
    public void onResult(int status, String message, List<String> userData) {
        showHotKeywords(status, message, userData);
    }

    public void showHotKeywords(int status, String message, List<String> keywords) {
        if (status == 0) {
            Logger.info("VoiceTeamSearchController", "成功获得热门关键字.size:" + keywords.size() +
                    ",list:" + keywords);
            if (keywords.size() > 0) {
                // The list is cleared and refilled rather than replaced, because the adapter is
                // built on this same list object.
                controller.hotKeywords.clear();
                controller.hotKeywords.addAll(keywords);
                controller.hotKeywordLayout.setAdapter(new HotKeywordAdapter(this, controller.context, controller.hotKeywords));
            }
        } else {
            Logger.info("VoiceTeamSearchController", "获取房间搜索热门关键字失败.");
        }
    }
}
