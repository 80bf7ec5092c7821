/*
 * Callbacks telling a screen whether a video's episode list loaded.
 */
package com.gh.implement;

public interface VideoListLoadListener {
	void loadVideoListSuccess();

	void loadVideoListError();
}
