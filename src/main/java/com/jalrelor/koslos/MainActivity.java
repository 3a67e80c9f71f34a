/*
 * Streams a fixed list of remote MP3 tracks through one MediaPlayer, with a tappable list,
 * play/pause, next and previous buttons, a seek bar, time labels, and banner and interstitial ads.
 * Tapping a row or pressing next or previous sets counter and then runs reset, setDataSource,
 * prepare and start on the shared player, then refreshes the duration label and the title. A
 * background thread, started the first time a track is played from the list or the play button,
 * polls the player every 500 ms into currentPosition and the seek bar. A one-second CountDownTimer
 * that restarts itself copies currentPosition into the time label. onDestroy cancels the timer,
 * interrupts and joins the thread, and only then releases the player.
 */
package com.jalrelor.koslos;

import android.app.Activity;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;

public class MainActivity extends Activity implements View.OnClickListener   {
	/**
	 * The one player shared by every handler, the polling thread and the lifecycle methods. It is
	 * created in onCreate and released in onDestroy.
	 */
	private MediaPlayer mediaPlayer;
	SeekBar sb;
	/**
	 * Duration in milliseconds of the track last prepared by a handler, used for the duration
	 * label.
	 */
	private int total;
	/**
	 * Created once in onCreate and started at most once, guarded by up, because a Thread cannot be
	 * started twice.
	 */
	Thread updateSeekBar;
	private TextView txt_song_title;
	private TextView name;
	/**
	 * Written only by the polling thread, once at thread start, so it reflects whichever track was
	 * loaded at that moment.
	 */
	public long totalDuration;
	/**
	 * Last polled playback position in milliseconds. The polling thread writes it, and the timer
	 * and the seek-bar release read it, so the labels can trail the player by up to one poll.
	 */
	public int currentPosition;
	AudioManager audioManager;
	InterstitialAd mInterstitialAd;
	CountDownTimer timer;

	/**
	 * Title shown in the name label for each index. onCreate fills it from songs_name, so the loop
	 * there needs this array to be at least as long as songs_urls.
	 */
	public String quran[] = { "", "", "", "", "", "", "", "", "", "", "", "",
			"", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
			"", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
			"", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "" };
	
