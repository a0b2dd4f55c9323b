/*
 * Runs the disease-report hub screen. onCreate picks a tablet or phone layout from the display's
 * pixel size, registers a crash-trace handler, and then wires every tile and the settings button
 * to one shared click listener. The listener routes each view id to a screen, mostly with
 * FLAG_ACTIVITY_CLEAR_TOP. Two values in private shared preferences steer it: a stored name
 * decides whether the report flow starts at Krankheitsbericht_Start, and a stored phone number
 * decides whether the call tile dials or shows a hint. The video and photo tiles also clear the
 * static Global.bilddokumenttation flag, which KrankheitsberichtDetails reads.
 */
package com.jalnenor.TiergesundheitMobil.Krankheitsbericht;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.jalnenor.TiergesundheitMobil.Disclaimer.DatenschutzMain;
import com.jalnenor.TiergesundheitMobil.Disclaimer.DisclaimerMain;
import com.jalnenor.TiergesundheitMobil.Global;
import com.jalnenor.TiergesundheitMobil.Lexikon.LexiconMain;
import com.jalnenor.TiergesundheitMobil.R;
import com.jalnenor.TiergesundheitMobil.Setting.Setting;
import com.nullwire.trace.ExceptionHandler;

public class Krankheitsbericht extends FragmentActivity {

	LinearLayout ll_krankheitsbericht;
	LinearLayout ll_lexikon;
	LinearLayout ll_disclaimer;
	LinearLayout ll_datenschutz;
	LinearLayout ll_meinen_arzt_anrufen;
	LinearLayout ll_video_dokumentation;
	LinearLayout ll_bilddokumenttation;

	Button btn_setting;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Width and height are the raw pixel size of the default display in its current
		// orientation, so rotating the device swaps them.
		Display d = getWindowManager().getDefaultDisplay(); 
        int width = d.getWidth(); 
        int height = d.getHeight(); 
        
        // && binds tighter than ||, so each test reads (height and width) or the same pair
        // swapped, which makes it independent of orientation. For example, 800x1280 passes this
        // first test; 768x1024 fails it but passes the second test below; and 480x800 fails both
        // and gets the phone layout.
        if (height >= 1230 && width >= 750 || height >= 750 && width >= 1230){
    		setContentView(R.layout.krankheitsbericht_tablet);
        	}
    	else {
        	if (height >= 974 && width >= 728 || height >= 728 && width >= 974) {
        		setContentView(R.layout.krankheitsbericht_tablet);
        		}
        	else {
        		// Only the phone layout is locked to portrait; the tablet layouts may rotate.
        		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        		setContentView(R.layout.krankheitsbericht);
        		}
        	} 
		
