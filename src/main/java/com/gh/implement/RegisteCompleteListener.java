/*
 * Callbacks for registration, handing back the new credentials on success.
 */
package com.gh.implement;

public interface RegisteCompleteListener {
	void registeSuccess(String username, String password);

	void registeError(String msg);
}