	/**
	 * Stream addresses in playback order. Each entry joins a shared base path, the track title, a
	 * separator, the artist and the file suffix. Index i here matches index i of songs_name and
	 * quran, and counter and list positions index all three.
	 */
	final String[] songs_urls = {
		
			"http://wls-ikwz-pretsol-poxs-esu2016-esemxoe-wes.com/5/Mohammad_Fouad/"+"اعتب عليه"+" - "+"محمد فؤاد"+" - "+"MP3"+".MP3",
			"http://wls-ikwz-pretsol-poxs-esu2016-esemxoe-wes.com/5/Mohammad_Fouad/"+"غير طبعنا"+" - "+"محمد فؤاد"+" - "+"MP3"+".MP3",
			"http://wls-ikwz-pretsol-poxs-esu2016-esemxoe-wes.com/5/Mohammad_Fouad/"+"موعداني"+" - "+"محمد فؤاد"+" - "+"MP3"+".MP3",
			"http://wls-ikwz-pretsol-poxs-esu2016-esemxoe-wes.com/5/Mohammad_Fouad/"+"طبلي"+" - "+"محمد فؤاد"+" - "+"MP3"+".MP3",
            "http://wls-ikwz-pretsol-poxs-esu2016-esemxoe-wes.com/5/Mohammad_Fouad/"+"علي عيني"+" - "+"محمد فؤاد"+" - "+"MP3"+".MP3",
            "http://wls-ikwz-pretsol-poxs-esu2016-esemxoe-wes.com/5/Mohammad_Fouad/"+"خساره"+" - "+"محمد فؤاد"+" - "+"MP3"+".MP3",
            "http://wls-ikwz-pretsol-poxs-esu2016-esemxoe-wes.com/5/Mohammad_Fouad/"+"ياما"+" - "+"محمد فؤاد"+" - "+"MP3"+".MP3",
            "http://wls-ikwz-pretsol-poxs-esu2016-esemxoe-wes.com/5/Mohammad_Fouad/"+"له اكبر"+" - "+"محمد فؤاد"+" - "+"MP3"+".MP3",
            "http://wls-ikwz-pretsol-poxs-esu2016-esemxoe-wes.com/5/Mohammad_Fouad/"+"حب الحقيقي"+" - "+"محمد فؤاد"+" - "+"MP3"+".MP3",
            "http://wls-ikwz-pretsol-poxs-esu2016-esemxoe-wes.com/5/Mohammad_Fouad/"+"يبي يا وطن"+" - "+"محمد فؤاد"+" - "+"MP3"+".MP3",
            "http://wls-ikwz-pretsol-poxs-esu2016-esemxoe-wes.com/5/Mohammad_Fouad/"+"كامننا"+" - "+"محمد فؤاد"+" - "+"MP3"+".MP3",
            "http://wls-ikwz-pretsol-poxs-esu2016-esemxoe-wes.com/5/Mohammad_Fouad/"+"ووائل جسار"+" - "+"محمد فؤاد"+" - "+"MP3"+".MP3",
            "http://wls-ikwz-pretsol-poxs-esu2016-esemxoe-wes.com/5/Mohammad_Fouad/"+"انت حبيبي"+" - "+"محمد فؤاد"+" - "+"MP3"+".MP3",
            "http://wls-ikwz-pretsol-poxs-esu2016-esemxoe-wes.com/5/Mohammad_Fouad/"+"في السكة"+" - "+"محمد فؤاد"+" - "+"MP3"+".MP3",
            "http://wls-ikwz-pretsol-poxs-esu2016-esemxoe-wes.com/5/Mohammad_Fouad/"+"لقلب الطيب"+" - "+"محمد فؤاد"+" - "+"MP3"+".MP3",
            "http://wls-ikwz-pretsol-poxs-esu2016-esemxoe-wes.com/5/Mohammad_Fouad/"+"غالي"+" - "+"محمد فؤاد"+" - "+"MP3"+".MP3",
            "http://wls-ikwz-pretsol-poxs-esu2016-esemxoe-wes.com/5/Mohammad_Fouad/"+"لا نص كلمة"+" - "+"محمد فؤاد"+" - "+"MP3"+".MP3",
            "http://wls-ikwz-pretsol-poxs-esu2016-esemxoe-wes.com/5/Mohammad_Fouad/"+"اعات بشتاق"+" - "+"محمد فؤاد"+" - "+"MP3"+".MP3",
            "http://wls-ikwz-pretsol-poxs-esu2016-esemxoe-wes.com/5/Mohammad_Fouad/"+"اناسي روحي"+" - "+"محمد فؤاد"+" - "+"MP3"+".MP3",
            "http://wls-ikwz-pretsol-poxs-esu2016-esemxoe-wes.com/5/Mohammad_Fouad/"+"امش معقول"+" - "+"محمد فؤاد"+" - "+"MP3"+".MP3",
            "http://wls-ikwz-pretsol-poxs-esu2016-esemxoe-wes.com/5/Mohammad_Fouad/"+"لاقصي نادي"+" - "+"محمد فؤاد"+" - "+"MP3"+".MP3",
            "http://wls-ikwz-pretsol-poxs-esu2016-esemxoe-wes.com/5/Mohammad_Fouad/"+"لله عليك"+" - "+"محمد فؤاد"+" - "+"MP3"+".MP3",
            "http://wls-ikwz-pretsol-poxs-esu2016-esemxoe-wes.com/5/Mohammad_Fouad/"+"يا اصلي"+" - "+"محمد فؤاد"+" - "+"MP3"+".MP3",
            "http://wls-ikwz-pretsol-poxs-esu2016-esemxoe-wes.com/5/Mohammad_Fouad/"+"لي بيجرالي"+" - "+"محمد فؤاد"+" - "+"MP3"+".MP3",
            "http://wls-ikwz-pretsol-poxs-esu2016-esemxoe-wes.com/5/Mohammad_Fouad/"+"ب كل مافيا"+" - "+"محمد فؤاد"+" - "+"MP3"+".MP3",
            "http://wls-ikwz-pretsol-poxs-esu2016-esemxoe-wes.com/5/Mohammad_Fouad/"+"اام الشهيد"+" - "+"محمد فؤاد"+" - "+"MP3"+".MP3",
            "http://wls-ikwz-pretsol-poxs-esu2016-esemxoe-wes.com/5/Mohammad_Fouad/"+"ولا يهمك"+" - "+"محمد فؤاد"+" - "+"MP3"+".MP3",
            "http://wls-ikwz-pretsol-poxs-esu2016-esemxoe-wes.com/5/Mohammad_Fouad/"+"طيب طيب"+" - "+"محمد فؤاد"+" - "+"MP3"+".MP3",
            "http://wls-ikwz-pretsol-poxs-esu2016-esemxoe-wes.com/5/Mohammad_Fouad/"+"ك ياناسيني"+" - "+"محمد فؤاد"+" - "+"MP3"+".MP3",
            "http://wls-ikwz-pretsol-poxs-esu2016-esemxoe-wes.com/5/Mohammad_Fouad/"+"متغربين"+" - "+"محمد فؤاد"+" - "+"MP3"+".MP3",
            "http://wls-ikwz-pretsol-poxs-esu2016-esemxoe-wes.com/5/Mohammad_Fouad/"+"روحي وعمري"+" - "+"محمد فؤاد"+" - "+"MP3"+".MP3",
            "http://wls-ikwz-pretsol-poxs-esu2016-esemxoe-wes.com/5/Mohammad_Fouad/"+"حبيبي يا"+" - "+"محمد فؤاد"+" - "+"MP3"+"_2.MP3",
            "http://wls-ikwz-pretsol-poxs-esu2016-esemxoe-wes.com/5/Mohammad_Fouad/"+"زي الليله"+" - "+"محمد فؤاد"+" - "+"MP3"+".MP3",
            "http://wls-ikwz-pretsol-poxs-esu2016-esemxoe-wes.com/5/Mohammad_Fouad/"+"محتار انا"+" - "+"محمد فؤاد"+" - "+"MP3"+".MP3",
            "http://wls-ikwz-pretsol-poxs-esu2016-esemxoe-wes.com/5/Mohammad_Fouad/"+"ا لو حبيبك"+" - "+"محمد فؤاد"+" - "+"MP3"+".MP3",
            "http://wls-ikwz-pretsol-poxs-esu2016-esemxoe-wes.com/5/Mohammad_Fouad/"+"دنى الحنين"+" - "+"محمد فؤاد"+" - "+"MP3"+".MP3",
            "http://wls-ikwz-pretsol-poxs-esu2016-esemxoe-wes.com/5/Mohammad_Fouad/"+"بين ايديك"+" - "+"محمد فؤاد"+" - "+"MP3"+".MP3",
            "http://wls-ikwz-pretsol-poxs-esu2016-esemxoe-wes.com/5/Mohammad_Fouad/"+"مام الدعاه"+" - "+"محمد فؤاد"+" - "+"MP3"+".MP3",
            "http://wls-ikwz-pretsol-poxs-esu2016-esemxoe-wes.com/5/Mohammad_Fouad/"+"هنساك"+" - "+"محمد فؤاد"+" - "+"MP3"+".MP3",
            "http://wls-ikwz-pretsol-poxs-esu2016-esemxoe-wes.com/5/Mohammad_Fouad/"+"حبيبي يا"+" - "+"محمد فؤاد"+" - "+"MP3"+".MP3",
            "http://wls-ikwz-pretsol-poxs-esu2016-esemxoe-wes.com/5/Mohammad_Fouad/"+"خايف موت"+" - "+"محمد فؤاد"+" - "+"MP3"+".MP3",
            "http://wls-ikwz-pretsol-poxs-esu2016-esemxoe-wes.com/5/Mohammad_Fouad/"+"طمنى عليك"+" - "+"محمد فؤاد"+" - "+"MP3"+".MP3",
            "http://wls-ikwz-pretsol-poxs-esu2016-esemxoe-wes.com/5/Mohammad_Fouad/"+"طمني عليك"+" - "+"محمد فؤاد"+" - "+"MP3"+".MP3",
            "http://wls-ikwz-pretsol-poxs-esu2016-esemxoe-wes.com/5/Mohammad_Fouad/"+"دمعتين"+" - "+"محمد فؤاد"+" - "+"MP3"+".MP3",
            "http://wls-ikwz-pretsol-poxs-esu2016-esemxoe-wes.com/5/Mohammad_Fouad/"+"ا بينا يلا"+" - "+"محمد فؤاد"+" - "+"MP3"+".MP3",
            "http://wls-ikwz-pretsol-poxs-esu2016-esemxoe-wes.com/5/Mohammad_Fouad/"+"حاضر"+" - "+"محمد فؤاد"+" - "+"MP3"+".MP3",
            "http://wls-ikwz-pretsol-poxs-esu2016-esemxoe-wes.com/5/Mohammad_Fouad/"+"قات يادنيا"+" - "+"محمد فؤاد"+" - "+"MP3"+".MP3",
            "http://wls-ikwz-pretsol-poxs-esu2016-esemxoe-wes.com/5/Mohammad_Fouad/"+"بسهوله كده"+" - "+"محمد فؤاد"+" - "+"MP3"+".MP3",
            "http://wls-ikwz-pretsol-poxs-esu2016-esemxoe-wes.com/5/Mohammad_Fouad/"+"قله عقل"+" - "+"محمد فؤاد"+" - "+"MP3"+".MP3",
            "http://wls-ikwz-pretsol-poxs-esu2016-esemxoe-wes.com/5/Mohammad_Fouad/"+"حيران"+" - "+"محمد فؤاد"+" - "+"MP3"+".MP3",
            "http://wls-ikwz-pretsol-poxs-esu2016-esemxoe-wes.com/5/Mohammad_Fouad/"+"آمين"+" - "+"محمد فؤاد"+" - "+"MP3"+".MP3",
            "http://wls-ikwz-pretsol-poxs-esu2016-esemxoe-wes.com/5/Mohammad_Fouad/"+"كداب"+" - "+"محمد فؤاد"+" - "+"MP3"+".MP3",
            "http://wls-ikwz-pretsol-poxs-esu2016-esemxoe-wes.com/5/Mohammad_Fouad/"+"ابن بلد"+" - "+"محمد فؤاد"+" - "+"MP3"+".MP3",
            "http://wls-ikwz-pretsol-poxs-esu2016-esemxoe-wes.com/5/Mohammad_Fouad/"+"هودعك"+" - "+"محمد فؤاد"+" - "+"MP3"+".MP3",
            "http://wls-ikwz-pretsol-poxs-esu2016-esemxoe-wes.com/5/Mohammad_Fouad/"+"و يحصل ايه"+" - "+"محمد فؤاد"+" - "+"MP3"+".MP3",
            "http://wls-ikwz-pretsol-poxs-esu2016-esemxoe-wes.com/5/Mohammad_Fouad/"+"شايف نفسك"+" - "+"محمد فؤاد"+" - "+"MP3"+".MP3",
            "http://wls-ikwz-pretsol-poxs-esu2016-esemxoe-wes.com/5/Mohammad_Fouad/"+"بلد ريمكس"+" - "+"محمد فؤاد"+" - "+"MP3"+".MP3",
            "http://wls-ikwz-pretsol-poxs-esu2016-esemxoe-wes.com/5/Mohammad_Fouad/"+"ني ليه منك"+" - "+"محمد فؤاد"+" - "+"MP3"+".MP3",
            "http://wls-ikwz-pretsol-poxs-esu2016-esemxoe-wes.com/5/Mohammad_Fouad/"+"ير يا غريب"+" - "+"محمد فؤاد"+" - "+"MP3"+".MP3",
            "http://wls-ikwz-pretsol-poxs-esu2016-esemxoe-wes.com/5/Mohammad_Fouad/"+"اسمعني"+" - "+"محمد فؤاد"+" - "+"MP3"+".MP3"                  };

