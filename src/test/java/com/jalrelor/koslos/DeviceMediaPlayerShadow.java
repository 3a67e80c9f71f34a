// Stands in for the device's media player. On a device, a call in a state that the call does not
// allow throws IllegalStateException or moves the player to its Error state, and getDuration() on
// a player with no data source yet returns 0; Robolectric's shadow ignores such calls by default
// and throws NullPointerException there instead.
package com.jalrelor.koslos;

import android.media.MediaPlayer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;

@Implements(MediaPlayer.class)
public class DeviceMediaPlayerShadow extends ShadowMediaPlayer {

	{
		setInvalidStateBehavior(InvalidStateBehavior.EMULATE);
	}

	@Implementation
	@Override
	protected int getDuration() {
		return getMediaInfo() == null ? 0 : super.getDuration();
	}
}
