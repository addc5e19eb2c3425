/*
 * Reports a group-avatar upload back through the owner. Success passes code 0 and the response
 * string, and any nonzero errCode is reported as code 1 with null data.
 */
package unnamed;

class GroupAvatarUploadCallback extends ResponseCallback<String> {
    final GroupManager owner;

    GroupAvatarUploadCallback(GroupManager manager) {
        owner = manager;
    }

    @Override
    public void onResponse(BaseWxRequest<String> origin, int errCode, String errMsg, String res) {

        if (errCode == 0) {
            owner.notifyResult(origin,0, "", res);
            Logger2.info(owner.tag, "上传群头像成功");
        } else {
            Logger2.d(owner.tag, "上传群头像失败");
            owner.notifyResult(origin,1, "", null);
        }

    }
}