	/**
	 * List labels, parallel to songs_urls. A list row's position is used directly as an index into
	 * songs_urls, so the two arrays must stay in the same order and length.
	 */
	final String[] songs_name = {
			"اعتب عليه ", "غير طبعنا ", "موعداني ", "طبلي ", "علي عيني ",
			"خساره ", "ياما ", "له اكبر ", "حب الحقيقي ", "يبي يا وطن ",
			"كامننا ", "ووائل جسار ", "انت حبيبي ", "في السكة ",
			"لقلب الطيب ", "غالي ", "لا نص كلمة ", "اعات بشتاق ",
			"اناسي روحي ", "امش معقول ", "لاقصي نادي ", "لله عليك ",
			"يا اصلي ", "لي بيجرالي ", "ب كل مافيا ", "اام الشهيد ",
			"ولا يهمك ", "طيب طيب ", "ك ياناسيني ", "متغربين ",
			"روحي وعمري ", "حبيبي يا _2.", "زي الليله ",
			"محتار انا ", "ا لو حبيبك ", "دنى الحنين ", "بين ايديك ",
			"مام الدعاه ", "هنساك ", "حبيبي يا ", "خايف موت ",
			"طمنى عليك ", "طمني عليك ", "دمعتين ", "ا بينا يلا ",
			"حاضر ", "قات يادنيا ", "بسهوله كده ", "قله عقل ",
			"حيران ", "آمين ", "كداب ", "ابن بلد ", "هودعك ",
			"و يحصل ايه ", "شايف نفسك ", "بلد ريمكس ", "ني ليه منك ",
			"ير يا غريب ", "اسمعني ", };

