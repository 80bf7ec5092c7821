/*
 * Callbacks telling a screen whether its favourites list loaded.
 */
package com.gh.implement;

public interface LoadFavouriteListener {
	void loadFavouriteSuccess();

	void loadFavouriteError();
}
