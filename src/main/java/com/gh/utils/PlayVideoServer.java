package com.gh.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import fi.iki.elonen.NanoHTTPD;

/** 本地播放服务: 127.0.0.1:12345 提供请求路径所指的已下载文件 (m3u8播放列表和ts分片) */
public class PlayVideoServer extends NanoHTTPD {
	public PlayVideoServer(Context context) {
		super("127.0.0.1", 12345);
	}

	@Override
	public Response serve(IHTTPSession session) {
		// The path is used as the file path directly, matching the addresses VideoDownloadService
		// builds from getAbsolutePath.
		File file = new File(session.getUri());
		if (!file.isFile()) {
			return newFixedLengthResponse(Response.Status.NOT_FOUND, MIME_PLAINTEXT, "not found");
		}
		// Anything not ending in .m3u8 is served as a video/mp2t segment.
		String mime = file.getName().endsWith(".m3u8") ? "application/vnd.apple.mpegurl" : "video/mp2t";
		try {
			return newFixedLengthResponse(Response.Status.OK, mime, new FileInputStream(file), file.length());
		} catch (IOException e) {
			return newFixedLengthResponse(Response.Status.INTERNAL_ERROR, MIME_PLAINTEXT, e.toString());
		}
	}
}
