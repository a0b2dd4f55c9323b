/*
 * Start screen of the disease-report section: it picks a layout from the screen's pixel size and
 * sends the user onward. On tablet-sized displays it shows a contact form. The form is filled from
 * and saved to a private SharedPreferences file under the keys name, vorname, email and telephone.
 * Smaller displays are locked to portrait and get a layout without that form. Saving checks the
 * fields in order, commits them, then opens the photo-and-video screen on tablets or the
 * Krankheitsbericht screen otherwise. A shared click listener wires the navigation bar to the
 * lexicon, disclaimer, privacy and settings screens.
 */
package com.jalnenor.TiergesundheitMobil.Krankheitsbericht;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Patterns;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.jalnenor.TiergesundheitMobil.Disclaimer.DatenschutzMain;
import com.jalnenor.TiergesundheitMobil.Disclaimer.DisclaimerMain;
import com.jalnenor.TiergesundheitMobil.Lexikon.LexiconMain;
import com.jalnenor.TiergesundheitMobil.R;
import com.jalnenor.TiergesundheitMobil.Setting.Setting;

public class Krankheitsbericht_Start extends FragmentActivity{

	 Button btn_einstellungen;
	 LinearLayout ll_krankheitsbericht;
	 LinearLayout ll_lexikon;
	 LinearLayout ll_disclaimer;
	 LinearLayout ll_datenschutz;
	 

	  EditText et_name;
	  EditText et_vorname;
	  EditText et_email;
	  EditText et_telephone;

	  /**
	   * Both are set only by SharedPrefs, so they stay null on the phone layout. The save listener
	   * that uses the editor is attached in that same method, so it never runs without them.
	   */
	  SharedPreferences mSharedPrefs;
	  SharedPreferences.Editor mPrefsEditor;
	  
	  Button btn_speichern;

    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // getWidth and getHeight report the default display in pixels. Each test below checks both
        // orientations, so a tablet counts whether held upright or sideways.
        Display display = this.getWindowManager().getDefaultDisplay();
        int width = display.getWidth();
        int height = display.getHeight();
        
