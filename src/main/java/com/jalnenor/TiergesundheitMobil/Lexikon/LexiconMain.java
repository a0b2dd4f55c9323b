/*
 * Shows the lexicon categories, fetched as JSON on a background AsyncTask and listed with images.
 * Tapping a row stores its node id and name in Global and opens LexiconDetails. The static
 * Array_Category list is filled by ImageTask, read by the adapter and the row click handler, and
 * handed over across a rotation so it is not fetched twice. Layouts and report screens are picked
 * by the same pixel thresholds: tablet layouts above them, a portrait-locked phone layout below. A
 * bottom bar of four LinearLayouts switches to the other screens.
 */
package com.jalnenor.TiergesundheitMobil.Lexikon;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jalnenor.TiergesundheitMobil.Disclaimer.DatenschutzMain;
import com.jalnenor.TiergesundheitMobil.Disclaimer.DisclaimerMain;
import com.jalnenor.TiergesundheitMobil.Global;
import com.jalnenor.TiergesundheitMobil.Krankheitsbericht.Krankheitsbericht;
import com.jalnenor.TiergesundheitMobil.Krankheitsbericht.Krankheitsbericht_Start;
import com.jalnenor.TiergesundheitMobil.Krankheitsbericht.Krankheitsbericht_Tablet_Foto_and_Video;
import com.jalnenor.TiergesundheitMobil.LazyLoading.ImageLoader;
import com.jalnenor.TiergesundheitMobil.LexikonDetails.LexiconDetails;
import com.jalnenor.TiergesundheitMobil.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LexiconMain extends Activity {

	ListView listView;
	/**
	 * Static, so the item click handler, the adapter and the task all see the same list; each new
	 * screen instance replaces it in onCreate.
	 */
	public static ArrayList<Category> Array_Category = null;
	private Category model_Category = null;

	LinearLayout ll_krankheitsbericht, ll_lexikon, ll_disclaimer,
			ll_datenschutz;

	/**
	 * The request path asks for at most 100 child entries, sorted by priority.
	 */
	private String url = "http://contentapi.example/api/ezp/content/node/62/list/limit/100/sort/priority";

	JSONArray childrenNodes = null;

	private ProgressDialog pd;

	/** The load of this screen, null when the list was kept from the screen before. */
	private ImageTask task = null;

	/* Keeps the loaded categories across a configuration change, but not a list still loading. */
	@Override
	public Object onRetainNonConfigurationInstance() {
		Log.v("NINA", "onRetainNonConfigurationInstance");
		// When null is returned here, the next instance finds nothing and starts its own load.
		return (task == null || task.getStatus() == AsyncTask.Status.FINISHED) ? Array_Category : null;
	}

	/* The dialog of a load still running closes with the screen. */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (pd != null) {
			pd.dismiss();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Example: for 800x1280 the height of 1280 is at least 1230 and the width of 800 is at
		// least 750, so the tablet layout is used. For 768x1024 the second test matches. For
		// 480x800 neither matches, so the phone layout is used and only then the screen is locked
		// to portrait.
		Display display = getWindowManager().getDefaultDisplay();
		int width = display.getWidth(); // deprecated
		int height = display.getHeight(); // deprecated

		if (((height >= 1230) && (width >= 750))
				|| ((height >= 750) && (width >= 1230))) {
			setContentView(R.layout.lexicon_tablet);
		} else if (((height >= 974) && (width >= 728))
				|| ((height >= 728) && (width >= 974))) {
			setContentView(R.layout.lexicon_tablet);
		} else {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			setContentView(R.layout.lexicon);
		}

		listView = (ListView) findViewById(R.id.listView);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Log.d("ListView", "" + position);

				// position indexes the same list the adapter was built on, so the row and the
				// stored node id match.
				Global.id_location_main = Array_Category.get(position)
						.getNodeId();
				Global.objectName_location_main = Array_Category.get(position)
						.getCategoryName();

				Intent intent = new Intent(getApplicationContext(),
						LexiconDetails.class);
				startActivity(intent);

			}

		});

		// This is null on a fresh start. After a rotation a loaded list is reused, so nothing
		// is fetched again.
		Array_Category = (ArrayList<Category>) getLastNonConfigurationInstance();
		if (Array_Category != null) {
			// if the list is not null, it was loaded by the previous
			// instance, it's no more necessary to reload it, we will just
			// populate listview
			ListViewAdapter();
		} else {
			// The fresh list must be assigned before the task is constructed, because ImageTask
			// captures Array_Category in a field initializer when it is created.
			Array_Category = new ArrayList<Category>();
			task = new ImageTask();
			task.execute(url);
		}

		// The bottom bar views come from whichever layout was set above, so this must run after
		// setContentView.
		setListeners();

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

	private View.OnClickListener onClickListener = new View.OnClickListener() {

		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.ll_krankheitsbericht: {

				// A missing or empty stored name sends the user to Krankheitsbericht_Start.
				// Otherwise the same size thresholds as onCreate choose the tablet or the phone
				// report screen.
				SharedPreferences mSharedPrefs = getSharedPreferences("BayerApp", MODE_PRIVATE);
				mSharedPrefs.edit();
				String name = mSharedPrefs.getString("name", "");

				v.setPressed(true);

				Intent nt;

				if (name.toString().equalsIgnoreCase("")) {
					nt = new Intent(getApplicationContext(),
							Krankheitsbericht_Start.class);

				} else {

                    // for phone and tablet interface

                    Display display = getWindowManager().getDefaultDisplay();
                    int width = display.getWidth();  // deprecated
                    int height = display.getHeight();  // deprecated

                    if (((height>=1230)&&(width>=750))||((height>=750)&&(width>=1230))){
                        nt = new Intent(getApplicationContext(),
                                Krankheitsbericht_Tablet_Foto_and_Video.class);
                    }
                    else if (((height>=974)&&(width>=728))||((height>=728)&&(width>=974))){
                        nt = new Intent(getApplicationContext(),
                                Krankheitsbericht_Tablet_Foto_and_Video.class);
                    }else {
                        nt = new Intent(getApplicationContext(),
                                Krankheitsbericht.class);
                    }


				}
				// With CLEAR_TOP, if the target is already in the task, the activities above it
				// are removed instead of a second copy being stacked.
				nt.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(nt);
				break;
			}
			// Relaunches this screen itself; with CLEAR_TOP an existing instance is brought back
			// and everything above it is dropped.
			case R.id.ll_lexikon: {
				v.setPressed(true);
				Intent nt = new Intent(getApplicationContext(),
						LexiconMain.class);
				nt.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(nt);
				break;
			}
			case R.id.ll_disclaimer: {
				v.setPressed(true);
				Intent nt = new Intent(getApplicationContext(),
						DisclaimerMain.class);
				nt.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(nt);
				break;
			}
			case R.id.ll_datenschutz: {
				v.setPressed(true);
				Intent nt = new Intent(getApplicationContext(),
						DatenschutzMain.class);
				nt.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(nt);
				break;
			}

			default:
				break;

			}

		}
	};

	/**
	 * The Bitmap result is always null; only the entries added to its screen's Array_Category
	 * matter.
	 */
	class ImageTask extends AsyncTask<String, Void, Bitmap> {
		/** The list this task fills; a later screen's task fills its own. */
		ArrayList<Category> list = Array_Category;

		/**
		 * Runs on the UI thread before doInBackground, so the dialog is up before the network load
		 * starts.
		 */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showdialog();
		}

		@Override
		protected Bitmap doInBackground(String... params) {
			// Each entry is read as childrenNodes[i].fields.category_name.value,
			// fields.category_image.value and nodeId. A missing key throws JSONException and ends
			// the loop, and entries added before it stay in the list. Other exceptions are caught
			// by the outer block. In every case null is returned and onPostExecute still runs.
			try {

				// Creating JSON Parser instance
				JSONParser jParser = new JSONParser();

				// getting JSON object from URL
				JSONObject json = jParser.getJSONFromUrl(url);
				try {

					// Getting Array of child nodes
					childrenNodes = json.getJSONArray("childrenNodes");

					for (int i = 0; i < childrenNodes.length(); i++) {

						// A new Category per node, so each list element is a distinct object even
						// though the reference is the shared model_Category field.
						model_Category = new Category();

						JSONObject c = childrenNodes.getJSONObject(i);

						JSONObject fields = c.getJSONObject("fields");

						JSONObject catNameObject = fields
								.getJSONObject("category_name");
						String cat_value = catNameObject.getString("value");
						model_Category.setCategoryName(catNameObject
								.getString("value"));
						Log.d("cat_value", "" + cat_value);

						JSONObject category_image = fields
								.getJSONObject("category_image");
						String category_image_value = category_image
								.getString("value");
						model_Category.setCategoryImage(category_image
								.getString("value"));
						Log.d("category_image_value", ""
								+ category_image_value);

						String nodeId = c.getString("nodeId");
						model_Category.setNodeId(c.getString("nodeId"));
						Log.d("nodeId", "" + nodeId);

						// Adds to the list captured when the task was created, not to whatever
						// Array_Category is at this moment.
						list.add(model_Category);

					}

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

			// Runs on the UI thread after the load. The adapter is built over Array_Category even
			// if the load added nothing, which gives an empty list.
			ListViewAdapter();
			pd.dismiss();
		}
	}

	/* Populate listview */
	public void ListViewAdapter() {
		// Called both after a fresh load and when a list is reused after rotation. Each call
		// builds a new adapter and a new ImageLoader.
		BaseAdapter adapter = new BaseAdapter(this, R.layout.lexicon_list_item,
				Array_Category);
		listView.setAdapter(adapter);
		listView.setCacheColorHint(Color.TRANSPARENT);
	}

	/*
	 * BaseAdapter used for the listview, to populate it and do necessary stuff
	 * with/in views
	 */
	public class BaseAdapter extends ArrayAdapter<Category> {

		private Activity activity;
		private ArrayList<Category> categories;
		private ImageLoader imageLoader;

		public BaseAdapter(Activity context, int textViewResourceId,
				ArrayList<Category> categories) {
			// The ArrayAdapter wraps the same list object, so getCount and getItem follow its
			// contents.
			super(context, textViewResourceId, categories);
			this.categories = categories;
			activity = context;
			imageLoader = new ImageLoader(activity.getApplicationContext());
		}

		/**
		 * A row view is inflated only when there is none to recycle. Its looked-up children are
		 * kept in a ViewHolder tag, so reused rows skip findViewById.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View v = convertView;
			ViewHolder holder;

			/** Create a new row view */
			if (v == null) {
				LayoutInflater vi = (LayoutInflater) activity
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                // Same thresholds as onCreate, so row layouts match the screen layout: the tablet
                // row above them, the phone row below.
                Display display = getWindowManager().getDefaultDisplay();
                int width = display.getWidth();  // deprecated
                int height = display.getHeight();  // deprecated

                if (((height>=1230)&&(width>=750))||((height>=750)&&(width>=1230))){
                    v = vi.inflate(R.layout.lexicon_list_item_tablet, null);
                }
                else if (((height>=974)&&(width>=728))||((height>=728)&&(width>=974))){
                    v = vi.inflate(R.layout.lexicon_list_item_tablet, null);
                }else{
                    v = vi.inflate(R.layout.lexicon_list_item, null);
                }


				/** Create a holder object to avoid repeated view lookups */
				holder = new ViewHolder();
				/**
				 * Get the view from lexicon_list_item.xml and assign to
				 * holder's variable
				 */
				holder.tv_title = (TextView) v.findViewById(R.id.tv_title);
				holder.iv_imageUrl = (ImageView) v
						.findViewById(R.id.iv_imageUrl);

				holder.ll_genel = (LinearLayout) v.findViewById(R.id.ll_genel);

				/** Associate the holder with its view for later reuse */
				v.setTag(holder);
			} else {
				/** Recover a holder object from recycled view */
				holder = (ViewHolder) v.getTag();
			}

			/** Get the Category for this row */
			Category category = categories.get(position);

			/** Edit the layout backgroundcolor for alternative rows */
			if (position % 2 == 0) {
				// Even rows (0, 2, …) get white text on koyu_mavi and odd rows black text on
				// acik_mavi. Both branches set both properties, so a recycled row never keeps the
				// colors of its previous position.
				holder.tv_title.setTextColor(Color.WHITE);
				holder.ll_genel.setBackgroundResource(R.color.koyu_mavi);
			} else {
				holder.tv_title.setTextColor(Color.BLACK);
				holder.ll_genel.setBackgroundResource(R.color.acik_mavi);
			}

			if (category != null) {

				holder.tv_title.setText(category.getCategoryName());
				// The tag is set on every bind because a recycled ImageView may still carry the
				// previous row's URL.
				holder.iv_imageUrl.setTag(category.getCategoryImage());
				Log.d("image_url", "" + category.getCategoryImage());
				imageLoader.DisplayImage(category.getCategoryImage(),
						holder.iv_imageUrl);

			}

			return v;
		}

		/**
		 * Holds the three views of one row, found once when the row is inflated.
		 */
		public class ViewHolder {

			public TextView tv_title;
			public ImageView iv_imageUrl;
			public LinearLayout ll_genel;

		}

	}

	/**
	 * pd is assigned here and dismissed either in onPostExecute or in onDestroy when the screen
	 * goes away first.
	 */
	void showdialog() {
		pd = ProgressDialog.show(this, "", "Bitte warten..");
		pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
	}

}
