// Stand-in for the Google Mobile Ads SDK (no registry here serves it): only what MainActivity calls.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.Toast;

/**
 * A full-screen ad: ready once loaded with an ad unit id set. show() shows the ready ad as a plain
 * placeholder, which is then no longer loaded, and closes it at once, telling the listener.
 */
public class InterstitialAd {
	private final Context context;
	private String adUnitId;
	private AdListener adListener;
	private boolean loaded;

	public InterstitialAd(Context context) {
		this.context = context;
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	public void loadAd(AdRequest adRequest) {
		loaded = adUnitId != null;
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		if (!loaded) {
			return;
		}
		loaded = false;
		Toast.makeText(context, "Ad", Toast.LENGTH_SHORT).show();
		if (adListener != null) {
			adListener.onAdClosed();
		}
	}
}
