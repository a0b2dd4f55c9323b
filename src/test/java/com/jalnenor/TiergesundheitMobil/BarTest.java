/*
 * Checks that every screen in SCREENS requests the orientation of the current configuration. It
 * also checks that each bottom-bar entry starts the right activity with FLAG_ACTIVITY_CLEAR_TOP.
 * The report entry leads to Krankheitsbericht_Start until a contact is saved, then to the phone or
 * tablet report screen. Each screen is built directly with cleared preferences, and each click is
 * read back as the next started intent. The imprint and privacy tests reach their screens from the
 * launcher.
 */
package com.jalnenor.TiergesundheitMobil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.widget.TextView;

import com.jalnenor.TiergesundheitMobil.Disclaimer.DatenschutzMain;
import com.jalnenor.TiergesundheitMobil.Disclaimer.DisclaimerMain;
import com.jalnenor.TiergesundheitMobil.Krankheitsbericht.Krankheitsbericht;
import com.jalnenor.TiergesundheitMobil.Krankheitsbericht.KrankheitsberichtDetails;
import com.jalnenor.TiergesundheitMobil.Krankheitsbericht.KrankheitsberichtDetailsPhoto;
import com.jalnenor.TiergesundheitMobil.Krankheitsbericht.Krankheitsbericht_Start;
import com.jalnenor.TiergesundheitMobil.Krankheitsbericht.Krankheitsbericht_Tablet_Foto_and_Video;
import com.jalnenor.TiergesundheitMobil.Lexikon.LexiconMain;
import com.jalnenor.TiergesundheitMobil.LexikonDetails.LexiconDetails;
import com.jalnenor.TiergesundheitMobil.LexikonDetailsInfo.LexiconDetailsInfo;
import com.jalnenor.TiergesundheitMobil.SendFoto.SendFoto;
import com.jalnenor.TiergesundheitMobil.SendVideo.SendVideo;
import com.jalnenor.TiergesundheitMobil.Setting.Setting;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/**
 * The bottom bar and the size rule on every screen that has the bar, and the imprint and privacy
 * texts.
 */
public class BarTest extends AppTest {

	/**
	 * Every screen with the bar; a new screen of that kind is checked only once it is added here.
	 */
	static final Class<?>[] SCREENS = { Krankheitsbericht_Start.class, Krankheitsbericht.class,
			KrankheitsberichtDetails.class, KrankheitsberichtDetailsPhoto.class,
			Krankheitsbericht_Tablet_Foto_and_Video.class, SendFoto.class, SendVideo.class, LexiconMain.class,
			LexiconDetails.class, LexiconDetailsInfo.class, DisclaimerMain.class, DatenschutzMain.class };

	@Test
	public void phoneScreensKeepPortraitAndRouteTheReportToThePhoneScreen() {
		checkBar(Krankheitsbericht.class, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	}

	@Test
	@Config(qualifiers = TABLET)
	public void tabletScreensRouteTheReportToTheTabletScreen() {
		checkBar(Krankheitsbericht_Tablet_Foto_and_Video.class, ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
	}

	/** 1024x768 px: a mid-size tablet held sideways stays a tablet, on every screen. */
	@Test
	@Config(qualifiers = "w1024dp-h768dp-land-mdpi")
	public void midSizeTabletHeldSidewaysKeepsTheTabletScreens() {
		checkBar(Krankheitsbericht_Tablet_Foto_and_Video.class, ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
		// Setting is not in SCREENS, so its orientation is checked here on its own.
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED,
				Robolectric.buildActivity(Setting.class).setup().get().getRequestedOrientation());
	}

	/** Each entry of the bar on each screen, first with no name saved, then with one. */
	@SuppressWarnings("unchecked")
	void checkBar(Class<?> report, int orientation) {
		// As after the app's process was killed in the background
		Global.bilddokumenttation = null;
		for (Class<?> screen : SCREENS) {
			// Cleared for each screen, so that screen's first report click always sees no contact.
			prefs().edit().clear().commit();
			Activity activity = Robolectric.buildActivity((Class<Activity>) screen).setup().get();
			// Krankheitsbericht_Tablet_Foto_and_Video is also built on phone configurations, and
			// its orientation is not checked in any configuration.
			if (screen != Krankheitsbericht_Tablet_Foto_and_Video.class) {
				assertEquals(screen.getSimpleName(), orientation, activity.getRequestedOrientation());
			}
			assertEquals(Krankheitsbericht_Start.class.getName(), target(activity, R.id.ll_krankheitsbericht));
			// The same activity is clicked again after saving, so the bar must read the
			// preferences at click time, not when the screen was created; an empty number is
			// enough.
			saveContact("");
			assertEquals(screen.getSimpleName(), report.getName(), target(activity, R.id.ll_krankheitsbericht));
			assertEquals(LexiconMain.class.getName(), target(activity, R.id.ll_lexikon));
			assertEquals(DisclaimerMain.class.getName(), target(activity, R.id.ll_disclaimer));
			assertEquals(DatenschutzMain.class.getName(), target(activity, R.id.ll_datenschutz));
		}
	}

	String target(Activity activity, int entry) {
		activity.findViewById(entry).performClick();
		Intent intent = started();
		// Every bar entry must clear the activities above its target.
		assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
		return intent.getComponent().getClassName();
	}

	@Test
	public void imprintShowsThePublisher() {
		// The launcher screen's bar leads to the imprint.
		Activity imprint = click(launch(), R.id.ll_disclaimer);
		String text = ((TextView) imprint.findViewById(R.id.discText)).getText().toString();
		assertTrue(text.startsWith("Herausgeber:"));
	}

	@Test
	public void privacyShowsItsTextWithoutMarkup() {
		Activity privacy = click(launch(), R.id.ll_datenschutz);
		String text = ((TextView) privacy.findViewById(R.id.discText)).getText().toString();
		assertTrue(text.contains("Erfassung von Daten:"));
		// Markup must be rendered, not shown as text.
		assertTrue(!text.contains("<p"));
	}
}