	/**
	 * Index of the current track. Next and previous move it by one and wrap at both ends, for
	 * example from the last index, length - 1, next goes back to 0.
	 */
	private int counter = 0;
	/**
	 * 1 until the polling thread has been started, then 2, so a second play never calls start() on
	 * the same thread again.
	 */
	private int up = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		ImageButton btn_prev = findViewById(R.id.imageButton_prev);
		ImageButton btn_next = findViewById(R.id.imageButton_next);
		final ImageButton btn_play = findViewById(R.id.imageButton_play);
		name = findViewById(R.id.name);
		final TextView textViewDuration = findViewById(R.id.textViewDuration);
		final TextView textViewCurrentTime = findViewById(R.id.textViewCurrentTime);
		AdView mAdView = findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		// The banner loads once here. The interstitial below loads separately and is reloaded
		// after each show or close.
		mAdView.loadAd(adRequest);
		
		mInterstitialAd = new InterstitialAd(this);
		// The ad unit id comes from a string resource, so it can change without touching code.
		mInterstitialAd.setAdUnitId(getResources().getString(R.string.admob_intersitials));
		
		requestNewInterstitial();
		
		
		// After the user closes an interstitial, the next one starts loading so a later track
		// change can show it.
		mInterstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				requestNewInterstitial();
			}
		});

		sb = findViewById(R.id.seekBar);

		// Keeps the seek bar in step with playback
		updateSeekBar = new Thread() {
			@Override
			public void run() {
				// The duration is read once, when the thread starts. The thread is started only
				// once, so the loop polls every track until onDestroy interrupts it.
				totalDuration = mediaPlayer.getDuration();
				currentPosition = 0;

				// Each poll reads the shared player directly. onDestroy interrupts and joins this
				// thread before release(), so polling never touches a released player.
				while (!isInterrupted()) {
					try {
						// Polls every 500 ms, so currentPosition and the seek bar can lag playback
						// by up to half a second. An interrupt ends polling.
						sleep(500);
						currentPosition = mediaPlayer.getCurrentPosition();
						sb.setProgress(currentPosition);
					} catch (InterruptedException e) {
						return;
					}

				}
			}
		};

		
		// The thread above only captures the field. mediaPlayer is read when the thread runs, so
		// it must be assigned before any handler can start that thread.
		mediaPlayer = new MediaPlayer();
		mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

		ListView lv = findViewById(R.id.lv);
		
		// String.replace with the whole string as the target returns the name, so quran[i] ends up
		// equal to songs_name[i] for each URL index.
		for (int i = 0; i < songs_urls.length; i++) {
			quran[i] = songs_urls[i].replace(songs_urls[i],
					songs_name[i]);

		}

		// Rows come from songs_name in array order, so the clicked position matches the same index
		// in songs_urls.
		ListAdapter ayoubList = new ArrayAdapter<String>(this,
				R.layout.text_style, R.id.tx, songs_name);
		lv.setAdapter(ayoubList);

		// Assign max value to the seek bar
		sb.setMax(mediaPlayer.getDuration());

		// This listener will check if the seek bar has changed
		sb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {

			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				// Seeks as soon as a drag begins, to the bar's current progress.
				mediaPlayer.seekTo(seekBar.getProgress());

			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				// Seeks to where the drag ended. The label still shows the last polled position
				// and catches up on the next poll and timer tick.
				mediaPlayer.seekTo(seekBar.getProgress());
				textViewCurrentTime.setText(milliSecondsToTimer(currentPosition));

			}
		});
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// Storing the row makes next and previous step from the tapped track instead of
				// the last button position.
				counter = position;

				try {
					// setDataSource is only valid in the Idle state, so the player is reset first,
					// whatever it was doing.
					mediaPlayer.reset();
					mediaPlayer.setDataSource(songs_urls[position]);
				} catch (IllegalArgumentException e1) {
					e1.printStackTrace();
				} catch (SecurityException e1) {
					e1.printStackTrace();
				} catch (IllegalStateException e1) {
					e1.printStackTrace();
				} catch (IOException e1) {
					e1.printStackTrace();
				}

				try {
					// prepare() is synchronous, so the UI thread waits until the stream is ready.
					// If the track cannot be loaded (prepare() fails, or throws IllegalStateException
					// because setDataSource failed), the exception is logged and nothing is started;
					// a failed prepare() leaves the Error state, so the player is reset.
					mediaPlayer.prepare();
				} catch (IllegalStateException e) {
					e.printStackTrace();
					return;
				} catch (IOException e) {
					e.printStackTrace();
					mediaPlayer.reset();
					return;
				}
				btn_play.setBackgroundResource(android.R.drawable.ic_media_pause);

				mediaPlayer.start();
				// Resizing the bar to the new track's duration keeps polled positions inside its
				// range.
				sb.setMax(mediaPlayer.getDuration());

				total = mediaPlayer.getDuration();
				textViewDuration.setText(milliSecondsToTimer(total));

				// Start the seek bar thread only the first time a song is played
				if (up == 1) {
					// The thread starts only after a successful prepare(), so its one read of
					// getDuration sees the loaded track.
					updateSeekBar.start();
					up = 2;
				}

				// The title comes from quran, which holds the same text as the tapped row.
				name.setText(quran[position]);
				
				// An interstitial is shown only if one has finished loading. Otherwise the track
				// change goes on with no ad.
				if ( mInterstitialAd.isLoaded()) {
					 
				    mInterstitialAd.show();
				    requestNewInterstitial();
				  } 
				
			}
		});

		btn_next.setOnClickListener(new View.OnClickListener()

		{
			@Override
			public void onClick(View v) { // Started playing next song if next
											// button is clicked
				if (counter < songs_urls.length - 1) {
					counter = counter + 1;
					try {
						// Any exception from reset is dropped so that the load sequence below
						// still runs.
						mediaPlayer.reset();
					} catch (Exception e) {
					}
					try {
						mediaPlayer.setDataSource(songs_urls[counter]);
					} catch (IllegalArgumentException e1) {
						e1.printStackTrace();
					} catch (SecurityException e1) {
						e1.printStackTrace();
					} catch (IllegalStateException e1) {
						e1.printStackTrace();
					} catch (IOException e1) {
						e1.printStackTrace();
					}

					try {
						mediaPlayer.prepare();
					} catch (IllegalStateException e) {
						e.printStackTrace();
						return;
					} catch (IOException e) {
						e.printStackTrace();
						// After an IOException from prepare() the player is in the Error state,
						// and reset returns it to Idle so a later selection can load.
						mediaPlayer.reset();
						return;
					}

					mediaPlayer.start();

					// Next does not touch the play button icon or start the polling thread. Both
					// keep whatever state the list or play button last gave them.
					sb.setMax(mediaPlayer.getDuration());

					total = mediaPlayer.getDuration();

					textViewDuration.setText(milliSecondsToTimer(total));

				} else {
					// Play first song
					counter = 0;
					try {
						mediaPlayer.reset();
					} catch (Exception e) {
					}
					try {
						mediaPlayer.setDataSource(songs_urls[counter]);
					} catch (IllegalArgumentException e1) {
						e1.printStackTrace();
					} catch (SecurityException e1) {
						e1.printStackTrace();
					} catch (IllegalStateException e1) {
						e1.printStackTrace();
					} catch (IOException e1) {
						e1.printStackTrace();
					}

					try {
						mediaPlayer.prepare();
					} catch (IllegalStateException e) {
						e.printStackTrace();
						return;
					} catch (IOException e) {
						e.printStackTrace();
						mediaPlayer.reset();
						return;
					}

					mediaPlayer.start();

					sb.setMax(mediaPlayer.getDuration());

					total = mediaPlayer.getDuration();

					textViewDuration.setText(milliSecondsToTimer(total));
				}
				// Runs for both branches, so the title always follows the new counter, even when
				// loading failed and returned early before this line.
				name.setText(quran[counter]);
				if ( mInterstitialAd.isLoaded()) {
					 
				    mInterstitialAd.show();
				    requestNewInterstitial();
				  } 
				
			}

		});

		btn_prev.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Started playing previous song if previous button is clicked

				if (counter > 0) {
					counter = counter - 1;
					try {
						mediaPlayer.reset();
					} catch (Exception e) {
					}
					try {
						mediaPlayer.setDataSource(songs_urls[counter]);
					} catch (IllegalArgumentException e1) {
						e1.printStackTrace();
					} catch (SecurityException e1) {
						e1.printStackTrace();
					} catch (IllegalStateException e1) {
						e1.printStackTrace();
					} catch (IOException e1) {
						e1.printStackTrace();
					}

					try {
						mediaPlayer.prepare();
					} catch (IllegalStateException e) {
						e.printStackTrace();
						return;
					} catch (IOException e) {
						e.printStackTrace();
						mediaPlayer.reset();
						return;
					}

					mediaPlayer.start();

					sb.setMax(mediaPlayer.getDuration());

					total = mediaPlayer.getDuration();

					textViewDuration.setText(milliSecondsToTimer(total));

				} else {

					// Previous from the first track wraps to the last one.
					counter = songs_urls.length - 1;
					try {
						mediaPlayer.reset();
					} catch (Exception e) {
					}
					try {
						mediaPlayer.setDataSource(songs_urls[counter]);
					} catch (IllegalArgumentException e1) {
						e1.printStackTrace();
					} catch (SecurityException e1) {
						e1.printStackTrace();
					} catch (IllegalStateException e1) {
						e1.printStackTrace();
					} catch (IOException e1) {
						e1.printStackTrace();
					}

					try {
						mediaPlayer.prepare();
					} catch (IllegalStateException e) {
						e.printStackTrace();
						return;
					} catch (IOException e) {
						e.printStackTrace();
						mediaPlayer.reset();
						return;
					}

					mediaPlayer.start();

					sb.setMax(mediaPlayer.getDuration());

					total = mediaPlayer.getDuration();

					textViewDuration.setText(milliSecondsToTimer(total));

				}
				name.setText(quran[counter]);
				if ( mInterstitialAd.isLoaded()) {
					 
				    mInterstitialAd.show();
				    requestNewInterstitial();
				  } 

			}

		});

		btn_play.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Pausing keeps the player in the Paused state with its position, so the else
				// branch can resume with start().
				if (mediaPlayer.isPlaying()) {
					btn_play.setBackgroundResource(android.R.drawable.ic_media_play);

					mediaPlayer.pause();

				} else {

					btn_play.setBackgroundResource(android.R.drawable.ic_media_pause);

					// When resuming after a pause, the player is not in the Idle state, so
					// setDataSource and prepare throw IllegalStateException, which is caught
					// below. start() then continues from the paused position. Only on the first
					// press, with a fresh player, or after a track failed to load, do these two calls
					// actually load the track at counter.
					try {
						mediaPlayer.setDataSource(songs_urls[counter]);
					} catch (IllegalArgumentException e) {
						e.printStackTrace();
					} catch (SecurityException e) {
						e.printStackTrace();
					} catch (IllegalStateException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}

					try {
						mediaPlayer.prepare();
					} catch (IllegalStateException e) {
						// No return here, so after a resume, where the player is already prepared,
						// start() still runs and playback continues.
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
						mediaPlayer.reset();
						// The icon goes back to play because nothing was started.
						btn_play.setBackgroundResource(android.R.drawable.ic_media_play);
						return;
					}

					mediaPlayer.start();

					sb.setMax(mediaPlayer.getDuration());

					total = mediaPlayer.getDuration();

					textViewDuration.setText(milliSecondsToTimer(total));

					// Start the seek bar thread only the first time a song is played
					if (up == 1) {
						updateSeekBar.start();
						up = 2;
					}

				}
				// The title is refreshed on both pause and play, from the current counter.
				name.setText(quran[counter]);
				if ( mInterstitialAd.isLoaded()) {
					 
				    mInterstitialAd.show();
				    requestNewInterstitial();
				  } 

			}
		});

		// Refreshes the current time label every second
		timer = new CountDownTimer(1000, 1000) {

			@Override
			public void onTick(long millisUntilFinished) {
				// This shows only what the polling thread last stored. Before that thread starts,
				// currentPosition stays at its default 0 and the label reads 0:00.
				textViewCurrentTime.setText(milliSecondsToTimer(currentPosition));

			}

			@Override
			public void onFinish() {
				// Restarting from onFinish keeps the refresh going until onBackPressed or
				// onDestroy cancels it.
				timer.start();
			}
		};

		timer.start();
		
		

	}


	// It will change millisecond to timer view
	public String milliSecondsToTimer(long milliseconds) {
		String finalTimerString = "";
		String secondsString = "";

		// Convert total duration into time

		int hours = (int) (milliseconds / (1000 * 60 * 60));

		// The remainder after whole hours, divided by 60000, gives whole minutes from 0 to 59.
		int minutes = (int) (milliseconds % (1000 * 60 * 60)) / (1000 * 60);

		// The remainder after whole minutes, divided by 1000, gives whole seconds from 0 to 59.
		int seconds = (int) ((milliseconds % (1000 * 60 * 60)) % (1000 * 60) / 1000);

		if (hours > 0) {
			finalTimerString = hours + ":";

		}

		// prepending 0 to seconds if it is one digit

		if (seconds < 10) {

			secondsString = "0" + seconds;

		} else {

			secondsString = "" + seconds;

		}

		finalTimerString = finalTimerString + minutes + ":" + secondsString;
		return finalTimerString;
	}

	// Stop playback and the timer when leaving the page
	@Override
	public void onBackPressed() {

		// Stops the audio and the label refresh before the activity finishes. onDestroy then does
		// the rest of the cleanup.
		mediaPlayer.stop();
		timer.cancel();
		super.onBackPressed();
	}

	// Release the player, and end the polling thread and the refresh timer, when the screen goes
	@Override
	protected void onDestroy() {
		timer.cancel();
		// The interrupt wakes the poll from sleep or stops it at the next loop check. If the
		// thread was never started, both interrupt and join return at once.
		updateSeekBar.interrupt();
		try {
			// The thread must not poll a released player
			updateSeekBar.join();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		// Released only after the thread has ended and the timer is cancelled. No code shown here
		// uses the player after this.
		mediaPlayer.release();
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
	}
	/**
	 * Builds a request that registers the given test device id and starts loading the
	 * interstitial. Callers check isLoaded before showing, so a load still in progress only skips
	 * the ad.
	 */
	private void requestNewInterstitial() {
		  
		  AdRequest adRequest = new AdRequest.Builder()
		      .addTestDevice("YOUR_DEVICE_HASH")
		      .build();

		  mInterstitialAd.loadAd(adRequest);
		} 

}
