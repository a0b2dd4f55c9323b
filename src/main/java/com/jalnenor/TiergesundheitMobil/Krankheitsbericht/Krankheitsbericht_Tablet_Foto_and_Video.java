/*
 * Tablet screen for starting a photo or video recording and handing the result to the sending
 * screens. Taps go through one shared listener. The photo button stores "foto" in
 * Global.foto_or_video and asks the camera app to write image1.jpg into a folder on external
 * storage. The video button stores "video", deletes any old video.mp4 and opens VideoCaptureMy.
 * onActivityResult reads the same Global flag to choose SendFoto or SendVideo, so the flag must be
 * set before each launch.
 */
package com.jalnenor.TiergesundheitMobil.Krankheitsbericht;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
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
import com.jalnenor.TiergesundheitMobil.SendFoto.SendFoto;
import com.jalnenor.TiergesundheitMobil.SendVideo.SendVideo;
import com.jalnenor.TiergesundheitMobil.Setting.Setting;

import java.io.File;

public class Krankheitsbericht_Tablet_Foto_and_Video extends FragmentActivity{

	 Button btn_aufnahme_starten;
	 Button btn_aufnahme_starten_video;
	 
	 Button btn_setting;
	 LinearLayout ll_krankheitsbericht;
	 LinearLayout ll_lexikon;
	 LinearLayout ll_disclaimer;
	 LinearLayout ll_datenschutz;
	 TextView tv_title;

    /**
     * Uses a single layout with no screen-size test; the routing code reaches it from its tablet
     * branches.
     */
    public void onCreate(Bundle savedInstanceState) {
    	
        super.onCreate(savedInstanceState);
        
		setContentView(R.layout.krankheitsbericht_tablet_foto_and_video);
        setListeners();
     }
    
	private void setListeners() {
		
		btn_setting = (Button)findViewById(R.id.btn_setting);
		btn_setting.setOnClickListener(onClickListener);
		
		btn_aufnahme_starten = (Button)findViewById(R.id.btn_aufnahme_starten);
		btn_aufnahme_starten.setOnClickListener(onClickListener);
		
		btn_aufnahme_starten_video = (Button)findViewById(R.id.btn_aufnahme_starten_video);
		btn_aufnahme_starten_video.setOnClickListener(onClickListener);
		
	    ll_krankheitsbericht = (LinearLayout)findViewById(R.id.ll_krankheitsbericht);
		ll_krankheitsbericht.setOnClickListener(onClickListener);
		
		ll_lexikon = (LinearLayout)findViewById(R.id.ll_lexikon);
		ll_lexikon.setOnClickListener(onClickListener);
		
		ll_disclaimer = (LinearLayout)findViewById(R.id.ll_disclaimer);
		ll_disclaimer.setOnClickListener(onClickListener);
		
		ll_datenschutz = (LinearLayout)findViewById(R.id.ll_datenschutz);
		ll_datenschutz.setOnClickListener(onClickListener);
	
	}
	
