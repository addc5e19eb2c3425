/*
 * Relays the outcome of an avatar upload to the stored callback through the family service. Error
 * code 0 forwards status 0 with the returned URL. Any other code forwards status 1 with a null
 * value. Both paths log with the label.
 */
package unnamed;

class AvatarUploadCallback3 extends ResponseCallback<String> {
    final FamilyService clanManager;
    final ResultCallback3 responseCallback;
    final String userLabel;

    AvatarUploadCallback3(FamilyService familyService, ResultCallback3 clanCallback, String label) {
        super();
        clanManager = familyService;
        responseCallback = clanCallback;
        userLabel = label;
    }

    @Override
    public void onResponse(BaseWxRequest<String> request, int errorCode, String errorMessage, String avatarUrl) {
        if (errorCode == 0) {
            clanManager.notifyResult(responseCallback, 0, "", avatarUrl);
            Logger2.d(clanManager.tag, "上传" + userLabel + "头像成功");
        } else {
            Logger2.w(clanManager.tag, "上传" + userLabel + "头像失败");
            clanManager.notifyResult(responseCallback, 1, "", null);
        }
    }
}
