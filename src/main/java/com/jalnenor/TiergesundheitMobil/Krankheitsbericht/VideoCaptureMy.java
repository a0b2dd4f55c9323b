/*
 * Records one video clip with a MediaRecorder into a file on external storage, then opens the
 * SendVideo screen. onCreate configures the recorder and the views. surfaceCreated binds the
 * preview and prepares the recorder. The record button starts and stops recording. The 30-second
 * limit and the finish button also end a take. The recording flag is shared by the click handlers,
 * the info listener and surfaceDestroyed, and it decides whether stop() is called before
 * release().
 */
package com.jalnenor.TiergesundheitMobil.Krankheitsbericht;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;

import com.jalnenor.TiergesundheitMobil.R;
import com.jalnenor.TiergesundheitMobil.SendVideo.SendVideo;
import com.nullwire.trace.ExceptionHandler;

import java.io.File;
import java.io.IOException;

public class VideoCaptureMy extends Activity implements View.OnClickListener, SurfaceHolder.Callback {


    MediaRecorder recorder;
    SurfaceHolder holder;
    Button recordButton;
    Button finishButton;

    boolean recording = false;
    boolean firsttime = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
       
          ExceptionHandler.register(this, "http://crashreports.example/dist/trace/server.php");
        /** Hide the window title. */
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Both window changes come before setContentView below, because requesting a window
        // feature after the content is set throws.
        getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN, LayoutParams.FLAG_FULLSCREEN);
        
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
       
        
        // The recorder is created and configured before the layout exists, but it is only prepared
        // later in surfaceCreated, when a preview surface is available.
        recorder = new MediaRecorder();
        initRecorder();
        setContentView(R.layout.main);
        // When the recorder stops itself at the setMaxDuration limit, this mirrors a manual stop:
        // finish becomes available and the record button is hidden.
        recorder.setOnInfoListener(new MediaRecorder.OnInfoListener() {
			@Override
			public void onInfo(MediaRecorder mr, int what, int extra) {
				
				// maximum duration reached
				if(what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED){
					
					
				recording = false;
                finishButton.setEnabled(true);
                recordButton.setText("START");
			    recordButton.setVisibility(View.GONE);
				}
			}
        	
        });

        SurfaceView cameraView = (SurfaceView) findViewById(R.id.cameraSurface);
        holder = cameraView.getHolder();
        holder.addCallback(this);
        // Push buffers are what a camera preview needs on older Android versions; newer versions
        // ignore this setting.
        holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        cameraView.setClickable(true);
        recordButton = (Button) findViewById(R.id.mybutton);
        finishButton = (Button) findViewById(R.id.finishButton);
        // Finish stays disabled until a take has been stopped, either by the button or by the time
        // limit.
        finishButton.setEnabled(false);
        finishButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v)
            {
                // Calling stop() on a recorder that was never started throws
                // IllegalStateException, so the flag guards it.
                if(recording){
                    recorder.stop();
                    recording = false;
                }
                recorder.release();
                finish();  
                Intent nt = new Intent(getApplicationContext(),SendVideo.class);
				nt.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(nt);
              
            }
        });
       
        recordButton.setOnClickListener(this);
    }

    /**
     * MediaRecorder enforces this order: sources first, then the output format, then size, bit
     * rate, encoders and the file. With the format set before the sources, the calls throw. The
     * limit of 30000 ms is 30 seconds.
     */
    private void initRecorder() {
    	Log.v("rrr", "init reco");
        recorder.setAudioSource(MediaRecorder.AudioSource.DEFAULT);
        recorder.setVideoSource(MediaRecorder.VideoSource.DEFAULT);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        recorder.setVideoSize(640, 480);
        recorder.setVideoEncodingBitRate(1500000);
        recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.DEFAULT);
    	recorder.setOutputFile(getTempFile("video.mp4").getAbsolutePath());
    	recorder.setMaxDuration(30000);
    }
    
    /**
     * Creates the folder under the external storage root when it is absent, and returns the path
     * of the named file inside it without creating the file.
     */
    private File getTempFile(String filename) {
    	File path= new File(Environment.getExternalStorageDirectory(), "tappbayer");
    	
    	if (!path.exists()) {
    		path.mkdir();
    	}

	    return(new File(path, filename));
    }

    /**
     * The preview surface must be set before prepare(), and prepare() before start(). If either
     * exception occurs, the activity is closed instead of being left with an unusable recorder.
     */
    private void prepareRecorder() {
        recorder.setPreviewDisplay(holder.getSurface());
        try {
            recorder.prepare();
        } catch (IllegalStateException e) {
            e.printStackTrace();
            finish();
        } catch (IOException e) {
            e.printStackTrace();
            finish();
        }
    }



    /**
     * One press starts recording and the next stops it. After a stop, the record button is hidden,
     * so only finish remains.
     */
    public void onClick(View v) {
        if (recording) {
            recorder.stop();
            recording = false;

            finishButton.setEnabled(true);
            recordButton.setText("START");
		    recordButton.setVisibility(View.GONE);
            
            
        } else {
        	if (firsttime) {
            initRecorder();
            prepareRecorder();
            firsttime =true;
        	}
            
            finishButton.setEnabled(false);
            recordButton.setText("STOP");
            recording = true;
            recorder.start();
        }
    }

    public void surfaceCreated(SurfaceHolder holder) {
    	Log.v("rrr", "prep reco");
        prepareRecorder();
    }

    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    /**
     * Losing the surface ends the screen. A running take is stopped first, then the recorder is
     * released, because it cannot continue without its preview.
     */
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (recording) {
            recorder.stop();
            recording = false;
        }
        recorder.release();
        finish();
    }
}
