/*
 * Callbacks for the home page advert request and the paged hot-video request.
 */
package com.gh.implement;

/** 首页广告和热门视频的请求回调 */
public interface LoadCompleteListener {
	void advRequestSuccess();

	void advRequestError();

	void requestSuccess();

	/** 下一页加载成功 */
	void requestNextPageSuccess();

	void requestError();
}
