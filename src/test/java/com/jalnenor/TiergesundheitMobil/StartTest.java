/*
 * Checks the first screens through AppTest's helpers. On a phone, the start activity shows only a
 * settings button, which leads to the contact form. On a tablet, the contact form is on the start
 * screen itself. Each form rejects a missing or malformed field with a dialog and writes to the
 * shared preferences only once all checks pass.
 */
package com.jalnenor.TiergesundheitMobil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.widget.EditText;

import com.jalnenor.TiergesundheitMobil.Krankheitsbericht.Krankheitsbericht;
import com.jalnenor.TiergesundheitMobil.Krankheitsbericht.Krankheitsbericht_Start;
import com.jalnenor.TiergesundheitMobil.Krankheitsbericht.Krankheitsbericht_Tablet_Foto_and_Video;
import com.jalnenor.TiergesundheitMobil.Setting.Setting;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** The start screen and the contact data. */
public class StartTest extends AppTest {

	@Test
	public void phoneStartsWithWelcomeAndSettingsButton() {
		// On the default phone configuration the start layout has no contact fields, so looking up
		// et_name gives null; that is how the test tells this layout from the tablet one.
		Activity start = launch();
		assertTrue(start instanceof Krankheitsbericht_Start);
		assertNotNull(start.findViewById(R.id.btn_einstellungen));
		assertNull(start.findViewById(R.id.et_name));
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, start.getRequestedOrientation());
	}

	@Test
	public void settingsCheckEachFieldInTurnThenSaveAndGoOn() {
		Activity setting = click(launch(), R.id.btn_einstellungen);
		assertTrue(setting instanceof Setting);
		assertEquals("+49", ((EditText) setting.findViewById(R.id.et_telephone)).getText().toString());

		// Each press of save with the next field still empty must show that field's message. The
		// expected order is name, Vorname, E-Mail and then the e-mail's form, so changing the
		// order of the checks breaks this test.
		setting.findViewById(R.id.btn_speichern).performClick();
		assertTrue(dialog().contains("Bitte Name eingeben."));
		type(setting, R.id.et_name, "Huber");
		setting.findViewById(R.id.btn_speichern).performClick();
		assertTrue(dialog().contains("Bitte Vorname eingeben."));
		type(setting, R.id.et_vorname, "Josef");
		setting.findViewById(R.id.btn_speichern).performClick();
		assertTrue(dialog().contains("Bitte E-Mail eingeben."));
		type(setting, R.id.et_email, "huber@");
		setting.findViewById(R.id.btn_speichern).performClick();
		assertTrue(dialog().contains("Bitte g\u00fcltige E-Mail eingeben."));
		// After four rejected saves nothing has been stored: the name preference is still empty.
		assertEquals("", prefs().getString("name", ""));

		type(setting, R.id.et_email, "huber@hof.example");
		type(setting, R.id.et_telephone, "+4980311234");
		// Once every field is valid, save stores the values and opens Krankheitsbericht. Opening
		// settings again from the report through btn_setting shows the saved name Huber in the
		// form.
		Activity report = click(setting, R.id.btn_speichern);
		assertTrue(report instanceof Krankheitsbericht);
		assertEquals("huber@hof.example", prefs().getString("email", ""));
		assertEquals("+4980311234", prefs().getString("telephone", ""));
		assertEquals("Huber", ((EditText) click(report, R.id.btn_setting).findViewById(R.id.et_name)).getText().toString());
	}

	/**
	 * The TABLET qualifier gives the layout where the contact fields sit on the start activity
	 * itself, so they are filled there without opening settings.
	 */
	@Test
	@Config(qualifiers = TABLET)
	public void tabletStartsWithContactFormThatSavesAndGoesOn() {
		Activity start = launch();
		assertTrue(start instanceof Krankheitsbericht_Start);
		type(start, R.id.et_name, "Huber");
		type(start, R.id.et_vorname, "Josef");
		type(start, R.id.et_email, "huber at hof");
		start.findViewById(R.id.btn_speichern).performClick();
		assertTrue(dialog().contains("Bitte g\u00fcltige E-Mail eingeben."));
		// The e-mail "huber at hof" has no @ and is rejected, and nothing is written to the
		// preferences.
		assertEquals("", prefs().getString("email", ""));

		type(start, R.id.et_email, "huber@hof.example");
		// With a valid e-mail, save goes straight to the photo and video screen on a tablet, not
		// to Krankheitsbericht as on a phone, and stores the first name.
		assertTrue(click(start, R.id.btn_speichern) instanceof Krankheitsbericht_Tablet_Foto_and_Video);
		assertEquals("Josef", prefs().getString("vorname", ""));
	}
}
