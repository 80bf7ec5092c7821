package com.gh.models;

/** 观看记录 */
public class History extends HotVideo {
}
