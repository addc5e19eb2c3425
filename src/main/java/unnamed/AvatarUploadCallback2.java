/*
 * Handles an avatar upload reply. On success it stores the returned URI as the cached account's
 * headImgUrl and pushes an account update with a null callback; on failure it only logs a warning.
 * Either way the outcome goes to notifyResult.
 */
package unnamed;

class AvatarUploadCallback2 extends ResponseCallback<String> {
	final AccountManager owner;

	AvatarUploadCallback2(final AccountManager manager) {
		this.owner = manager;
	}

	@Override
	public void onResponse(final BaseWxRequest<String> cgiRequest, final int retCode, final String msg, final String uri) {
		if (retCode == 0) {
			this.owner.myAccount.headImgUrl = uri;
			this.owner.updateAccountInfo(this.owner.myAccount, null);
			Logger2.info(this.owner.tag, "上传头像成功");
		} else {
			Logger2.warn(this.owner.tag, "上传头像失败");
		}
		this.owner.notifyResult(cgiRequest, retCode, msg, uri);
	}
}
