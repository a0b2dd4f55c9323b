/*
 * Shows the video-report screen. onCreate picks a tablet or phone layout using the same
 * display-size thresholds as Krankheitsbericht, wires the navigation tiles and two buttons to one
 * listener, and switches the title to Fotoaufnahme when Global.bilddokumenttation holds the
 * matching marker. The record button deletes any earlier video.mp4 in the temp folder and opens
 * VideoCaptureMy. A result with request code 0 opens SendVideo. getTempFile builds every
 * temp-folder path here, so the deleted file and the logged path match.
 */
package com.jalnenor.TiergesundheitMobil.Krankheitsbericht;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnenor.TiergesundheitMobil.Disclaimer.DatenschutzMain;
import com.jalnenor.TiergesundheitMobil.Disclaimer.DisclaimerMain;
import com.jalnenor.TiergesundheitMobil.Global;
import com.jalnenor.TiergesundheitMobil.Lexikon.LexiconMain;
import com.jalnenor.TiergesundheitMobil.R;
import com.jalnenor.TiergesundheitMobil.SendVideo.SendVideo;

import java.io.File;

public class KrankheitsberichtDetails extends FragmentActivity {
	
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
        
        // A 768x1024 portrait tablet fails this test (1024 < 1230) but passes the next one (1024
        // >= 974 and 768 >= 728), so it still gets the tablet layout.
        if (height >= 1230 && width >= 750 || height >= 750 && width >= 1230){
    		setContentView(R.layout.krankheitsbericht_1_tablet);
        	}
    	else {
        	if (height >= 974 && width >= 728 || height >= 728 && width >= 974) {
        		setContentView(R.layout.krankheitsbericht_1_tablet);
        		}
        	else {
        		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        		setContentView(R.layout.krankheitsbericht_1);
        		}
        	} 
		
		// Must be looked up before the flag check below; unless the flag matches, the title keeps
		// the text the layout defines.
		tv_title = (TextView) findViewById(R.id.tv_title);
		setListeners();	
		
		// Calling equals on the literal makes this false, not an exception, when the global is
		// null.
		if ("bilddokumenttation".equals(Global.bilddokumenttation)){
			tv_title.setText("Fotoaufnahme");
		}
	}
	
	/**
	 * The navigation cases mirror Krankheitsbericht's listener; only the two button cases differ.
	 */
	private View.OnClickListener onClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			switch(v.getId()){
				case R.id.ll_krankheitsbericht:
						Intent intent;
						SharedPreferences mSharedPrefs = getSharedPreferences("BayerApp", MODE_PRIVATE);
						mSharedPrefs.edit();
         
			    	 // An empty or missing stored name routes to Krankheitsbericht_Start;
			    	 // otherwise the display size chooses the tablet report screen or the phone
			    	 // one.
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
						// Returns to the previous screen instead of starting a new activity.
						onBackPressed();
					break;
				case R.id.btn_aufnahme_starten:
						//delete old file
						getTempFile("video.mp4").delete();
						intent = new Intent(getApplicationContext(), VideoCaptureMy.class);
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(intent);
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
	 * Creates the folder when it is absent, one level only via mkdir, and returns the File for the
	 * given name. The file itself is not created here, so callers may get a path that does not
	 * exist yet.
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
		    
		    // Any result code with request code 0 moves on to SendVideo, including a cancelled
		    // one, and data is not read.
		    if (requestCode==0) {
		    	//call Sent Email Activity
		    	Intent intent = new Intent(getApplicationContext(), SendVideo.class);
		    	intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		    	startActivity(intent);
		    // Logs the expected video path; it comes from getTempFile, so it is the same path that
		    // is deleted before recording.
		    Log.v("TEST",getTempFile("video.mp4").toString());
		    }   
		}	
}
