/*
 * Drives MainActivity through Robolectric as a user would. Each test starts the activity,
 * registers a 200-second stream for every track URL, then taps rows or buttons. It then checks the
 * player's source and state, the title, the time labels, the play icon, the seek bar and the ad
 * placeholders. The player is read from the activity's private mediaPlayer field. The activity's
 * seek-bar polling thread runs in real time while the main looper runs on Robolectric's simulated
 * clock, so tests advance the looper with idle() and wait for the thread with a bounded spin in
 * await().
 */
package com.jalrelor.koslos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	/**
	 * Track length in milliseconds: 200000 ms is 200 s, which the duration label shows as 3:20.
	 */
	private static final int DURATION = 200000;

	private ActivityController<MainActivity> controller;
	private MainActivity activity;
	private ListView list;

	@Before
	public void startTheApp() {
		// setup() runs create, start and resume, so the layout and ads exist before the media info
		// below is registered.
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		list = activity.findViewById(R.id.lv);
		for (String url : activity.songs_urls) {
			// Each source gets a 200000 ms length and no preparation delay, so a prepare completes
			// at once.
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new MediaInfo(DURATION, 0));
		}
	}

	private ShadowMediaPlayer player() {
		// The field is read by name, so renaming it in the activity breaks these tests only at run
		// time.
		MediaPlayer mediaPlayer = ReflectionHelpers.getField(activity, "mediaPlayer");
		return shadowOf(mediaPlayer);
	}

	private void tapRow(int row) {
		// Passes no view, with the row number as both position and id.
		list.performItemClick(null, row, row);
		awaitPolling();
	}

	private void click(int id) {
		activity.findViewById(id).performClick();
		awaitPolling();
	}

	// As a person takes a moment between taps: lets the polling thread, once started, read the
	// duration it starts with before the next action resets the player (at most one second).
	private void awaitPolling() {
		// Returns once the thread is not RUNNABLE (not yet started, or sleeping between polls) or
		// after one second, whichever comes first.
		await(() -> activity.updateSeekBar.getState() != Thread.State.RUNNABLE, 1);
	}

	// The polling thread runs in real time, every 500 ms
	private void await(BooleanSupplier done, long seconds) {
		// The deadline is in nanoseconds: 3 seconds gives 3_000_000_000, which fits in a long.
		long deadline = System.nanoTime() + seconds * 1_000_000_000L;
		while (!done.getAsBoolean() && System.nanoTime() < deadline) {
			// Busy-waits because the condition is changed by another thread and nothing here
			// signals it.
			Thread.onSpinWait();
		}
	}

	private void idle(int seconds) {
		// Advances the main looper's simulated clock and runs the tasks due by then; idle(0) runs
		// only tasks already due.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}

	private String text(int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private void assertPlaying(int track) {
		assertEquals(DataSource.toDataSource(activity.songs_urls[track]), player().getDataSource());
		assertEquals(ShadowMediaPlayer.State.STARTED, player().getState());
		assertEquals(activity.quran[track], text(R.id.name));
	}

	private int playIconOf(int id) {
		// The drawable's shadow reports which resource it came from, so the play and pause icons
		// are told apart by id.
		return shadowOf(activity.findViewById(id).getBackground()).getCreatedFromResId();
	}

	@Test
	public void launchShowsTheTrackListControlsAndAds() {
		assertEquals(60, list.getAdapter().getCount());
		for (int i = 0; i < 60; i++) {
			assertEquals(activity.songs_name[i], list.getAdapter().getItem(i));
		}
		TextView row = list.getAdapter().getView(7, null, list).findViewById(R.id.tx);
		assertEquals(activity.songs_name[7], row.getText().toString());
		assertNotNull(activity.findViewById(R.id.seekBar));
		assertEquals("0:00", text(R.id.textViewCurrentTime));
		assertEquals("0:00", text(R.id.textViewDuration));
		assertNotNull(activity.findViewById(R.id.imageButton_prev));
		assertEquals(android.R.drawable.ic_media_play, playIconOf(R.id.imageButton_play));
		assertNotNull(activity.findViewById(R.id.imageButton_next));
		assertEquals("Ad", text(R.id.adView));
		// Launch loads an interstitial, so the first action has one to show.
		assertTrue(activity.mInterstitialAd.isLoaded());
	}

	@Test
	public void tappingARowPlaysItsTrack() {
		tapRow(3);

		assertPlaying(3);
		assertEquals("3:20", text(R.id.textViewDuration));
		assertEquals(android.R.drawable.ic_media_pause, playIconOf(R.id.imageButton_play));
		assertTrue(activity.updateSeekBar.isAlive());
	}

	@Test
	public void nextPlaysTheFollowingTrack() {
		tapRow(5);
		click(R.id.imageButton_next);

		assertPlaying(6);
	}

	@Test
	public void previousPlaysThePrecedingTrack() {
		tapRow(5);
		click(R.id.imageButton_prev);

		assertPlaying(4);
	}

	@Test
	public void nextAndPreviousWrapAroundTheList() {
		tapRow(59);
		click(R.id.imageButton_next);
		assertPlaying(0);

		click(R.id.imageButton_prev);
		assertPlaying(59);
	}

	@Test
	public void playPausePlaysTheCurrentTrackThenPausesAndResumes() {
		click(R.id.imageButton_play);
		assertPlaying(0);
		assertEquals("3:20", text(R.id.textViewDuration));

		idle(10);
		click(R.id.imageButton_play);
		assertEquals(ShadowMediaPlayer.State.PAUSED, player().getState());
		assertEquals(android.R.drawable.ic_media_play, playIconOf(R.id.imageButton_play));
		int pausedAt = player().getCurrentPositionRaw();
		// Ten simulated seconds of playback move the position to at least 10000 ms.
		assertTrue(pausedAt >= 10000);

		idle(5);
		click(R.id.imageButton_play);
		assertPlaying(0);
		// Five idle seconds while paused add nothing: playback resumes where it stopped.
		assertEquals(pausedAt, player().getCurrentPositionRaw());
	}

	@Test
	public void movingTheSeekBarMovesPlayback() {
		tapRow(2);
		SeekBar seekBar = activity.findViewById(R.id.seekBar);
		seekBar.setProgress(90000);
		// Calls the stop-tracking callback by hand, as lifting a finger would, since setProgress
		// does not deliver it.
		shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
		idle(0);

		assertEquals(90000, player().getCurrentPositionRaw());
	}

	@Test
	public void progressFollowsPlaybackIntoALongerTrack() {
		// Replaces track 1's 200000 ms length with 65000 ms, which shows as 1:05.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(activity.songs_urls[1]), new MediaInfo(65000, 0));
		tapRow(1);
		// Seventy simulated seconds take playback past the 65-second end.
		idle(70);

		SeekBar seekBar = activity.findViewById(R.id.seekBar);
		// The polling thread sets the progress in real time, so this waits up to three seconds for
		// it.
		await(() -> seekBar.getProgress() == 65000, 3);
		assertEquals(65000, seekBar.getMax());
		assertEquals(65000, seekBar.getProgress());
		idle(1);
		assertEquals("1:05", text(R.id.textViewCurrentTime));

		tapRow(2);
		// Progress must follow the new track to 100000 ms rather than stay at the old track's
		// 65000 end.
		idle(100);
		await(() -> seekBar.getProgress() == 100000, 3);
		assertEquals(100000, seekBar.getProgress());
	}

	@Test
	public void timesShowAsMinutesAndSecondsOrHoursPastAnHour() {
		// Seconds are truncated: 7999 ms is 7 s, shown as 0:07.
		assertEquals("0:07", activity.milliSecondsToTimer(7999));
		assertEquals("12:34", activity.milliSecondsToTimer(754000));
		// 3723000 ms is 1 h 2 min 3 s; the minutes are not padded once hours show.
		assertEquals("1:2:03", activity.milliSecondsToTimer(3723000));
	}

	@Test
	public void backStopsPlaybackAndTheRefreshTimer() {
		tapRow(0);
		activity.onBackPressed();

		assertEquals(ShadowMediaPlayer.State.STOPPED, player().getState());
		TextView currentTime = activity.findViewById(R.id.textViewCurrentTime);
		// A marker text: if a main-looper timer still refreshed the label, the three idle seconds
		// below would overwrite it.
		currentTime.setText("stopped");
		idle(3);
		assertEquals("stopped", currentTime.getText().toString());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void destroyingTheScreenReleasesThePlayerAndEndsPollingAndTheTimer() {
		tapRow(0);
		controller.pause().stop().destroy();

		// END is the state a player reaches after release().
		assertEquals(ShadowMediaPlayer.State.END, player().getState());
		assertFalse(activity.updateSeekBar.isAlive());
		TextView currentTime = activity.findViewById(R.id.textViewCurrentTime);
		currentTime.setText("gone");
		idle(3);
		assertEquals("gone", currentTime.getText().toString());
	}

	@Test
	public void eachActionShowsALoadedInterstitialAndRequestsAnother() {
		tapRow(0);
		// Each shown interstitial adds one toast. show() clears the loaded flag, so isLoaded is
		// true only because another ad was requested.
		assertEquals(1, ShadowToast.shownToastCount());
		assertTrue(activity.mInterstitialAd.isLoaded());

		click(R.id.imageButton_next);
		click(R.id.imageButton_prev);
		click(R.id.imageButton_play);
		assertEquals(4, ShadowToast.shownToastCount());
		assertTrue(activity.mInterstitialAd.isLoaded());
	}

	@Test
	public void aStreamThatCannotBeOpenedLeavesThePlayerUp() {
		// setDataSource on track 10's URL now throws IOException.
		ShadowMediaPlayer.addException(DataSource.toDataSource(activity.songs_urls[10]), new IOException());
		tapRow(10);
		assertFalse(activity.isFinishing());
		assertEquals(android.R.drawable.ic_media_play, playIconOf(R.id.imageButton_play));
		assertEquals("0:00", text(R.id.textViewDuration));

		click(R.id.imageButton_next);
		// The player still plays the next track after the failed one.
		assertPlaying(11);
	}

	@Test
	public void theLastRowPlaysTheLastTrackWithItsTitle() {
		tapRow(59);

		assertPlaying(59);
		assertEquals("اسمعني ", text(R.id.name));
	}
}
