/*
 * Plays a video in its own activity: onCreate attaches media controls, asks getVideoUri for the
 * source and starts playback at once. A subclass changes only the source, by overriding
 * getVideoUri; this class takes it from the intent.
 */
package com.jalnenor.TiergesundheitMobil.LexikonDetailsInfo;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import com.jalnenor.TiergesundheitMobil.R;

/**
 * Plays the video at the intent's "url" extra with media controls.
 */
public class VideoPlayer2 extends Activity {

	VideoView videoView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.video);

		videoView = (VideoView) findViewById(R.id.VideoView);
		videoView.setMediaController(new MediaController(this));
		videoView.setVideoURI(getVideoUri());
		videoView.requestFocus();
		videoView.start();
	}

	Uri getVideoUri() {
		return Uri.parse(getIntent().getStringExtra("url"));
	}
}
