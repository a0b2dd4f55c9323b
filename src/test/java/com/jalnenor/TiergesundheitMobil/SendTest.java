/*
 * Covers the sending screens end to end against StandInServer. Photos or a video are uploaded,
 * then a mail chooser opens with the vet's address, the typed message and one download link per
 * upload. Each test reaches its screen along the user's path and waits for the send progress
 * dialog to close. It checks the links by downloading them and comparing the bytes with the local
 * files. A stopped server must leave the screens open with no mail, and a crash trace saved by the
 * app's handler must reach the server at the next start.
 */
package com.jalnenor.TiergesundheitMobil;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.VideoView;

import com.jalnenor.TiergesundheitMobil.Krankheitsbericht.Krankheitsbericht;
import com.jalnenor.TiergesundheitMobil.LexikonDetailsInfo.VideoPlayer3;
import com.jalnenor.TiergesundheitMobil.SendFoto.SendFoto;
import com.jalnenor.TiergesundheitMobil.SendVideo.SendVideo;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

/** Sending photos and a video to the vet, and crash reports. */
public class SendTest extends AppTest {

	/**
	 * A link runs up to the next whitespace, so the mail text must separate links by spaces or
	 * line breaks.
	 */
	static final Pattern LINK = Pattern.compile("https?://\\S+");

	/** SendFoto with two photos taken, from the start through the phone's photo screen. */
	Activity twoPhotos() throws Exception {
		saveContact("");
		Activity photo = click(click(launch(), R.id.ll_krankheitsbericht), R.id.ll_bilddokumenttation);
		photo.findViewById(R.id.btn_aufnahme_starten).performClick();
		takePhoto(photo);
		Activity send = open(started());
		// btn_add asks the camera for the next photo, which goes to image2.jpg.
		send.findViewById(R.id.btn_add).performClick();
		assertEquals(tappbayer("image2.jpg"), takePhoto(send));
		ViewPager pager = (ViewPager) send.findViewById(R.id.viewpager0);
		assertEquals(2, pager.getAdapter().getCount());
		// The fragment container still has a single child after the second photo.
		assertEquals(1, ((ViewGroup) send.findViewById(R.id.myfragment)).getChildCount());
		shadowOf(Looper.getMainLooper()).idle();
		// After the idle, both pages are attached to the pager.
		assertEquals(2, pager.getChildCount());
		for (int page = 0; page < 2; page++) {
			// The 96x64 photo keeps its shape at the preview's width of 240
			ImageView preview = (ImageView) pager.getChildAt(page).findViewById(R.id.iv_image);
			Bitmap bitmap = ((BitmapDrawable) preview.getDrawable()).getBitmap();
			// 240 / 96 = 2.5, and 64 × 2.5 = 160.
			assertEquals("240x160", bitmap.getWidth() + "x" + bitmap.getHeight());
		}
		return send;
	}

	/** A recorded video in SendVideo, reached through the recorder's finish button. */
	Activity recordedVideo() throws Exception {
		saveContact("");
		Activity report = click(launch(), R.id.ll_krankheitsbericht);
		Activity capture = click(click(report, R.id.ll_video_dokumentation), R.id.btn_aufnahme_starten);
		// Puts a sample video where the recorder writes, so no recording is needed. Without
		// REPLACE_EXISTING the copy fails if video.mp4 already exists, so this runs once per test.
		Files.copy(Paths.get("stubs/server/data/videos/kaelber.mp4"), tappbayer("video.mp4").toPath());
		capture.findViewById(R.id.finishButton).performClick();
		return open(started());
	}

	/** Presses send, waits for the mail chooser and returns the mail in it. */
	Intent send(Activity screen, String message) throws Exception {
		type(screen, R.id.et_sent_video_text, message);
		screen.findViewById(R.id.btn_senden).performClick();
		// Taken right after the click, while the send progress dialog is the latest dialog.
		final Dialog progress = ShadowDialog.getLatestDialog();
		waitFor(() -> !progress.isShowing());
		Intent chooser = started();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser wraps the mail under EXTRA_INTENT.
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		// The recipient is the email that saveContact stored.
		assertArrayEquals(new String[] { "tierarzt@praxis.example" }, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
		assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains(message));
		return mail;
	}

