/*
 * Lets the user write a message, preview a video and upload video.mp4 from the "tappbayer"
 * external-storage folder, then mails a download link. The send button starts a background thread
 * that runs post, which sends the file as a multipart POST. post then builds a download URL from
 * the JSON reply and calls sendMail. sendMail opens an email chooser addressed to the stored
 * address and closes the activity. The progress dialog is the only state shared between the UI
 * thread and the upload thread. The same bottom bar links to the report, lexicon, disclaimer and
 * privacy screens.
 */
package com.jalnenor.TiergesundheitMobil.SendVideo;

import android.app.ProgressDialog;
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.VideoView;

import com.jalnenor.TiergesundheitMobil.Disclaimer.DatenschutzMain;
import com.jalnenor.TiergesundheitMobil.Disclaimer.DisclaimerMain;
import com.jalnenor.TiergesundheitMobil.Krankheitsbericht.Krankheitsbericht;
import com.jalnenor.TiergesundheitMobil.Krankheitsbericht.Krankheitsbericht_Start;
import com.jalnenor.TiergesundheitMobil.Krankheitsbericht.Krankheitsbericht_Tablet_Foto_and_Video;
import com.jalnenor.TiergesundheitMobil.Lexikon.LexiconMain;
import com.jalnenor.TiergesundheitMobil.LexikonDetailsInfo.VideoPlayer3;
import com.jalnenor.TiergesundheitMobil.R;

