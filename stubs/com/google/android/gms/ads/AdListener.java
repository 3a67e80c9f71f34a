// Stand-in for the Google Mobile Ads SDK (no registry here serves it): only what MainActivity calls.
package com.google.android.gms.ads;

/**
 * Told of an interstitial's events; onAdClosed does nothing unless overridden.
 */
public abstract class AdListener {
	public void onAdClosed() {
	}
}
