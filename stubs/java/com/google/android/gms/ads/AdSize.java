// Stand-in for the ads SDK (not served here): the banner size that the app asks for.
package com.google.android.gms.ads;

public class AdSize {
	public static final AdSize BANNER = new AdSize();
}
