package com.gh.implement;

/** 下载状态改变的监听器 */
public interface UpdateDownloadUiListener {
}
