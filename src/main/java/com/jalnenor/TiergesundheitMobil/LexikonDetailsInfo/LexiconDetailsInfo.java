/*
 * Shows the detail page of one lexicon entry. onCreate picks a tablet or phone layout from the
 * screen size, wires the navigation bar, then builds the page from the JSON children of node
 * Global.nodeId. parseGallery turns video and gallery_image children into models in the static
 * galleryArray. initialisePaging then creates one pager page per model and a row of indicator
 * dots, which setPaging redraws on every page change. parseContent reads the same listing again
 * and appends one inflated text or image block per matching child to the vertical container, in
 * listing order; a shared click listener routes the navigation items to other screens.
 */
package com.jalnenor.TiergesundheitMobil.LexikonDetailsInfo;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnenor.TiergesundheitMobil.Disclaimer.DatenschutzMain;
import com.jalnenor.TiergesundheitMobil.Disclaimer.DisclaimerMain;
import com.jalnenor.TiergesundheitMobil.Global;
import com.jalnenor.TiergesundheitMobil.Krankheitsbericht.Krankheitsbericht;
import com.jalnenor.TiergesundheitMobil.Krankheitsbericht.Krankheitsbericht_Start;
import com.jalnenor.TiergesundheitMobil.Krankheitsbericht.Krankheitsbericht_Tablet_Foto_and_Video;
import com.jalnenor.TiergesundheitMobil.LazyLoading.ImageLoader;
import com.jalnenor.TiergesundheitMobil.Lexikon.JSONParser;
import com.jalnenor.TiergesundheitMobil.Lexikon.LexiconMain;
import com.jalnenor.TiergesundheitMobil.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LexiconDetailsInfo extends FragmentActivity {
	 
	/**
	 * Pager pages, one per galleryArray entry, rebuilt by initialisePaging.
	 */
	private List<Fragment> fragments;
	/**
	 * Dialog opened by showdialog and dismissed in ImageTask.onPostExecute.
	 */
	private ProgressDialog pd;
	private ViewPager pager;
	private PagerAdapter mPagerAdapter;
	private View pagerView;
	private LinearLayout ll;
	/**
	 * Static, so it is shared by every instance of this activity and replaced with a fresh list on
	 * each onCreate. Its order and size define the pager pages and the indicator dots.
	 */
	public static ArrayList<LexiconDetailInfo_Model> galleryArray = null;
	private View view;
	
	TextView tv_objectName;
	ViewGroup parent;
	ImageLoader imageLoader;
	/**
	 * Most recently read childrenNodes array; each parse overwrites it.
	 */
	JSONArray childrenNodes = null;
	ArrayList<LexiconDetailInfo_Model> Array_Category = null;
	/**
	 * Scratch model reused while looping over children and set back to null after each loop.
	 */
	LexiconDetailInfo_Model model_Category;
	LinearLayout ll_krankheitsbericht, ll_lexikon, ll_disclaimer, ll_datenschutz;
	Button btn_geri;
	/**
	 * Listing URL of the current node, assigned in onCreate before any parse method reads it.
	 */
	String url;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Width and height follow the current orientation, so each size rule below accepts both
		// orientations.
		Display display = getWindowManager().getDefaultDisplay();
		int width = display.getWidth();
		int height = display.getHeight();
		
		// The tablet layout is chosen when the screen is at least 750 by 1230 or 728 by 974 pixels
		// in either orientation. For example, 800x1280 passes the first rule, while 720x1280 fails
		// both (720 is below 750 and 728) and gets the phone layout locked to portrait.
		if((height>=1230 && width>=750) || (height>=750 && width>=1230)){
			setContentView(R.layout.lexicon_details_info_tablet);
		} else if((height>=974 && width>=728) || (height>=728 && width>=974)){
			setContentView(R.layout.lexicon_details_info_tablet);
		} else{
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			setContentView(R.layout.lexicon_details_info);
		}
		
		// Requests up to 100 children of Global.nodeId sorted by priority; parseGallery and
		// parseContent both read this listing.
		url = "http://content-host.example/api/ezp/content/node/" + Global.nodeId  + "/list/limit/100/sort/priority";
				
		Log.d("details_url",""+url);
		setListeners();
		Array_Category = new ArrayList<LexiconDetailInfo_Model>();
		// Both lists must exist before parseGallery appends to galleryArray.
		galleryArray = new ArrayList<LexiconDetailInfo_Model>();
		imageLoader = new ImageLoader(getApplicationContext());

		tv_objectName = (TextView) findViewById(R.id.tv_objectName);
		tv_objectName.setText(Global.cat_value);
		btn_geri.setText(Global.objectName_location_main);
		// Container that parseContent appends its blocks to; it must be looked up before
		// parseContent runs.
		parent = (ViewGroup) findViewById(R.id.vertical_container);

		// galleryArray has to be filled here before initialisePaging, which sizes the pager and
		// the dots from it.
		parseGallery();
		if(Array_Category.size()>0){
			setPaging(Array_Category.size());
		}
		initialisePaging();
		// Content blocks are added after the pager is set up, each one appended in the order the
		// children arrive.
		parseContent();
		
	}
	
	/**
	 * Opens a modal "please wait" dialog and keeps it in pd so it can be dismissed later.
	 */
	void showdialog() {
		pd = ProgressDialog.show(LexiconDetailsInfo.this, "", "Bitte warten..");
		pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
	}

	/**
	 * Builds galleryArray from the listing: each child whose classIdentifier is video or
	 * gallery_image, ignoring case, yields one model appended in listing order, and other children
	 * add nothing. A JSONException, such as a missing field, stops the loop at that child and
	 * keeps the models appended so far. Any other exception, including a null response, is only
	 * logged.
	 */
	public void parseGallery() {

		try {

			JSONParser jParser = new JSONParser();
			JSONObject json = jParser.getJSONFromUrl(url);

			try {

				childrenNodes = json.getJSONArray("childrenNodes");
				for (int i = 0; i < childrenNodes.length(); i++) {
					
					model_Category = new LexiconDetailInfo_Model();
					JSONObject childNode = childrenNodes.getJSONObject(i);
					String classIdentifier = childNode
							.getString("classIdentifier");
					JSONObject fields = childNode.getJSONObject("fields");
					// video info
					if (classIdentifier.equalsIgnoreCase("video")) {

						JSONObject videoObject = fields.getJSONObject("video");
						String video_value = videoObject.getString("value");
						Log.d("video_video_value", "" + video_value);
						model_Category.setVideo_video_value(video_value);
						model_Category.setGallery_image_bild_value("http://content-host.example/"+video_value);
						
						JSONObject textNameObject = fields.getJSONObject("bild_text");
						String text_value = textNameObject.getString("value");
						Log.d("video_bild_text_value", "" + text_value);
						model_Category.setVideo_bild_text_value(text_value);
						
						// The sc value passes through the image setter, which prefixes it with the
						// content host; it is the image link this model ends up with.
						JSONObject scObject = fields.getJSONObject("sc");
						String scValue = scObject.getString("value");
						model_Category.setGallery_image_bild_value(scValue);
						galleryArray.add(model_Category);
					}

					//gallery_image info
					if (classIdentifier.equalsIgnoreCase("gallery_image")) {
						
						JSONObject bildObject = fields.getJSONObject("bild");
						String bildvalue = bildObject.getString("value");
						Log.d("gallery_image_bild_value", "" + bildvalue);
						model_Category.setGallery_image_bild_value(bildvalue);
						
						JSONObject textNameObject = fields.getJSONObject("text");
						String text_value = textNameObject.getString("value");
						Log.d("gallery_image_text_value", "" + text_value);
						model_Category.setGallery_image_text_value(text_value);
										
						galleryArray.add(model_Category);
					}

				}//end loop
				// Drops only the loop's reference to the last model; galleryArray keeps its own
				// references.
				model_Category = null;
				System.gc();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	/**
	 * Reads the listing again. For each child of a text, footer or image kind, it inflates the
	 * matching layout, fills its views and appends it to parent, so blocks appear in listing
	 * order. Children of other kinds, including video and gallery_image, add nothing here. Errors
	 * are handled as in parseGallery: a JSONException stops at the failing child but keeps the
	 * blocks already added.
	 */
	public void parseContent() {

		try {

			JSONParser jParser = new JSONParser();
			JSONObject json = jParser.getJSONFromUrl(url);

			try {

				childrenNodes = json.getJSONArray("childrenNodes");
				for (int i = 0; i < childrenNodes.length(); i++) {

					JSONObject childNode = childrenNodes.getJSONObject(i);
					String classIdentifier = childNode.getString("classIdentifier");
					JSONObject fields = childNode.getJSONObject("fields");					
					// text_block_with_header info
					if (classIdentifier.equalsIgnoreCase("text_block_with_header")) {
						
						JSONObject titleNameObject = fields.getJSONObject("title");
						String title_value = titleNameObject.getString("value");
						Log.d("text_block_with_header_title_value", "" + title_value);

						JSONObject textNameObject = fields.getJSONObject("text");
						String text_value = textNameObject.getString("value");
						Log.d("text_block_with_header_text_value", "" + text_value);

						// Inflated without a parent; the view is attached by the addView call at
						// the end of this branch.
						view = LayoutInflater.from(getBaseContext()).inflate(R.layout.text_block_with_header, null);

						TextView tv_title = (TextView) view.findViewById(R.id.tv_title); 
						TextView tv_value = (TextView) view.findViewById(R.id.tv_value); 						

						tv_title.setText(title_value.toString());
						tv_value.setText(text_value.toString());
						
						parent.addView(view);
						
					}	
					
					// text_block_sub info
					if (classIdentifier.equalsIgnoreCase("text_block_sub")) {
						
						JSONObject titleNameObject = fields.getJSONObject("title");
						String title_value = titleNameObject.getString("value");
						Log.d("text_block_sub_title_value", "" + title_value);
						
						JSONObject textNameObject = fields.getJSONObject("text");
						String text_value = textNameObject.getString("value");
						Log.d("text_block_sub_text_value", "" + text_value);
						
						view = LayoutInflater.from(getBaseContext()).inflate(R.layout.text_block_sub, null);

						TextView tv_title = (TextView) view.findViewById(R.id.tv_subTitleValue); 
						TextView tv_value = (TextView) view.findViewById(R.id.tv_value);						
						
						tv_title.setText(title_value.toString());
						tv_value.setText(text_value.toString());
						
						parent.addView(view);
					}
					
					// text_block_sub_with_header info
					if (classIdentifier.equalsIgnoreCase("text_block_sub_with_header")) {
						
						JSONObject titleNameObject = fields.getJSONObject("title");
						String title_value = titleNameObject.getString("value");
						Log.d("text_block_sub_with_header_title_value", "" + title_value);
						
						JSONObject subTitleObject = fields.getJSONObject("sub_title");
						String subTitleValue = subTitleObject.getString("value");
						Log.d("text_block_sub_with_header_sub_title_value", "" + subTitleValue);

						
						JSONObject textNameObject = fields.getJSONObject("text");
						String text_value = textNameObject.getString("value");
						Log.d("text_block_sub_with_header_sub_text_value", "" + text_value);
						
						view = LayoutInflater.from(getBaseContext()).inflate(R.layout.text_block_sub_with_header, null);

						TextView tv_title = (TextView) view.findViewById(R.id.tv_title); 
						TextView tv_subTitleValue = (TextView) view.findViewById(R.id.tv_subTitleValue);
						TextView tv_value = (TextView) view.findViewById(R.id.tv_value);		
						
						tv_title.setText(title_value.toString());
						tv_subTitleValue.setText(subTitleValue.toString());
						tv_value.setText(text_value.toString());
						
						parent.addView(view);
						
					}
					
					// text_block info
					if (classIdentifier.equalsIgnoreCase("text_block")) {
						
						JSONObject textNameObject = fields.getJSONObject("text");
						String text_value = textNameObject.getString("value");
						Log.d("text_block_text_value", "" + text_value);
						
						view = LayoutInflater.from(getBaseContext()).inflate(R.layout.text_block, null);

						TextView tv_value = (TextView) view.findViewById(R.id.tv_value);						
						
						tv_value.setText(text_value.toString());
						
						parent.addView(view);
					}		
					
					//footer info
					if (classIdentifier.equalsIgnoreCase("footer")) {
						
						JSONObject titleNameObject = fields.getJSONObject("title");
						String title_value = titleNameObject.getString("value");
						Log.d("footer_title_value", "" + title_value);
						
						JSONObject textNameObject = fields.getJSONObject("text");
						String text_value = textNameObject.getString("value");
						Log.d("footer_text_value", "" + text_value);
						
						view = LayoutInflater.from(getBaseContext()).inflate(R.layout.text_block_with_header, null);

						TextView tv_title = (TextView) view.findViewById(R.id.tv_title); 
						TextView tv_value = (TextView) view.findViewById(R.id.tv_value);						
						
						tv_title.setText(title_value.toString());
						tv_value.setText(text_value.toString());
						
						parent.addView(view);
											
					}
					
					//bild info
					if (classIdentifier.equalsIgnoreCase("bild")) {
						
						JSONObject titleNameObject = fields.getJSONObject("titel");
						String title_value = titleNameObject.getString("value");
						Log.d("bild_titel_value", "" + title_value);
						
						JSONObject textNameObject = fields.getJSONObject("bild_text");
						String text_value = textNameObject.getString("value");
						Log.d("bild_bild_text_value", "" + text_value);
						
						JSONObject bildObject = fields.getJSONObject("bild");
						String bildValue = bildObject.getString("value");
						Log.d("bild_bild_value", "" + bildValue);
						
						view = LayoutInflater.from(getBaseContext()).inflate(R.layout.bild, null);

						TextView tv_title = (TextView) view.findViewById(R.id.tv_title); 
						TextView tv_value = (TextView) view.findViewById(R.id.tv_value);
						ImageView iv_bild = (ImageView) view.findViewById(R.id.iv_bild);
						
						imageLoader.DisplayImage("http://content-host.example/"+bildValue, iv_bild);
						
						tv_title.setText(title_value.toString());
						tv_value.setText(text_value.toString());
						
						parent.addView(view);
											
					}

				}
				System.gc();
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	 /**
	  * Index of the highlighted indicator dot, updated by setPaging.
	  */
	 int currentItem = 0;

	    /**
	     * Redraws the indicator row with one dot per galleryArray entry: the dot at selected uses
	     * manset_haber2 and the rest use manset_haber1. With 3 items and selected 1, the row reads
	     * haber1, haber2, haber1. Old dots are removed first, so repeated calls never pile up, and
	     * a selected value outside the list highlights no dot.
	     */
	    private void setPaging ( int selected ) 
	    {
	        LinearLayout lay_paging = (LinearLayout) findViewById(R.id.lay_paging);
	        lay_paging.removeAllViews();
	        currentItem = selected;
	        for (int i = 0; i < galleryArray.size(); i++) 
	        {
	            ImageView img = new ImageView(this);
	            if (i == selected)
	            {
	                img.setImageBitmap(BitmapFactory.decodeResource(
	                	getResources(), R.drawable.manset_haber2));
	            } 
	            else
	            {
	                img.setImageBitmap(BitmapFactory.decodeResource(
	                		getResources(), R.drawable.manset_haber1));
	            }

	            // A 10-pixel left padding spaces the dots apart.
	            img.setPadding(10, 0, 0, 0);
	            lay_paging.addView(img);
	        }
	    }

	
		/**
		 * Creates one fragment per galleryArray index and binds them to a pager inflated into the
		 * myfragment container. It then selects page 0 and keeps the dots in step with the visible
		 * page. An empty galleryArray gives a pager with no pages and an empty dot row.
		 */
		public void initialisePaging() {
			
			Log.d("Array_size_kac", "" + galleryArray.size());

			fragments = new Vector<Fragment>();

			for (int i = 0; i < galleryArray.size(); i++) 
            {
                fragments.add(Manset_1.newInstance(i));
            }

			// add the fragments to our adapter
			mPagerAdapter = new MyPagerAdapter(super.getSupportFragmentManager(), fragments);

			ll = (LinearLayout) findViewById(R.id.myfragment);
			
			pagerView = View.inflate(this, R.layout.viewpager_anasayfa, null);
			// The pager view takes the container's own width and height from its layout params,
			// whether these are pixel sizes or match/wrap constants.
			ll.addView(pagerView, new LinearLayout.LayoutParams(ll.getLayoutParams().width, ll.getLayoutParams().height));
			
			// Looked up inside ll because the pager lives in the view just added there.
			pager = (ViewPager) ll.findViewById(R.id.viewpager0);

			// bind the pager to our adapter
			pager.setAdapter(mPagerAdapter);
			pager.setCurrentItem(0);

	        // The page listener is attached only after this, so this call draws the dots for the
	        // initial page.
	        setPaging( 0 );
			pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
				
				
				@Override
				public void onPageSelected(int position) {
					// Moves the highlighted dot to the page the user lands on.
					setPaging( position );
				}

				@Override
				public void onPageScrolled(int position, float positionOffset,int positionOffsetPixels) {
				}
				
				@Override
				public void onPageScrollStateChanged(int state) {

				}
			});

		}

	/**
	 * A single listener serves every navigation item and tells them apart by view id.
	 */
	private View.OnClickListener onClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			switch (v.getId()) {

			case R.id.ll_krankheitsbericht:
				// A missing name reads as the default empty string and leads to
				// Krankheitsbericht_Start; otherwise the screen size picks the report screen.
				SharedPreferences mSharedPrefs = getSharedPreferences("BayerApp", MODE_PRIVATE);
				mSharedPrefs.edit();
				String name = mSharedPrefs.getString("name", ""); // getting String
				v.setPressed(true);

				Intent nt;
				if (name.toString().equalsIgnoreCase("")) {
					nt = new Intent(getApplicationContext(),
							Krankheitsbericht_Start.class);
				} else {

					Display display = getWindowManager().getDefaultDisplay();
					int width = display.getWidth();
					int height = display.getHeight();

					// Uses the same size thresholds as onCreate: tablet-sized screens get the
					// photo and video report screen, others the plain report screen.
					if((height>=1230 && width>=750) || (height>=750 && width>=1230)){
						nt = new Intent(getApplicationContext(),
								Krankheitsbericht_Tablet_Foto_and_Video.class);
					} else if((height>=974 && width>=728) || (height>=728 && width>=974)){
						nt = new Intent(getApplicationContext(),
								Krankheitsbericht_Tablet_Foto_and_Video.class);
					} else{
						nt = new Intent(getApplicationContext(),
								Krankheitsbericht.class);
					}
					
				}
				// CLEAR_TOP finishes any activities above an existing instance of the target in
				// the task, so repeated navigation does not stack copies of it.
				nt.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(nt);
				break;

			case R.id.ll_lexikon:
				v.setPressed(true);
				Intent nt_lexikon = new Intent(getApplicationContext(),LexiconMain.class);
				nt_lexikon.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(nt_lexikon);
				break;

			case R.id.ll_disclaimer:
				v.setPressed(true);
				Intent nt_disclaimer = new Intent(getApplicationContext(),DisclaimerMain.class);
				nt_disclaimer.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(nt_disclaimer);
				break;

			case R.id.ll_datenschutz:
				v.setPressed(true);
				Intent nt_datenschutz = new Intent(getApplicationContext(),DatenschutzMain.class);
				nt_datenschutz.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(nt_datenschutz);
				break;
				
			case R.id.btn_geri:
				 // The back button on the page acts like the system back key.
				 onBackPressed();
				break;
			}
		}
	};
	
	/**
	 * Must run after setContentView, since it looks up views of the chosen layout. Both layouts
	 * need all five ids, or the matching setOnClickListener call fails on a null view.
	 */
	private void setListeners() {

		ll_krankheitsbericht = (LinearLayout) findViewById(R.id.ll_krankheitsbericht);
		ll_krankheitsbericht.setOnClickListener(onClickListener);

		ll_lexikon = (LinearLayout) findViewById(R.id.ll_lexikon);
		ll_lexikon.setOnClickListener(onClickListener);

		ll_disclaimer = (LinearLayout) findViewById(R.id.ll_disclaimer);
		ll_disclaimer.setOnClickListener(onClickListener);

		ll_datenschutz = (LinearLayout) findViewById(R.id.ll_datenschutz);
		ll_datenschutz.setOnClickListener(onClickListener);
		
		btn_geri = (Button) findViewById(R.id.btn_geri);
		btn_geri.setOnClickListener(onClickListener);
	}
	
	/**
	 * Shows the wait dialog on the UI thread, reads the listing in the background and closes the
	 * dialog when done.
	 */
	class ImageTask extends AsyncTask<String, Void, Bitmap>{
		
		@Override
 		protected void onPreExecute() {
 			super.onPreExecute();
 			// Opens the dialog that onPostExecute dismisses; both callbacks run on the UI thread.
 			showdialog();
 		}

		/**
		 * Parses video and gallery_image children the way parseGallery does, reusing the
		 * activity's childrenNodes and model_Category fields. It always returns null, so
		 * onPostExecute receives no bitmap.
		 */
		@Override
		protected Bitmap doInBackground(String... params) {

			try {

				JSONParser jParser = new JSONParser();
				JSONObject json = jParser.getJSONFromUrl(url);

				try {

					childrenNodes = json.getJSONArray("childrenNodes");
					for (int i = 0; i < childrenNodes.length(); i++) {
						
						model_Category = new LexiconDetailInfo_Model();
						JSONObject childNode = childrenNodes.getJSONObject(i);
						String classIdentifier = childNode
								.getString("classIdentifier");
						JSONObject fields = childNode.getJSONObject("fields");
						// video info
						if (classIdentifier.equalsIgnoreCase("video")) {

							JSONObject videoObject = fields.getJSONObject("video");
							String video_value = videoObject.getString("value");
							Log.d("video_video_value", "" + video_value);
							model_Category.setVideo_video_value(video_value);
							
							
							JSONObject scObject = fields.getJSONObject("sc");
							String scValue = scObject.getString("value");
							model_Category.setGallery_image_bild_value(scValue);
							
							Log.d("rrr", "" + scValue);
							
							JSONObject textNameObject = fields.getJSONObject("bild_text");
							String text_value = textNameObject.getString("value");
							Log.d("video_bild_text_value", "" + text_value);
							model_Category.setVideo_bild_text_value(text_value);
						}

						//gallery_image info
						if (classIdentifier.equalsIgnoreCase("gallery_image")) {
							
							JSONObject bildObject = fields.getJSONObject("bild");
							String bildvalue = bildObject.getString("value");
							Log.d("gallery_image_bild_value", "" + bildvalue);
							model_Category.setGallery_image_bild_value(bildvalue);
							
							JSONObject textNameObject = fields.getJSONObject("text");
							String text_value = textNameObject.getString("value");
							Log.d("gallery_image_text_value", "" + text_value);
							model_Category.setGallery_image_text_value(text_value);
											
						}

					}//end loop
					
					model_Category = null;
					System.gc();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			return null;
		}	
		
		@Override
		protected void onPostExecute(Bitmap result) {
			super.onPostExecute(result);
			// Closes the dialog opened in onPreExecute, which pd must still hold at this point.
			pd.dismiss();
		}
	}
	

	
}
