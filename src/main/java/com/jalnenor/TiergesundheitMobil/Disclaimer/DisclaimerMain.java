/*
 * Shows the publisher's imprint text and a bar of four tappable layouts that open the other
 * screens. onCreate picks a tablet or phone layout from the display size, attaches the shared
 * click listener, then fills the text view. The listener maps each layout id to an activity and
 * launches it with FLAG_ACTIVITY_CLEAR_TOP. The report entry also reads a saved name from shared
 * preferences. With no name it opens the start screen, otherwise a size-dependent report screen.
 */
package com.jalnenor.TiergesundheitMobil.Disclaimer;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnenor.TiergesundheitMobil.Krankheitsbericht.Krankheitsbericht;
import com.jalnenor.TiergesundheitMobil.Krankheitsbericht.Krankheitsbericht_Start;
import com.jalnenor.TiergesundheitMobil.Krankheitsbericht.Krankheitsbericht_Tablet_Foto_and_Video;
import com.jalnenor.TiergesundheitMobil.Lexikon.LexiconMain;
import com.jalnenor.TiergesundheitMobil.R;

public class DisclaimerMain extends Activity {

	LinearLayout ll_krankheitsbericht;
	LinearLayout ll_lexikon;
	LinearLayout ll_disclaimer;
	LinearLayout ll_datenschutz;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Display display = getWindowManager().getDefaultDisplay(); 
		int width = display.getWidth();
		int height = display.getHeight();

		// Either orientation can match. For example, 800x1280 passes this test, 768x1024 passes
		// the next one, and 480x800 fails both, so it gets the phone layout locked to portrait.
		if((height >= 1230 && width >= 750) || (height >= 750 && width >= 1230)){
			setContentView(R.layout.disclaimer_tablet);
		}else if((height >= 974 && width >= 728) || (height >= 728 && width >= 974)){
			setContentView(R.layout.disclaimer_tablet);
		}else{
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			setContentView(R.layout.disclaimer);
		}
		// This must run after setContentView, because findViewById searches only the inflated
		// layout. Both layouts therefore need all four ll_ ids, or a null is dereferenced.
		setListeners();
		
		String text = "Herausgeber:\r\n" + 
				"Muster Pharma AG\r\n" + 
				"Gebäude A1\r\n" + 
				"12345 Musterstadt\r\n" + 
				"Tel.: +49-(0)000 / 00-0\r\n" + 
				"email: info@herausgeber.example\r\n" + 
				"web: www.herausgeber.example\r\n" + 
				"\r\n" + 
				"\r\n" + 
				"Amtsgericht Musterstadt HRB 00000\r\n" + 
				"Ust-Ident-Nummer: DE000000000\r\n" + 
				"Aufsichtsbehörde: Regierungspräsidium Musterstadt\r\n" + 
				"\r\n" + 
				"Geschäftsführung:\r\n" + 
				"Max Mustermann\r\n" + 
				"Vorsitzender des Aufsichtsrats:\r\n" + 
				"Erika Musterfrau\r\n" + 
				"\r\n" + 
				"Redaktion:\r\n" + 
				"Muster Pharma AG\r\n" + 
				"Communications\r\n" + 
				"Hans Beispiel\r\n" + 
				"Gebäude A1\r\n" + 
				"12345 Musterstadt";
		
		// The discText id must exist in whichever of the two layouts was chosen above.
		TextView discText = (TextView)findViewById(R.id.discText);
		discText.setText(text);
	}

	private void setListeners() {

		ll_krankheitsbericht = (LinearLayout) findViewById(R.id.ll_krankheitsbericht);
		ll_krankheitsbericht.setOnClickListener(onClickListener);

		ll_lexikon = (LinearLayout) findViewById(R.id.ll_lexikon);
		ll_lexikon.setOnClickListener(onClickListener);

		ll_disclaimer = (LinearLayout) findViewById(R.id.ll_disclaimer);
		ll_disclaimer.setOnClickListener(onClickListener);

		ll_datenschutz = (LinearLayout) findViewById(R.id.ll_datenschutz);
		ll_datenschutz.setOnClickListener(onClickListener);

	}


	/**
	 * A field initializer runs before onCreate, so the listener already exists when setListeners
	 * attaches it.
	 */
	private OnClickListener onClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {

			case R.id.ll_krankheitsbericht:
				Intent intent_krankheitsbericht;
				SharedPreferences mSharedPrefs = getSharedPreferences("BayerApp", MODE_PRIVATE);
				mSharedPrefs.edit();
				// The default is the empty string, so a missing key and a stored empty name both
				// lead to the start screen below.
				String name = mSharedPrefs.getString("name", "");
				v.setPressed(true);
				if (name.toString().equalsIgnoreCase("")) {
					intent_krankheitsbericht = new Intent(getApplicationContext(), Krankheitsbericht_Start.class);
				} else {

					// These are the same two size thresholds as in onCreate, so a device that got
					// the tablet layout also gets the tablet report screen.
					Display display = getWindowManager().getDefaultDisplay(); 
					int width = display.getWidth();
					int height = display.getHeight();

					if((height >= 1230 && width >= 750) || (height >= 750 && width >= 1230)){
						intent_krankheitsbericht = new Intent(getApplicationContext(), Krankheitsbericht_Tablet_Foto_and_Video.class);
					}else if((height >= 974 && width >= 728) || (height >= 728 && width >= 974)){
						intent_krankheitsbericht = new Intent(getApplicationContext(), Krankheitsbericht_Tablet_Foto_and_Video.class);
					}else{
						intent_krankheitsbericht = new Intent(getApplicationContext(), Krankheitsbericht.class);	
					}
				}
				// If the target activity is already in the back stack, the activities above it are
				// finished instead of a second copy being stacked.
				intent_krankheitsbericht.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent_krankheitsbericht);
				break;
			case R.id.ll_lexikon:
				v.setPressed(true);
				Intent intent_lexikon = new Intent(getApplicationContext(), LexiconMain.class);
				intent_lexikon.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent_lexikon);
				break;
			case R.id.ll_disclaimer:
				v.setPressed(true);
				// This targets this same activity class, so it is relaunched with the same flag.
				Intent intent_disclaimer = new Intent(getApplicationContext(), DisclaimerMain.class);
				intent_disclaimer.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent_disclaimer);
				break;
			case R.id.ll_datenschutz:
				v.setPressed(true);
				Intent intent_datenschutz = new Intent(getApplicationContext(), DatenschutzMain.class);
				intent_datenschutz.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent_datenschutz);
				break;

			}

		


		}
	};
}
