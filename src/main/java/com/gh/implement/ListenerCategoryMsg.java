/*
 * Callbacks for loading channel categories, subcategories, videos and a refreshed video list.
 */
package com.gh.implement;

/** 频道分类、子分类和视频列表的请求回调 */
public interface ListenerCategoryMsg {
	void requestSuccess();

	void requestError();

	void requestSubtitleSuccess();

	void requestSubtitleError();

	void requestVideoSuccess();

	void requestVideoError();

	void requestRefreshVideoSuccess();
}