		// Gives the trace library the server address it reports uncaught exception traces to.
		ExceptionHandler.register(this, "http://traces.example/dist/trace/server.php");
		// Must come after setContentView, because setListeners looks its views up in the layout
		// that was just set.
		setListeners();
	}
	
	/**
	 * One listener serves every clickable view and branches on the view id, so a view whose id has
	 * no case below does nothing.
	 */
	private View.OnClickListener onClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			switch(v.getId()){
				case R.id.ll_krankheitsbericht:
						Intent intent;										
					    // An empty or missing stored name counts as no profile entered yet, and it
					    // sends the user to Krankheitsbericht_Start.
					    SharedPreferences mSharedPrefs = getSharedPreferences("BayerApp", MODE_PRIVATE);
						mSharedPrefs.edit();
			    	 if (mSharedPrefs.getString("name", "").toString().equalsIgnoreCase("")){
			    		 v.setPressed(true);
			    		 intent = new Intent(getApplicationContext(), Krankheitsbericht_Start.class);			    		 			    		
			    	 }else{
			    		 v.setPressed(true);			    		
    					 Display d = getWindowManager().getDefaultDisplay(); 
		    	         int width = d.getWidth(); 
		    	         int height = d.getHeight(); 
		    	         // Uses the same size thresholds as onCreate: tablets go to
		    	         // Krankheitsbericht_Tablet_Foto_and_Video, and phones reopen this
		    	         // activity.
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
			    	 
						// CLEAR_TOP finishes any activities stacked above an existing instance of
						// the target, so repeated navigation does not pile up copies above it.
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(intent);
					break;
				// intent was declared in the first case. All cases share the switch block's scope,
				// so it can be assigned here without a new declaration.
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
				case R.id.btn_setting:
						v.setPressed(true);
						intent = new Intent(getApplicationContext(), Setting.class);
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(intent);
					break;
				case R.id.ll_meinen_arzt_anrufen:
						mSharedPrefs = getSharedPreferences("BayerApp", MODE_PRIVATE);
						String tel_number = mSharedPrefs.getString("telephone", "");	
								// A blank number, or one that holds only the +49 prefix, counts as
								// not set and leads to the settings hint instead of a call.
								if(tel_number.equalsIgnoreCase("") || tel_number.equalsIgnoreCase("+49") ){
									AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(Krankheitsbericht.this);
				    		 		alertDialogBuilder.setTitle("Anrufen?");

				    		 		alertDialogBuilder
				    		 			.setMessage("Bitte hinterlegen Sie die Telefonnunmer Ihres Tierarztes unter Einstellungen")
				    		 			.setPositiveButton("OK",new DialogInterface.OnClickListener() {
				    		 					public void onClick(DialogInterface dialog,int id) {
				    		 						//DialogOK
				    		 						
				    		 					}
				    		 				  });

				    		 		// show alert dialog
				    		 		alertDialogBuilder.show();
								}else{
									// ACTION_CALL dials the stored number directly instead of
									// opening the dialer; tel_number is appended unchanged after
									// tel:.
									Intent callIntent = new Intent(Intent.ACTION_CALL);
									callIntent.setData(Uri.parse("tel:" + tel_number));
									startActivity(callIntent);
								}
					break;
								
					case R.id.ll_video_dokumentation:
						v.setPressed(true);
						intent = new Intent(getApplicationContext(), KrankheitsberichtDetails.class);
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(intent);
						// This assignment runs before the started activity's onCreate, which only
						// happens after this handler returns. So KrankheitsberichtDetails reads an
						// empty flag and keeps its default title.
						Global.bilddokumenttation = "";
						break;
						
					case R.id.ll_bilddokumenttation:
						v.setPressed(true);
						intent = new Intent(getApplicationContext(), KrankheitsberichtDetailsPhoto.class);
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(intent);
						// KrankheitsberichtDetailsPhoto sets its title unconditionally, so
						// clearing the flag here only affects later visits to
						// KrankheitsberichtDetails.
						Global.bilddokumenttation = "";
					break;
			}
		}
	};
	
	/**
	 * Both layouts must contain every id looked up here, because each lookup result is used at
	 * once without a null check.
	 */
	private void setListeners() {
		btn_setting = (Button) findViewById(R.id.btn_setting);
		btn_setting.setOnClickListener(onClickListener);
		ll_krankheitsbericht = (LinearLayout) findViewById(R.id.ll_krankheitsbericht);
		ll_krankheitsbericht.setOnClickListener(onClickListener);
		ll_lexikon = (LinearLayout) findViewById(R.id.ll_lexikon);
		ll_lexikon.setOnClickListener(onClickListener);
		ll_disclaimer = (LinearLayout) findViewById(R.id.ll_disclaimer);
		ll_disclaimer.setOnClickListener(onClickListener);
		ll_datenschutz = (LinearLayout) findViewById(R.id.ll_datenschutz);	
		ll_datenschutz.setOnClickListener(onClickListener);
		ll_meinen_arzt_anrufen = (LinearLayout) findViewById(R.id.ll_meinen_arzt_anrufen);	
		ll_meinen_arzt_anrufen.setOnClickListener(onClickListener);
		ll_video_dokumentation = (LinearLayout) findViewById(R.id.ll_video_dokumentation);	
		ll_video_dokumentation.setOnClickListener(onClickListener);
		ll_bilddokumenttation = (LinearLayout) findViewById(R.id.ll_bilddokumenttation);	
		ll_bilddokumenttation.setOnClickListener(onClickListener);
	}
}
