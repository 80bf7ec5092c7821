/*
 * Callbacks for a login attempt, with the failure message on error.
 */
package com.gh.implement;

public interface LoginCompleteListener {
	void loginSuccess();

	void loginError(String msg);
}
