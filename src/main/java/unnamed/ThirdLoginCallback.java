/*
 * Handles a third-party login reply by mapping its code to a login status on the owner. Success
 * saves the account and connects to the login server without setting a status here. Code -210 (not
 * yet registered) sets status 7. Codes -6 and -2 set status 4 with the code attached, other listed
 * failures set 4, and any unlisted code sets 5. Unlike the other login callbacks, it neither
 * resets loginAttempts nor calls notifyResult, and it clears loginTask in every case.
 */
package unnamed;

class ThirdLoginCallback extends ResponseCallback<AccountInfo> {
	final AccountManager owner;

	ThirdLoginCallback(final AccountManager manager) {
		this.owner = manager;
	}

	@Override
	public void onResponse(final BaseWxRequest<AccountInfo> cgiRequest, final int retCode, final String msg, final AccountInfo accountInfo) {
		if (retCode == 0) {
			AccountManager.saveAccountToPrefs(this.owner, accountInfo);
			AccountManager.connectLoginServer(this.owner, accountInfo.getLdListStr(), accountInfo.getUid(), accountInfo.getUnique(), accountInfo.getLoginTs(),
					accountInfo.getLoginSign());
		} else if (retCode == -210) {
			Logger2.info(this.owner.tag, "当前用户没有注册过，即将使用授权信息注册");
			AccountManager.setLoginStatusValue(this.owner, 7);
		} else if (retCode == -1) {
			Logger2.warn(this.owner.tag, "授权code错误或者phone number错误");
			AccountManager.setLoginStatusValue(this.owner, 4);
		} else if (retCode == -5) {
			Logger2.info(this.owner.tag, "thirdLogin cgi failed: illegal uid");
			AccountManager.setLoginStatusValue(this.owner, 4);
		} else if (retCode == -7) {
			Logger2.info(this.owner.tag, "thirdLogin cgi failed: uid doesnot match auto_login_token");
			AccountManager.setLoginStatusValue(this.owner, 4);
		} else if (retCode == -8) {
			Logger2.info(this.owner.tag, "thirdLogin cgi failed: auto_login_token timeout");
			AccountManager.setLoginStatusValue(this.owner, 4);
		} else if (retCode == -6) {
			Logger2.info(this.owner.tag, "thirdLogin cgi failed: user banned");
			// Only this branch and the -2 branch pass the failure code along with status 4.
			AccountManager.setLoginStatus(this.owner, 4, -6);
		} else if (retCode == -2) {
			Logger2.info(this.owner.tag, "thirdLogin failed: uid un-registered");
			AccountManager.setLoginStatus(this.owner, 4, -2);
		} else if (retCode == -3) {
			Logger2.info(this.owner.tag, "thirdLogin failed: uid & password do not match");
			AccountManager.setLoginStatusValue(this.owner, 4);
		} else if (retCode == -4) {
			Logger2.info(this.owner.tag, "thirdLogin failed: login error too many times");
			AccountManager.setLoginStatusValue(this.owner, 4);
		} else {
			AccountManager.setLoginStatusValue(this.owner, 5);
		}

		this.owner.loginTask = null;
	}
}
