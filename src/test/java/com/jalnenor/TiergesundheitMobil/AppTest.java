/*
 * Base class for the app's Robolectric tests. Before each test it starts StandInServer and
 * registers a media provider. Tests then move through screens with launch, click and open, which
 * build the activity named by an intent through setup. Helpers read started intents and dialogs,
 * write the preferences the app reads, and act as the camera by writing the requested file and
 * delivering the result. Work done on background threads is awaited with waitFor, which also runs
 * the main looper so that posted results land.
 */
package com.jalnenor.TiergesundheitMobil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.EditText;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.StandInServer;

/**
 * Drives the app the way a user does: from the launcher activity, by clicks, following each
 * started intent into the activity it names. The stand-in server runs for every test.
 */
@RunWith(AppRunner.class)
public abstract class AppTest {

	/** 800x1280 px, which the app's size rule treats as a tablet. */
	static final String TABLET = "w800dp-h1280dp-xlarge-port-mdpi";

	@Before
	public void startServer() throws Exception {
		StandInServer.start();
		// Registered under the authority "media", the one MediaStore uses, so the app's calls to
		// the media provider reach MediaScanner.
		Robolectric.setupContentProvider(MediaScanner.class, "media");
	}

	/**
	 * Plays the phone's media provider, which Android asks to scan a camera's output file of an
	 * app that targets an old SDK; it answers with the file:// URI of the file.
	 */
	public static class MediaScanner extends ContentProvider {
		/**
		 * Only call answers anything: path is the file to scan, and the reply carries its file URI
		 * under EXTRA_STREAM. The other provider methods return null or 0.
		 */
		@Override
		public Bundle call(String method, String path, Bundle extras) {
			Bundle out = new Bundle();
			out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
			return out;
		}

		public boolean onCreate() {
			return true;
		}

		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			return null;
		}

		public String getType(Uri uri) {
			return null;
		}

		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	/** Opens the manifest's launcher activity, as the home screen does. */
	Activity launch() {
		return open(RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName()));
	}

	@SuppressWarnings("unchecked")
	Activity open(Intent intent) {
		try {
			// The intent's component names the class; an intent without a component throws here,
			// and an unknown class fails the test.
			Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
			// setup takes the activity through create, start and resume, to the state a user sees.
			return Robolectric.buildActivity(screen, intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** Clicks the view and opens the activity that the click started. */
	Activity click(Activity screen, int id) {
		screen.findViewById(id).performClick();
		// Takes the oldest started intent not yet taken, so an intent left over from an earlier
		// step would be opened instead.
		return open(started());
	}

	Intent started() {
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertNotNull("no activity started", intent);
		return intent;
	}

	void type(Activity screen, int id, String text) {
		((EditText) screen.findViewById(id)).setText(text);
	}

	/** Title and message of the dialog shown last. */
	String dialog() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertNotNull("no dialog", dialog);
		// Title and message are joined with one space, so callers match with contains.
		return shadowOf(dialog).getTitle() + " " + shadowOf(dialog).getMessage();
	}

	SharedPreferences prefs() {
		// The file BayerApp, from which the app reads its saved contact.
		return RuntimeEnvironment.getApplication().getSharedPreferences("BayerApp", Context.MODE_PRIVATE);
	}

	void saveContact(String telephone) {
		// Any saved contact counts for the bar; telephone is a parameter so that a test can save
		// an empty number first and a real one later.
		prefs().edit().putString("name", "Huber").putString("vorname", "Josef")
				.putString("email", "tierarzt@praxis.example").putString("telephone", telephone).commit();
	}

	File tappbayer(String name) {
		File dir = new File(Environment.getExternalStorageDirectory(), "tappbayer");
		// mkdirs does nothing when the folder already exists; the returned file itself need not
		// exist.
		dir.mkdirs();
		return new File(dir, name);
	}

	/** Plays the camera app: writes a picture to the file asked for and returns the result. */
	File takePhoto(Activity screen) throws Exception {
		IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, request.intent.getAction());
		// EXTRA_OUTPUT carries the file the app wants the picture written to.
		File photo = new File(((Uri) request.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
		// The path is relative to the working directory; REPLACE_EXISTING lets a later photo
		// overwrite the same file.
		Files.copy(Paths.get("stubs/server/data/bilder/galerie1.png"), photo.toPath(), StandardCopyOption.REPLACE_EXISTING);
		// The result carries no data intent, so the app can find the picture only in the file it
		// asked for.
		shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK, null);
		return photo;
	}

	/** Plays the camera app closed without a picture: no screen may open on that. */
	void cancelCamera(Activity screen) {
		IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
		// Clears intents left from earlier steps, so the check below sees only what the cancel
		// started.
		shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
		shadowOf(screen).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}

	/** Runs the main looper until the condition holds, for work done on other threads. */
	static void waitFor(Callable<Boolean> condition) throws Exception {
		// 15 seconds from now. The condition is checked once more after the deadline passes,
		// before the test fails.
		long end = System.currentTimeMillis() + 15000;
		while (true) {
			// Runs tasks posted to the main thread, such as a loader's result, before each check.
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				fail("timed out");
			}
			// Gives background threads time between checks.
			Thread.sleep(20);
		}
	}
}
