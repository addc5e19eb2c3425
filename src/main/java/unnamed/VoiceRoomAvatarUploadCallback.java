/*
 * Reports an avatar upload result to the wrapped callback. Success passes code 0 with the returned
 * data, and failure passes code 1 with null data; the server's own code and message are not
 * forwarded.
 */
package unnamed;

class VoiceRoomAvatarUploadCallback extends ResponseCallback<String> {
    final VoiceRoomManager manager;
    final ResultCallback3 callback;
    final String avatarName;

    VoiceRoomAvatarUploadCallback(VoiceRoomManager manager, ResultCallback3 callback, String avatarName) {
        this.manager = manager;
        this.callback = callback;
        this.avatarName = avatarName;
    }

    @Override
    public void onResponse(BaseWxRequest<String> baseWxRequest, int code, String message, String data) {
        if (code == 0) {
            this.manager.notifyResult(this.callback, 0, "", data);
            Logger2.debug("VoiceRoomManager", "上传" + this.avatarName + "头像成功");
            return;
        }
        Logger2.warn("VoiceRoomManager", "上传" + this.avatarName + "头像失败");
        this.manager.notifyResult(this.callback, 1, "", null);
    }
}
