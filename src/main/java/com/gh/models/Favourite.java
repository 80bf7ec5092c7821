package com.gh.models;

/** 收藏的视频 */
public class Favourite extends HotVideo {
}
