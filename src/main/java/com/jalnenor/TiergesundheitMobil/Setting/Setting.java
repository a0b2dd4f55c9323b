/*
 * Shows an editable form for surname, first name, e-mail and phone number, prefilled from a
 * private shared preferences file. The layout depends on screen size, and smaller screens are
 * locked to portrait. Saving checks the fields in a fixed order and writes all four values. It
 * then opens a report screen picked by the same size thresholds that chose the layout, or the
 * start page if the saved name comes back empty.
 */
package com.jalnenor.TiergesundheitMobil.Setting;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Patterns;
import android.view.Display;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.jalnenor.TiergesundheitMobil.Krankheitsbericht.Krankheitsbericht;
import com.jalnenor.TiergesundheitMobil.Krankheitsbericht.Krankheitsbericht_Start;
import com.jalnenor.TiergesundheitMobil.Krankheitsbericht.Krankheitsbericht_Tablet_Foto_and_Video;
import com.jalnenor.TiergesundheitMobil.R;

public class Setting extends FragmentActivity {
	
	// zum Definieren von Variablen
	Button btn_speichern, btn_kranksheitsbericht;
	EditText et_name,et_vorname,et_email,et_telephone;
	/**
	 * Both are set in onCreate, and the save listener writes through this same editor, so saving
	 * relies on onCreate having run first.
	 */
	SharedPreferences mSharedPrefs;
	SharedPreferences.Editor mPrefsEditor;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		WindowManager wm = this.getWindowManager();
        Display display = wm.getDefaultDisplay();
        int width = display.getWidth();
        int height = display.getHeight();
       
