/*
 * Animation resource ids shared through static mutable fields for screen transitions.
 */
package com.gh.utils;

/** 界面切换动画, 0 means none */
public class AnimationUtil {
	public static int in = 0;
	public static int out = 0;
}