        // tablet-sized screens get the tablet layout with the contact form
    	if ((height >= 1230 && width >= 750) || (height >= 750 && width >= 1230)){
    		setContentView(R.layout.krankheitsbericht_start_tablet);
    		// Must run after setContentView, because it looks up the form views inside the tablet
    		// layout.
    		SharedPrefs();
    	}else if ((height >= 974 && width >= 728) || (height >= 728 && width >= 974)){
    		setContentView(R.layout.krankheitsbericht_start_tablet);
    		SharedPrefs();
    	}else{    		

    		// The phone layout is pinned to portrait and skips SharedPrefs, so the form fields and
    		// save button are never bound here.
    		setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            
            setContentView(R.layout.krankheitsbericht_start);
    	}
        // Runs for both layouts, so each must contain the settings button and the four navigation
        // rows; otherwise findViewById returns null and attaching the listener throws.
        setListeners();
     }
    
    /**
     * Binds the contact form and prefills it from the preferences file. Telephone defaults to +49
     * when nothing is stored; the other fields default to an empty string.
     */
    public void SharedPrefs(){

		et_name = (EditText)findViewById(R.id.et_name);
		et_vorname = (EditText)findViewById(R.id.et_vorname);
		et_email = (EditText)findViewById(R.id.et_email);
		et_telephone = (EditText)findViewById(R.id.et_telephone);
		btn_speichern = (Button)findViewById(R.id.btn_speichern);
		btn_speichern.setOnClickListener(BTN_Listener);

	
		mSharedPrefs = getSharedPreferences("BayerApp", MODE_PRIVATE);
		// The editor is kept in a field so BTN_Listener can write the edited values back later.
		mPrefsEditor = mSharedPrefs.edit();
		
		String name  = mSharedPrefs.getString("name", "");
		String vorname = mSharedPrefs.getString("vorname", "");
		String email  = mSharedPrefs.getString("email", "");
		String telephone  = mSharedPrefs.getString("telephone", "+49");
		
		   et_name.setText(name);
		   et_vorname.setText(vorname);
		   et_email.setText(email);
		   et_telephone.setText(telephone);
    	
    }
    
    /**
     * Save handler: checks name, first name, e-mail presence and e-mail format in that order, and
     * shows a dialog for the first failure only. Telephone is never checked.
     */
    View.OnClickListener BTN_Listener = new View.OnClickListener() {   
        public void onClick(final View v) {
        	
        // equalsIgnoreCase against an empty string is just an emptiness test, so input made only
        // of spaces passes.
        if(et_name.getText().toString().equalsIgnoreCase("")){
        	AlertDialog.Builder alertbox = new AlertDialog.Builder(Krankheitsbericht_Start.this);
        	  alertbox.setMessage("Bitte Name eingeben.");

        	  alertbox.setNeutralButton("Ok", new DialogInterface.OnClickListener() {

        	    // click listener on the alert box
        	    public void onClick(DialogInterface arg0, int arg1) {
        	      // the button was clicked
        	    }
        	  });
        	  alertbox.show();
        }else if(et_vorname.getText().toString().equalsIgnoreCase("")){
        	
        	   new AlertDialog.Builder(Krankheitsbericht_Start.this)
               .setTitle("Bitte Vorname eingeben.")
               .setMessage("")
               .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                   public void onClick(DialogInterface dialog, int which) {
                   }
               }).show();
        	
        }else if(et_email.getText().toString().equalsIgnoreCase("")){
        	new AlertDialog.Builder(Krankheitsbericht_Start.this)
            .setTitle("Bitte E-Mail eingeben.")
            .setMessage("")
            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                }
            }).show();
        }else if(!isEmailValid(et_email.getText().toString())){
        	new AlertDialog.Builder(Krankheitsbericht_Start.this)
            .setTitle("Bitte g\u00FCltige E-Mail eingeben.")
            .setMessage("")
            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                }
            }).show();
        }else{
        
        
        	// All four values are written, including an empty telephone. commit writes them
        	// synchronously, so the read below already sees them.
        	mPrefsEditor.putString("name", et_name.getText().toString());
        	mPrefsEditor.putString("vorname", et_vorname.getText().toString());
        	mPrefsEditor.putString("email", et_email.getText().toString());
        	mPrefsEditor.putString("telephone", et_telephone.getText().toString());
        	mPrefsEditor.commit();
        	
    		
    		
		// This is a fresh local lookup of the same preferences file that hides the field of the
		// same name; the name read here is the one just committed.
		SharedPreferences mSharedPrefs = getSharedPreferences("BayerApp", MODE_PRIVATE);
		mSharedPrefs.edit();
		
		String name  = mSharedPrefs.getString("name", "");
		
    		// Same routing as the Krankheitsbericht row below. An empty stored name reopens this
    		// screen; otherwise the screen-size test picks the tablet photo-and-video screen or
    		// the Krankheitsbericht screen.
    		v.setPressed(true);
    		Intent nt;
    		if(name.toString().equalsIgnoreCase("")){
    			nt = new Intent(getApplicationContext(), Krankheitsbericht_Start.class);  		
    		}else{
    			
    	        Display display = getWindowManager().getDefaultDisplay();
    	        int width = display.getWidth();
    	        int height = display.getHeight();
    	        
    	    	if ((height >= 1230 && width >= 750) || (height >= 750 && width >= 1230)){
    	    	    nt = new Intent(getApplicationContext(), Krankheitsbericht_Tablet_Foto_and_Video.class);  
    	    	}else if ((height >= 974 && width >= 728) || (height >= 728 && width >= 974)){
    	    		nt = new Intent(getApplicationContext(), Krankheitsbericht_Tablet_Foto_and_Video.class);  
    	    	}else{
    	    		nt = new Intent(getApplicationContext(), Krankheitsbericht.class);
    	    	}   
    		}
			
    		// CLEAR_TOP finishes any activities above the target if the target already sits in the
    		// task's back stack.
    		nt.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    		startActivity(nt);
        }
     
    	}
    };
    
    /**
     * Whole-string match against the platform's e-mail pattern, so extra leading or trailing text
     * makes it false.
     */
    boolean isEmailValid(CharSequence email) {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }
    
	/**
	 * Binds the navigation controls that both layouts share to the one common onClickListener.
	 */
	private void setListeners() {
		
		btn_einstellungen = (Button)findViewById(R.id.btn_einstellungen);
		btn_einstellungen.setOnClickListener(onClickListener);
		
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
	   * Dispatches on the view id; unknown ids reach default and do nothing.
	   */
	  private View.OnClickListener onClickListener = new View.OnClickListener() {

	    @Override
	    public void onClick(View v) {
		   switch (v.getId()) {
		   case R.id.ll_krankheitsbericht:
			      		// Without a stored name the user is sent back here to fill in the form
			      		// first. Otherwise the same size thresholds as onCreate decide the target.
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
	    		// Reuses nt, declared in the first case; Java scopes it to the whole switch block,
	    		// and it is assigned here before use.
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
		   case R.id.btn_einstellungen:
		    	v.setPressed(true);
		    	Intent nt_setting = new Intent(getApplicationContext(), Setting.class);
		    	nt_setting.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		    	startActivity(nt_setting);  
		          break;  
		       default:  
		          break;  
		    }
	    }
	  };
}