  /**
   * Shares its navigation cases with the start screen, including the name check that sends users
   * without a saved name back to Krankheitsbericht_Start.
   */
  private View.OnClickListener onClickListener = new View.OnClickListener() {

    @Override
    public void onClick(View v) {
	   switch (v.getId()) {
	   case R.id.ll_krankheitsbericht:
		      		SharedPreferences mSharedPrefs = getSharedPreferences("BayerApp", MODE_PRIVATE);
			mSharedPrefs.edit();
			String name  = mSharedPrefs.getString("name", "");
			
					v.setPressed(true);
					Intent nt;
					if(name.toString().equalsIgnoreCase("")){
						nt = new Intent(getApplicationContext(), Krankheitsbericht_Start.class);  		
					}else{
    	        
						Display display = getWindowManager().getDefaultDisplay();
						int width = display.getWidth();
						int height = display.getHeight();
        	        
						if ((height >= 1230 && width >= 750) || (height >= 750 && width >= 1230)){
							// A tablet-sized display routes back to this same activity; with
							// CLEAR_TOP, any activities above an existing instance are finished.
							nt = new Intent(getApplicationContext(), Krankheitsbericht_Tablet_Foto_and_Video.class);  
						}else if ((height >= 974 && width >= 728) || (height >= 728 && width >= 974)){
							nt = new Intent(getApplicationContext(), Krankheitsbericht_Tablet_Foto_and_Video.class);  
						}else{
							nt = new Intent(getApplicationContext(), Krankheitsbericht.class);
						}   
					}
					
					nt.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(nt);
			          break;  
	   case R.id.ll_lexikon:
				v.setPressed(true);
				nt = new Intent(getApplicationContext(), LexiconMain.class);
				nt.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(nt);
				  break;
       case R.id.ll_disclaimer:
		    	v.setPressed(true);
		    	Intent nt_disclaimer = new Intent(getApplicationContext(), DisclaimerMain.class);
		    	nt_disclaimer.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		    	startActivity(nt_disclaimer);
		          break;
	   
	   case R.id.ll_datenschutz:
		    	v.setPressed(true);
		    	Intent nt_datenschutz = new Intent(getApplicationContext(), DatenschutzMain.class);
		    	nt_datenschutz.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		    	startActivity(nt_datenschutz);
		          break;
	   case R.id.btn_setting:
	    	v.setPressed(true);
	    	Intent nt_setting = new Intent(getApplicationContext(), Setting.class);
	    	nt_setting.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	    	startActivity(nt_setting);  
	          break;  
	   case R.id.btn_aufnahme_starten:
		   		   
		   		// Set before launching so that onActivityResult treats the returning request as a
		   		// photo.
		   		Global.foto_or_video="foto";	
		   		Intent takePhotoFromCameraIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);          
		   		// EXTRA_OUTPUT tells the camera app to write the full image to this file. Request
		   		// code 0 is the one onActivityResult matches.
		   		takePhotoFromCameraIntent.putExtra(android.provider.MediaStore.EXTRA_OUTPUT, Uri.fromFile(getTempFile("image1.jpg")));           
		   		Krankheitsbericht_Tablet_Foto_and_Video.this.startActivityForResult(takePhotoFromCameraIntent, 0); 
		   		
		   	      break;  
	   case R.id.btn_aufnahme_starten_video:
		   
			     // The recording itself happens in VideoCaptureMy, which is started without a
			     // result request.
			     Global.foto_or_video="video";
			       
		   		 // Removes a previous recording so an old file is not picked up later; delete
		   		 // simply returns false if none exists.
		   		 getTempFile("video.mp4").delete();
		    	 Intent nt_video = new Intent(getApplicationContext(), VideoCaptureMy.class);
		         nt_video.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		         startActivity(nt_video);
		    	  									    	
	          break;
	       default:  
	          break;  
	    }
    }
  };
  
  /**
   * Builds a plain-text ACTION_SEND with the recipients, a fixed subject and a body that embeds
   * userText and the files links. The user picks a mail app through a chooser, and then this
   * activity finishes.
   */
  private void sendMail(String recipients,String userText,String files) {
      Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
      emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL,  recipients);
      emailIntent.putExtra(android. content. Intent.EXTRA_SUBJECT, "Anfrage \ufffdber Bayer Tiergesundheit mobil");
      emailIntent.putExtra(android. content. Intent.EXTRA_TEXT, "Sehr geehrte Tier\ufffdrztin, sehr geehrter Tierarzt,\n\neiner Ihrer Landwirte hat ein Problem\nbei dem er Ihre Hilfe ben\ufffdtigen k\ufffdnnte!\n\nHier Ihre / Seine Nachricht:\n\n"+ userText +"\n\n\ufffdber den / die folgenden Link(s) k\ufffdnnen Sie Bilder oder Videos zu dem Problem Ihres Landwirts anzeigen / downloaden.\n\n"+files+"\n\nSie k\ufffdnnen den Landwirt direkt an (email des Landwirts) antworten.");
      emailIntent.setType("text/plain");
      startActivity(Intent.createChooser(emailIntent, "Send mail client :"));  
      finish();
  }
  
  /**
   * Returns a File in a fixed folder under the external storage root, creating that one folder
   * level if it is absent. The file itself is not created here.
   */
  private File getTempFile(String filename) {

	    File path = new File( Environment.getExternalStorageDirectory(), "tappbayer" );
	    
	    if(!path.exists()) {
	        path.mkdir();
	    }
	    return new File(path, filename);
	}
  
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	  super.onActivityResult(requestCode, resultCode, data);
	  // The Global flag, not the request code, decides the branch, since both paths use request
	  // code 0.
	  if(Global.foto_or_video.equals("foto")){
		  // A cancelled photo, meaning any result other than RESULT_OK, leaves the user on this
		  // screen.
		  if (requestCode == 0 && resultCode == RESULT_OK) {
			  Intent nt = new Intent(getApplicationContext(), SendFoto.class);
		      nt.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		      startActivity(nt);
		      
		    Log.v("TEST",getTempFile("image1.jpg").toString());
		    Log.v("TEST",getTempFile("image1.mp4").toString());
		      
  		  }
	  }else{
		  // resultCode is not checked here, so any result with request code 0 opens SendVideo.
		  if (requestCode == 0) {
			  Intent nt = new Intent(getApplicationContext(), SendVideo.class);
		      nt.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		      startActivity(nt);
		      
				Log.v("TEST",getTempFile("video.mp4").toString());
		      
  		  }
	  }  
  }

}
