/*
 * Shows the photo-report screen. onCreate chooses a tablet or phone layout by display size, wires
 * the navigation tiles and two buttons to one listener, and always titles the screen Fotoaufnahme.
 * The capture button asks a camera app to write image1.jpg into the temp folder from getTempFile
 * and waits for a result with request code 0. onActivityResult opens SendFoto only when that
 * capture returns RESULT_OK. sendMail builds a plain-text message to a vet from free text and link
 * text, then closes the screen.
 */
package com.jalnenor.TiergesundheitMobil.Krankheitsbericht;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnenor.TiergesundheitMobil.Disclaimer.DatenschutzMain;
import com.jalnenor.TiergesundheitMobil.Disclaimer.DisclaimerMain;
import com.jalnenor.TiergesundheitMobil.Lexikon.LexiconMain;
import com.jalnenor.TiergesundheitMobil.R;
import com.jalnenor.TiergesundheitMobil.SendFoto.SendFoto;

import java.io.File;

public class KrankheitsberichtDetailsPhoto extends FragmentActivity {
	
	TextView tv_title;
	LinearLayout ll_krankheitsbericht;
	LinearLayout ll_lexikon;
	LinearLayout ll_disclaimer;
	LinearLayout ll_datenschutz;
	
	Button btn_kranksheitsbericht;
	Button btn_aufnahme_starten;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		Display d = getWindowManager().getDefaultDisplay(); 
		int width = d.getWidth(); 
		int height = d.getHeight(); 
        
        // Uses the same orientation-independent thresholds as the other report screens. A 1024x768
        // landscape tablet fails this test (768 < 1230, and 1024 < 1230 on the swapped side) but
        // passes the next one (768 >= 728 and 1024 >= 974).
        if (height >= 1230 && width >= 750 || height >= 750 && width >= 1230){
    		setContentView(R.layout.krankheitsbericht_details_photo_tablet);
        	}
    	else {
        	if (height >= 974 && width >= 728 || height >= 728 && width >= 974) {
        		setContentView(R.layout.krankheitsbericht_details_photo_tablet);
        		}
        	else {
        		// Only the phone layout is locked to portrait.
        		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        		setContentView(R.layout.krankheitsbericht_details_photo);
        		}
        	} 
		
