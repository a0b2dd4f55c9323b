/*
 * Follows the report screens from the launcher: calling the vet at the saved number, taking a
 * photo through the camera on phone and tablet, and recording a video with MediaRecorder. A
 * contact is saved first, so the bar leads to the report screen. AppTest's helpers act as the
 * camera by writing the file the app asked for.
 */
package com.jalnenor.TiergesundheitMobil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaRecorder;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.ImageView;

import com.jalnenor.TiergesundheitMobil.Krankheitsbericht.Krankheitsbericht;
import com.jalnenor.TiergesundheitMobil.Krankheitsbericht.KrankheitsberichtDetailsPhoto;
import com.jalnenor.TiergesundheitMobil.Krankheitsbericht.VideoCaptureMy;
import com.jalnenor.TiergesundheitMobil.SendFoto.SendFoto;
import com.jalnenor.TiergesundheitMobil.SendVideo.SendVideo;

import java.io.File;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.util.ReflectionHelpers;

/** Calling the vet, taking a photo, recording a video. */
public class ReportTest extends AppTest {

	/** The phone's report screen, reached from the start through the bar. */
	Activity report() {
		// An empty telephone still counts as a saved contact for the bar, and it makes the call
		// entry ask for a number.
		saveContact("");
		return click(launch(), R.id.ll_krankheitsbericht);
	}

	@Test
	public void callVetAsksForTheNumberUntilOneIsSavedThenDials() {
		Activity report = report();
		assertTrue(report instanceof Krankheitsbericht);
		report.findViewById(R.id.ll_meinen_arzt_anrufen).performClick();
		assertTrue(dialog().contains("Telefonnunmer Ihres Tierarztes"));

		// Saving a number on the open screen is enough: the next click dials it directly with
		// ACTION_CALL.
		saveContact("+4980311234");
		report.findViewById(R.id.ll_meinen_arzt_anrufen).performClick();
		Intent call = started();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:+4980311234", call.getDataString());
	}

	@Test
	public void photoOnPhoneAsksCameraForImage1AndShowsItInSendFoto() throws Exception {
		Activity photo = click(report(), R.id.ll_bilddokumenttation);
		assertTrue(photo instanceof KrankheitsberichtDetailsPhoto);
		photo.findViewById(R.id.btn_aufnahme_starten).performClick();
		// A cancelled camera opens no screen; the second press then takes the photo.
		cancelCamera(photo);
		photo.findViewById(R.id.btn_aufnahme_starten).performClick();
		File image = takePhoto(photo);
		// The first photo goes to image1.jpg in the tappbayer folder.
		assertEquals(tappbayer("image1.jpg"), image);
		Activity send = open(started());
		assertTrue(send instanceof SendFoto);
		assertNotNull(((ImageView) send.findViewById(R.id.iv_image)).getDrawable());
	}

	@Test
	@Config(qualifiers = TABLET)
	public void photoOnTabletAsksCameraForImage1AndOpensSendFoto() throws Exception {
		saveContact("");
		// In the tablet configuration the report entry opens the tablet screen, which has the
		// photo button itself.
		Activity tablet = click(launch(), R.id.ll_krankheitsbericht);
		tablet.findViewById(R.id.btn_aufnahme_starten).performClick();
		cancelCamera(tablet);
		tablet.findViewById(R.id.btn_aufnahme_starten).performClick();
		assertEquals(tappbayer("image1.jpg"), takePhoto(tablet));
		assertTrue(open(started()) instanceof SendFoto);
	}

	@Test
	public void videoOnPhoneRecordsVideoMp4AndFinishOpensSendVideo() {
		Activity details = click(report(), R.id.ll_video_dokumentation);
		Activity capture = click(details, R.id.btn_aufnahme_starten);
		assertTrue(capture instanceof VideoCaptureMy);
		SurfaceView surface = (SurfaceView) capture.findViewById(R.id.cameraSurface);
		SurfaceHolder holder = shadowOf(surface).getFakeSurfaceHolder();
		// The fake holder does not announce its surface, so each registered callback is told here,
		// as the system would once the surface exists.
		for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
			callback.surfaceCreated(holder);
		}
		// Reads the activity's private field named recorder; renaming that field breaks this test.
		ShadowMediaRecorder recorder = shadowOf((MediaRecorder) ReflectionHelpers.getField(capture, "recorder"));
		assertEquals(tappbayer("video.mp4").getAbsolutePath(), recorder.getOutputPath());
		// The duration limit the screen set on the recorder.
		assertEquals(30000, recorder.getMaxDuration());
		// Finish stays disabled until a recording has been stopped.
		assertTrue(!capture.findViewById(R.id.finishButton).isEnabled());

		// The same button first starts recording, then stops it.
		capture.findViewById(R.id.mybutton).performClick();
		assertEquals(ShadowMediaRecorder.STATE_RECORDING, recorder.getState());
		capture.findViewById(R.id.mybutton).performClick();
		assertTrue(capture.findViewById(R.id.finishButton).isEnabled());
		assertTrue(click(capture, R.id.finishButton) instanceof SendVideo);
		// Finishing releases the recorder.
		assertEquals(ShadowMediaRecorder.STATE_RELEASED, recorder.getState());
	}

	@Test
	@Config(qualifiers = TABLET)
	public void videoOnTabletOpensTheRecorder() {
		saveContact("");
		Activity tablet = click(launch(), R.id.ll_krankheitsbericht);
		assertTrue(click(tablet, R.id.btn_aufnahme_starten_video) instanceof VideoCaptureMy);
	}
}
