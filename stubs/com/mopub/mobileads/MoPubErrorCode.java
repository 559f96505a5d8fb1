// Stand-in for the MoPub SDK's error codes: the ones the project names.
package com.mopub.mobileads;

public enum MoPubErrorCode {
	NETWORK_NO_FILL, SERVER_ERROR, ADAPTER_CONFIGURATION_ERROR, UNSPECIFIED
}
