/*
 * Reuses VideoPlayer2's screen and controls but ignores the intent, always playing the fixed file
 * whose URI getVideoUri builds.
 */
package com.jalnenor.TiergesundheitMobil.LexikonDetailsInfo;

import android.net.Uri;
import android.os.Environment;

import java.io.File;

/**
 * Plays the recorded report video, tappbayer/video.mp4 on external storage.
 */
public class VideoPlayer3 extends VideoPlayer2 {

	@Override
	Uri getVideoUri() {
		return Uri.fromFile(new File(new File(Environment.getExternalStorageDirectory(), "tappbayer"), "video.mp4"));
	}
}
