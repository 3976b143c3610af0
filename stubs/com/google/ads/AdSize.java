// Stand-in for the legacy AdMob SDK's AdSize, which can't be had here: only the banner size the
// app asks for.
package com.google.ads;

public class AdSize {
	public static final AdSize BANNER = new AdSize(320, 50);

	final int width, height;

	private AdSize(int width, int height) {
		this.width = width;
		this.height = height;
	}
}
