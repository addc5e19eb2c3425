/*
 * Handles an auto-login reply and first resets the owner's loginAttempts counter to 0. On success
 * it saves the account, sets login status 1 and connects to the login server with the returned
 * server list and credentials. In every case it then forwards the result via notifyResult.
 */
package unnamed;

class AutoLoginCallback extends ResponseCallback<AccountInfo> {
	final AccountManager owner;

	AutoLoginCallback(final AccountManager manager) {
		this.owner = manager;
	}

	@Override
	public void onResponse(final BaseWxRequest<AccountInfo> cgiRequest, final int retCode, final String msg, final AccountInfo accountInfo) {
		this.owner.loginAttempts = 0;
		if (retCode == 0) {
			AccountManager.saveAccountToPrefs(this.owner, accountInfo);
			AccountManager.setLoginStatusValue(this.owner, 1);
			AccountManager.connectLoginServer(this.owner, accountInfo.ldListStr, accountInfo.getUid(), accountInfo.getUnique(), accountInfo.getLoginTs(),
					accountInfo.getLoginSign());
		}

		this.owner.notifyResult(cgiRequest, retCode, msg, accountInfo);
	}

}