		// Each threshold is tested in both orientations, so rotating the device gives the same
		// result. For example, 800x1280 meets the first test and 768x1024 meets the second; both
		// load the tablet layout. A 480x800 screen meets neither and gets the phone layout.
		if((height >= 1230 && width >= 750) || (height >= 750 && width >= 1230))
		{
			setContentView(R.layout.setting_tablet);
		}
		else if((height >= 974 && width >= 728) || (height >= 728 && width >= 974))
		{
		 	setContentView(R.layout.setting_tablet);
		}
		else
		{
			// The orientation request comes before setContentView, so the phone layout is only
			// ever inflated for portrait.
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			setContentView(R.layout.setting);
		
		}
		//fuer den Zurueckbutton
		btn_kranksheitsbericht = (Button) findViewById(R.id.btn_kranksheitsbericht);
		// Returns to whatever screen opened this one instead of starting a new activity.
		btn_kranksheitsbericht.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
			onBackPressed();
			}
		});
		
		// Text Felder
		et_name = (EditText) findViewById(R.id.et_name);
		et_vorname = (EditText) findViewById(R.id.et_vorname);
		et_email = (EditText) findViewById(R.id.et_email);
	    et_telephone = (EditText) findViewById(R.id.et_telephone);
	    
	    // Speichern Button
	    btn_speichern = (Button) findViewById(R.id.btn_speichern);
	    btn_speichern.setOnClickListener(BTN_Listener);
	    
	    // hier werden die Daten auslesen 
	    mSharedPrefs = getSharedPreferences("BayerApp", MODE_PRIVATE);
	    mPrefsEditor = mSharedPrefs.edit();
	    String name = mSharedPrefs.getString("name", "");
	    String vorname = mSharedPrefs.getString("vorname", "");
	    String email = mSharedPrefs.getString("email", "");
	    String telephone = mSharedPrefs.getString("telephone", "+49");

	    // anzeigen der Variablen in den Textfelder
	    et_name.setText(name);
	    et_vorname.setText(vorname );
	    et_email.setText(email );
	    et_telephone.setText(telephone );
	
	}
	
	/**
	 * The checks run in order: name empty, first name empty, e-mail empty, e-mail format. The
	 * first one that fails shows a dialog and stops, and its button only dismisses it. The phone
	 * number is saved without any check.
	 */
	OnClickListener  BTN_Listener = new OnClickListener() {
		public void onClick(final View v) {

			
			// equalsIgnoreCase("") is true only for zero-length text, so a field holding just
			// spaces counts as filled in.
			if (et_name.getText().toString().equalsIgnoreCase("")) {
				AlertDialog.Builder alertbox = new AlertDialog.Builder(Setting.this);
				alertbox.setMessage("Bitte Name eingeben.");
				alertbox.setNeutralButton("Ok", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface arg0, int arg1) {
					}
				});
				alertbox.show();
				
			} else if (et_vorname.getText().toString().equalsIgnoreCase("")) {
				new AlertDialog.Builder(Setting.this)
							.setTitle("Bitte Vorname eingeben.")
							.setMessage("")
							.setPositiveButton("OK", new DialogInterface.OnClickListener() {
							  public void onClick(DialogInterface dialog,int whichButton) {
							    }
							})
				.show();
			} else if (et_email.getText().toString().equalsIgnoreCase("")) {
				new AlertDialog.Builder(Setting.this)
				.setTitle("Bitte E-Mail eingeben.")
				.setMessage("")
				.setPositiveButton("OK", new DialogInterface.OnClickListener() {
				  public void onClick(DialogInterface dialog,int whichButton) {
				    }
				}).show(); 
			}
			else if (!isEmailValid(et_email.getText().toString())) {
				new AlertDialog.Builder(Setting.this)
				.setTitle("Bitte g\u00fcltige E-Mail eingeben.")
				.setMessage("")
				.setPositiveButton("OK", new DialogInterface.OnClickListener() {
				  public void onClick(DialogInterface dialog,int whichButton) {
				    }
				}).show(); 
			}
			else {

	
				// hier werden die Daten gespeichert 
				mPrefsEditor.putString("name",et_name.getText().toString());
				mPrefsEditor.putString("vorname", et_vorname.getText().toString());
				mPrefsEditor.putString("email", et_email.getText().toString());
				mPrefsEditor.putString("telephone", et_telephone.getText().toString());
				// commit writes synchronously, so the read-back below already sees the new values.
				mPrefsEditor.commit();
				
				// Reads the stored name back to choose the destination: a non-empty name leads to
				// a report screen, an empty one to the start page.
				SharedPreferences mSharedPrefs = getSharedPreferences("BayerApp", MODE_PRIVATE);
				mSharedPrefs.edit();
				String name = mSharedPrefs.getString("name", "");
				v.setPressed(true);	
				Intent nt;
				
				// nach dem Speichern kommt man zur Anwendung
				if (!name.toString().equalsIgnoreCase("")) {
					WindowManager wm = Setting.this.getWindowManager();
			        Display display = wm.getDefaultDisplay();
			        int width = display.getWidth();
			        int height = display.getHeight();
			        
					// Same thresholds as in onCreate, so a device that got the tablet layout also
					// gets the tablet report screen.
					if((height >= 1230 && width >= 750) || (height >= 750 && width >= 1230))
					{
						nt = new Intent(getApplicationContext(), Krankheitsbericht_Tablet_Foto_and_Video.class);
					}
					else if((height >= 974 && width >= 728) || (height >= 728 && width >= 974))
					{
						nt = new Intent(getApplicationContext(), Krankheitsbericht_Tablet_Foto_and_Video.class);
					}
					else
					{
						nt = new Intent(getApplicationContext(), Krankheitsbericht.class);
					}
				} else { // nach dem Speichern kommt man zur Startseite
					nt = new Intent(getApplicationContext(), Krankheitsbericht_Start.class);
				}

				// If the target activity is already in the task, the activities above it are
				// closed and it comes to the front, so repeated saves do not stack copies.
				nt.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(nt);
			}
		}
	};
	
	/**
	 * Uses Android's built-in e-mail pattern. matches() requires the whole string to fit, so an
	 * address with a trailing space is rejected.
	 */
	boolean isEmailValid(CharSequence email)
	{
		return Patterns.EMAIL_ADDRESS.matcher(email).matches();
	}
}
