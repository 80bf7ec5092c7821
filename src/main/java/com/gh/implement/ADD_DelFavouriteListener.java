/*
 * Callbacks that report whether adding or removing a favourite succeeded.
 */
package com.gh.implement;

/** 添加和删除收藏的回调 */
public interface ADD_DelFavouriteListener {
	void addFavouriteSuccess();

	void addFavouriteError(String msg);

	void delFavouriteSuccess();

	void delFavouriteError();
}