import java.io.File;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.ContentBody;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreProtocolPNames;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class SendVideo extends FragmentActivity implements View.OnClickListener {

	Button video_button, btn_senden;

	Button btn_kranksheitsbericht;

	/**
	 * Created on the UI thread just before the upload thread starts; dismissed either in post
	 * after a reply is parsed or in the runnable's catch block.
	 */
	ProgressDialog m_ProgressDialog;

	/**
	 * Read by post to fill the mail body, so it must be set before any upload runs.
	 */
	EditText et_sent_video_text;

	LinearLayout ll_krankheitsbericht;
	LinearLayout ll_lexikon;
	LinearLayout ll_disclaimer;
	LinearLayout ll_datenschutz;

	VideoView video_player;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		Display display = getWindowManager().getDefaultDisplay(); 
		int width = display.getWidth();
		int height = display.getHeight();

		// large screens get the tablet layout, everything else is locked to portrait
		if((height >= 1230 && width >= 750) || (height >= 750 && width >= 1230)){
			setContentView(R.layout.send_video_tablet);
		}else if((height >= 974 && width >= 728) || (height >= 728 && width >= 974)){
			setContentView(R.layout.send_video_tablet);
		}else{
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

			setContentView(R.layout.send_video);		
		}

		// Must follow setContentView, because it looks up views by id; both layouts need every id
		// it uses.
		setListeners();

		et_sent_video_text=(EditText) findViewById(R.id.et_sent_video_text);
		video_button = (Button) findViewById(R.id.video_image_button);
		// The preview button uses the activity's own onClick, not the shared listener below.
		video_button.setOnClickListener(this);
		
	}



	/**
	 * One listener serves the bottom bar and both buttons, picking the action by view id.
	 */
	private View.OnClickListener onClickListener = new View.OnClickListener() {

		public void onClick(View v) {

			switch (v.getId()) {
			case R.id.ll_krankheitsbericht:

				SharedPreferences mSharedPrefs = SendVideo.this.getSharedPreferences("BayerApp", MODE_PRIVATE);
				mSharedPrefs.edit();
				String name = mSharedPrefs.getString("name", "");
				v.setPressed(true);
				Intent nt = null;
				// The stored name defaults to "" when none is saved, which sends the user to the
				// report start screen instead.
				if(name.toString().equalsIgnoreCase(""))
					nt = new Intent(getApplicationContext(), Krankheitsbericht_Start.class);
				else{

					Display display = getWindowManager().getDefaultDisplay(); 
					int width = display.getWidth();
					int height = display.getHeight();
					
					// Uses the same size limits as onCreate, so the chosen report screen matches
					// the layout class.
					if((height >= 1230 && width >= 750) || (height >= 750 && width >= 1230)){
						nt = new Intent(getApplicationContext(), Krankheitsbericht_Tablet_Foto_and_Video.class);
					}else if((height >= 974 && width >= 728) || (height >= 728 && width >= 974)){
						nt = new Intent(getApplicationContext(), Krankheitsbericht_Tablet_Foto_and_Video.class);
					}else{
						nt = new Intent(getApplicationContext(), Krankheitsbericht.class);
					}

				}
				// If that activity is already in the task, the activities above it are finished
				// rather than adding a new copy.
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
				nt = new Intent(getApplicationContext(), DisclaimerMain.class);
				nt.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(nt);
				break;
			case R.id.ll_datenschutz:
				v.setPressed(true);
				nt = new Intent(getApplicationContext(), DatenschutzMain.class);
				nt.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(nt);
				break;
			case R.id.btn_kranksheitsbericht:
				onBackPressed();
				
				break;

			case R.id.btn_senden:	

				
				// The upload runs on its own thread because Android does not allow network calls
				// on the main thread. Exceptions are printed and close the progress dialog.
				Runnable postVideo = new Runnable() {   
					public void run() {
						try {
							post("video.mp4");
						} catch (Exception e) {
							e.printStackTrace();
							m_ProgressDialog.dismiss();
						};
					}
				};
				// Shown before the thread starts, so the dialog exists when post or the catch
				// block dismisses it.
				m_ProgressDialog = ProgressDialog.show(SendVideo.this, "Bitte warten...", "Daten werden geladen ...", true);
				Thread thread_post = new Thread (null, postVideo, "MagentoBackground");
				thread_post.start();

				break;

			}
		}
	};

	private void setListeners(){

		btn_senden=(Button) findViewById(R.id.btn_senden);
		btn_senden.setOnClickListener(onClickListener);

		ll_krankheitsbericht=(LinearLayout) findViewById(R.id.ll_krankheitsbericht);
		ll_krankheitsbericht.setOnClickListener(onClickListener);

		ll_lexikon=(LinearLayout) findViewById(R.id.ll_lexikon);
		ll_lexikon.setOnClickListener(onClickListener);

		ll_disclaimer=(LinearLayout) findViewById(R.id.ll_disclaimer);
		ll_disclaimer.setOnClickListener(onClickListener);

		ll_datenschutz=(LinearLayout) findViewById(R.id.ll_datenschutz);
		ll_datenschutz.setOnClickListener(onClickListener);
		
		btn_kranksheitsbericht=(Button) findViewById(R.id.btn_kranksheitsbericht);
		btn_kranksheitsbericht.setOnClickListener(onClickListener);
	}

	
	/**
	 * Builds an ACTION_SEND intent with one recipient, a fixed subject, and a body holding the
	 * user's text and the link string passed in files.
	 */
	private void sendMail(String email, String sbodytext, String files){
		final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);

		emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL,
				new String[] { email });

		emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
				"Anfrage über Bayer Tiergesundheit mobil");

		emailIntent.putExtra(android.content.Intent.EXTRA_TEXT,
						
				"Sehr geehrte Tierärztin, sehr geehrter Tierarzt,\n" +
				"\n" +
				"einer Ihrer Landwirte hat ein Problem\n" +
				"bei dem er Ihre Hilfe benötigen könnte!\n" +
				"\n" +
				"Hier Ihre / Seine Nachricht:\n" +
				"\n" +
	    		
	    		sbodytext +
	    		
	    		"\n\n" +
	    		"Über den / die folgenden Link(s) können Sie Bilder oder Videos zu dem Problem Ihres Landwirts anzeigen / downloaden." +
	    		"\n\n" +
	    		files +
				"\n\n" +	    				
				"Sie können den Landwirt direkt an (email des Landwirts) antworten." +
	    		"");

		// The message/rfc822 type makes the chooser offer mail apps.
		emailIntent.setType("message/rfc822");
		startActivity(Intent.createChooser(emailIntent, "Send mail client :"));
		// Closes this screen right after the chooser is launched.
		finish();
		
	}
	
	
	private File getTempFile(String filename) {

		
		File path = new File(Environment.getExternalStorageDirectory(), "tappbayer");
		if (!path.exists()) {
			path.mkdir();
		}
		return new File(path, filename);
	}

	/**
	 * Runs synchronously on the caller's thread with a new client for each call. Network or JSON
	 * errors propagate to the runnable's catch block. The mail is sent only when the reply has a
	 * body.
	 */
	public void post(String filename) throws Exception {
		Log.v("rrr","start upload");
		HttpClient httpclient = new DefaultHttpClient();
		httpclient.getParams().setParameter(CoreProtocolPNames.PROTOCOL_VERSION,
				HttpVersion.HTTP_1_1);
		HttpPost httppost = new HttpPost("https://upload.example/api/ezp/content/post/YOUR_UPLOAD_KEY");
		File file = getTempFile(filename);

		MultipartEntity mpEntity = new MultipartEntity();
		ContentBody cbFile = new FileBody(file, "video/mp4");

		// The server receives the video under the multipart field name "file" with type video/mp4.
		mpEntity.addPart("file", cbFile);
		httppost.setEntity(mpEntity);
		HttpResponse response = httpclient.execute(httppost);

		HttpEntity resEntity = response.getEntity();
		String responseText = null;
		if (resEntity != null) {
			 responseText = EntityUtils.toString(resEntity);
			 JSONObject jObj = new JSONObject(responseText);
			 Log.v("rrr", "ppp "+jObj);
			 JSONObject fields = jObj.getJSONObject("fields");
			 JSONObject metadata = jObj.getJSONObject("metadata");
			 
			 JSONObject fileimage = fields.getJSONObject("image");
			 // The split pattern escapes "|" because split takes a regex. For a value "a|b.mp4",
			 // files[1] is "b.mp4". Without a "|", files[1] throws, which lands in the runnable's
			 // catch and closes the dialog.
			 String[] files = fileimage.getString("value").split("\\|");
			 Log.v("rrr", "ppp "+fileimage.getString("value")+files);
			 
			 // The link joins the object id from metadata, the image field id and the file name
			 // part.
			 String urlforMail="https://upload.example/content/download/"+metadata.getString("objectId")+"/"+fileimage.getString("id")+"/version/1/file/"+files[1];
			 
			 // The dialog is dismissed before the mail chooser opens, so it does not stay over the
			 // next screen.
			 m_ProgressDialog.dismiss();

		
			 SharedPreferences mSharedPrefs = this.getSharedPreferences("BayerApp", MODE_PRIVATE);		
			 // Defaults to "" when no address is saved, which leaves the chooser's recipient
			 // blank.
			 String email = mSharedPrefs.getString("email", "");
				
			 sendMail(email, et_sent_video_text.getText().toString(), urlforMail);
			 
			 
			 Log.v("rrr","yyy="+urlforMail);
		}
		// Releases the reply's content so the connection can be freed before shutdown.
		if (resEntity != null) {
			resEntity.consumeContent();
		}

		// Closes the connections of this per-call client.
		httpclient.getConnectionManager().shutdown();
	}



	/**
	 * Handles only the preview button and starts VideoPlayer3.
	 */
	public void onClick(View v) {

		Intent videoIntent = new Intent(getApplicationContext(), VideoPlayer3.class);
		startActivity(videoIntent);
		
		
	}
	
	
	
	
}