	List<String> links(Intent mail) {
		List<String> links = new ArrayList<String>();
		Matcher link = LINK.matcher(mail.getStringExtra(Intent.EXTRA_TEXT));
		while (link.find()) {
			// Links are collected in the order they appear in the text.
			links.add(link.group());
		}
		return links;
	}

	static byte[] download(String link) throws Exception {
		InputStream in = new URL(link).openStream();
		// readAllBytes needs Java 9 or later.
		byte[] bytes = in.readAllBytes();
		in.close();
		return bytes;
	}

	@Test
	public void twoPhotosAreUploadedAndMailedAsTwoLinks() throws Exception {
		Activity send = twoPhotos();
		send.findViewById(R.id.btn_add).performClick();
		// A cancelled third photo must not add a link.
		cancelCamera(send);
		List<String> links = links(send(send, "Die Kuh frisst nicht."));
		assertEquals(2, links.size());
		assertTrue(links.get(0).startsWith("http://media-upload.example/content/download/"));
		// Links follow the order in which the photos were taken.
		assertTrue(links.get(0).endsWith("/version/1/file/image1.jpg"));
		assertArrayEquals(Files.readAllBytes(tappbayer("image1.jpg").toPath()), download(links.get(0)));
		assertArrayEquals(Files.readAllBytes(tappbayer("image2.jpg").toPath()), download(links.get(1)));
		// A screen that has sent finishes itself.
		assertTrue(send.isFinishing());
	}

	@Test
	public void recordedVideoIsPreviewedAndSentOverHttps() throws Exception {
		Activity send = recordedVideo();
		assertTrue(send instanceof SendVideo);
		Activity player = click(send, R.id.video_image_button);
		assertTrue(player instanceof VideoPlayer3);
		VideoView video = (VideoView) player.findViewById(R.id.VideoView);
		// The preview player plays the recorded file through its file URI, not from the server.
		assertEquals("file://" + tappbayer("video.mp4").getAbsolutePath(), shadowOf(video).getVideoURIString());

		List<String> links = links(send(send, "Das Kalb hustet."));
		assertEquals(1, links.size());
		// The video link uses https, unlike the photo links.
		assertTrue(links.get(0).startsWith("https://upload.example/content/download/"));
		assertArrayEquals(Files.readAllBytes(tappbayer("video.mp4").toPath()), download(links.get(0)));
	}

	@Test
	public void sendingWithoutServerOpensNoMail() throws Exception {
		Activity photos = twoPhotos();
		Activity video = recordedVideo();
		// Drops intents left from building the screens, so only a mail started by the sends would
		// be found below.
		shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
		StandInServer.stop();
		try {
			photos.findViewById(R.id.btn_senden).performClick();
			final Dialog photosProgress = ShadowDialog.getLatestDialog();
			video.findViewById(R.id.btn_senden).performClick();
			final Dialog videoProgress = ShadowDialog.getLatestDialog();
			// Both sends run at the same time, and each must end by closing its dialog.
			waitFor(() -> !photosProgress.isShowing() && !videoProgress.isShowing());
		} finally {
			StandInServer.start();
		}
		// No chooser opened and neither screen finished.
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		assertFalse(photos.isFinishing());
		assertFalse(video.isFinishing());
	}

	@Test
	public void crashTraceReachesTheServerAtTheNextStart() throws Exception {
		// A screen is opened first, and the default handler in place after that is the one called.
		open(new Intent(RuntimeEnvironment.getApplication(), Krankheitsbericht.class));
		Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(),
				new IllegalStateException("Testabsturz"));
		File[] saved = RuntimeEnvironment.getApplication().getFilesDir().listFiles();
		// The trace is saved as exactly one file in the app's files folder.
		assertEquals(1, saved.length);

		open(new Intent(RuntimeEnvironment.getApplication(), Krankheitsbericht.class));
		// Opening a screen again uploads the saved trace and deletes its file. saved is
		// effectively final, so the lambda can read it.
		waitFor(() -> !saved[0].exists());
		// The server's latest trace carries the exception's message.
		assertTrue(StandInServer.traces.get(StandInServer.traces.size() - 1).contains("Testabsturz"));
	}
}
