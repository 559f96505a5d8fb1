// Stand-in for the AdFalcon SDK's ad type (the SDK can't be had here).
package com.noqoush.adfalcon.android.sdk;

public interface ADFAd {
}