		tv_title = (TextView) findViewById(R.id.tv_title);
		setListeners();	
		// Set unconditionally, unlike KrankheitsberichtDetails, where the title depends on
		// Global.bilddokumenttation; it must follow the findViewById above.
		tv_title.setText("Fotoaufnahme");
	}
	
	private View.OnClickListener onClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			switch(v.getId()){
				case R.id.ll_krankheitsbericht:
						Intent intent;
						SharedPreferences mSharedPrefs = getSharedPreferences("BayerApp", MODE_PRIVATE);
						mSharedPrefs.edit();
         
			    	 // An empty or missing stored name routes to Krankheitsbericht_Start;
			    	 // otherwise the display size chooses between the tablet report screen and
			    	 // Krankheitsbericht.
			    	 if (mSharedPrefs.getString("name", "").toString().equalsIgnoreCase("")){
			    		 v.setPressed(true);
							intent = new Intent(getApplicationContext(), Krankheitsbericht_Start.class);			    		 			    		
			    	 }else{
			    		 v.setPressed(true);
			    		 Display d = getWindowManager().getDefaultDisplay(); 
		    	         int width = d.getWidth(); 
		    	         int height = d.getHeight(); 
		    	         if (height >= 1230 && width >= 750 || height >= 750 && width >= 1230){
		    	        	 intent = new Intent(getApplicationContext(), Krankheitsbericht_Tablet_Foto_and_Video.class);	
		    	         	}
		    	         else {
		    	        	 if (height >= 974 && width >= 728 || height >= 728 && width >= 974) {
		    	        		 intent = new Intent(getApplicationContext(), Krankheitsbericht_Tablet_Foto_and_Video.class);	
		    	        		 }
		    	        	 else {
		    	 			intent = new Intent(getApplicationContext(), Krankheitsbericht.class);
		    	        		 }
		    	         	} 
			    	 }
							// Reached from both branches, since every path above assigns intent.
							intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							startActivity(intent);
					break;
				case R.id.ll_lexikon:
						v.setPressed(true);
						intent = new Intent(getApplicationContext(), LexiconMain.class);
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(intent);
					break;
				case R.id.ll_disclaimer:
						v.setPressed(true);
						intent = new Intent(getApplicationContext(), DisclaimerMain.class);
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(intent);
					break;
				case R.id.ll_datenschutz:
						v.setPressed(true);
						intent = new Intent(getApplicationContext(), DatenschutzMain.class);
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(intent);
					break;
				case R.id.btn_kranksheitsbericht:
						// Goes back to the previous screen rather than launching a new one.
						onBackPressed();
					break;
				case R.id.btn_aufnahme_starten:
							// The camera app is handed a file Uri for image1.jpg, so each capture
							// writes to the same file and replaces the last one. Request code 0 is
							// what onActivityResult checks for.
							Intent takePhotoFromCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE); 
							takePhotoFromCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(getTempFile("image1.jpg"))); 
							startActivityForResult(takePhotoFromCameraIntent, 0);
					break;
			}
		}

	};
	
	private void setListeners() {
		btn_kranksheitsbericht = (Button) findViewById(R.id.btn_kranksheitsbericht);
		btn_kranksheitsbericht.setOnClickListener(onClickListener);
		btn_aufnahme_starten = (Button) findViewById(R.id.btn_aufnahme_starten);
		btn_aufnahme_starten.setOnClickListener(onClickListener);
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
	 * Wraps text and filepath_image in a fixed German message body. Nothing is attached; the links
	 * travel as body text.
	 */
	private void sendMail(String empfaenger, String text, 
			String filepath_image){
		
		final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);		
		emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, empfaenger);
		emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Anfrage öber Stallpraxis App");
		emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, "Sehr geehrte Tierarztin, sehr geehrter Tierarzt,\n\n" +
				"einer Ihrer Landwirte hat ein Problem\n" +
				"bei dem er Ihre Hilfe benötigen könnte!\n\n" +
				"Hier Ihre / Seine Nachricht:\n\n" +
				text + "\n\n" +
				"Über den / die folgenden Link(s) können Sie Bilder oder Videos zu dem Problem Ihres Landwirts anzeigen / downloaden.\n\n" +
				filepath_image + "\n\n" +
				"Sie können den Landwirt direkt an (email des Landwirts) antworten.");
		// text/plain limits the chooser to apps that accept plain-text sends.
		emailIntent.setType("text/plain");
		startActivity(Intent.createChooser(emailIntent, "Send mail client :"));
		// finish() runs right after the chooser is started, so this screen is gone when the user
		// returns from the mail app.
		finish();
		}

	/**
	 * Creates the folder when it is absent, one level only, and returns the File for the name
	 * without creating the file. The camera intent relies on this folder existing before it writes
	 * there.
	 */
	private File getTempFile(String filename){
	    //returns the file inside the "tappbayer" folder on external storage
	    final File path = new File( Environment.getExternalStorageDirectory(), "tappbayer" );
	    if(!path.exists())
	        path.mkdir();
	    return new File(path, filename);
	}
		
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		    super.onActivityResult(requestCode, resultCode, data);
		    
		    // Only a capture that took a picture opens SendFoto; data is ignored.
		    if (requestCode==0 && resultCode == RESULT_OK) {
		    	//call Sent Email Activity
		    	Intent intent = new Intent(getApplicationContext(), SendFoto.class);
		    	// CLEAR_TOP means that if SendFoto is already in the back stack, the screens above
		    	// it are closed instead of another copy being stacked.
		    	intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		    	startActivity(intent);
		    // Logs the path the camera was asked to write, which is built by the same getTempFile
		    // call as in the capture case.
		    Log.v("TEST",getTempFile("image1.jpg").toString());
		    Log.v("TEST",getTempFile("image1.mp4").toString());
		    }
		    
		}	
}
