// Stand-in for the AdFalcon SDK's error codes: the ones the adapter names, and one other.
package com.noqoush.adfalcon.android.sdk.constant;

public enum ADFErrorCode {
	NO_AVAILABLE_AD, COMMUNICATION_ERROR, MISSING_PARAM, INVALID_PARAM, INTERNAL_ERROR
}
