/*
 * A contract for storing, reading and clearing a cached list of channel data.
 */
package com.gh.implement;

import java.util.List;

/** 频道数据的本地缓存 */
public interface ChannelListener {
	boolean addCache(List<?> list);

	List<?> queryCache();

	boolean deleteCache();

	/** true when the table holds rows */
	boolean isTableEmpty();
}
