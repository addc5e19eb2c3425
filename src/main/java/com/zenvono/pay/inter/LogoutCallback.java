package com.zenvono.pay.inter;

/**
 * Told when the user confirms leaving the game.
 */
public interface LogoutCallback {

	void onLogout();
}
