/*
 * Holds ad unit identifiers for banner and interstitial placements in public static fields that
 * any code can reassign.
 */
package com.ads;

public class adsIDs {
	public static String banner =  "", InterstitialEnter = "YOUR_INTERSTITIAL_ENTER_AD_UNIT_ID",InterstitialMid = "YOUR_INTERSTITIAL_MID_AD_UNIT_ID",
						 InterstitialExit = "YOUR_INTERSTITIAL_EXIT_AD_UNIT_ID",admob_banner ="",                       
						 admob_inter = "",admob_mid =  "",admob_exit = "";   
}
