// Stand-in for the Google Mobile Ads SDK (no registry here serves it): only what MainActivity calls.
package com.google.android.gms.ads;

/**
 * A request for an ad; the stand-in serves no ads, so a request carries nothing.
 */
public class AdRequest {

	private AdRequest() {
	}

	public static class Builder {

		public Builder addTestDevice(String deviceId) {
			return this;
		}

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
