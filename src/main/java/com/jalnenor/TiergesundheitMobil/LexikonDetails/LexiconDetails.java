/*
 * Shows the children of one lexicon node as a list, with links to other sections of the app.
 * onCreate picks a tablet or phone layout from the screen size, builds the node's listing URL from
 * Global, wires the list click and the link views, then starts ImageTask. ImageTask downloads and
 * parses the JSON off the UI thread into the static Array_Category and attaches BaseAdapter once
 * done. Tapping a row copies that row's node id and name into Global and opens LexiconDetailsInfo.
 */
package com.jalnenor.TiergesundheitMobil.LexikonDetails;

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
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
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
import com.jalnenor.TiergesundheitMobil.Lexikon.JSONParser;
import com.jalnenor.TiergesundheitMobil.Lexikon.LexiconMain;
import com.jalnenor.TiergesundheitMobil.LexikonDetailsInfo.LexiconDetailsInfo;
import com.jalnenor.TiergesundheitMobil.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LexiconDetails extends FragmentActivity {

	LinearLayout ll_krankheitsbericht, ll_lexikon, ll_disclaimer, ll_datenschutz;
	Button btn_geri;
	
	ListView listView;
	public static TextView tv_objectName;
	/**
	 * Static and shared by the row click listener, the adapter and ImageTask; onCreate replaces it
	 * with an empty list each time, and list positions index straight into it.
	 */
	public static ArrayList<CategoryDetailsModel> Array_Category = null;
	CategoryDetailsModel model_Category;
	JSONArray childrenNodes = null;
	private ProgressDialog pd;
	String url;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Either orientation passes: 800x1280 meets the first test (1280≥1230, 800≥750); 768x1024
		// fails it but meets the second (1024≥974, 768≥728); both get the tablet layout. 480x800
		// fails both and gets the phone layout, locked to portrait.
		Display display = getWindowManager().getDefaultDisplay();
		int width = display.getWidth();
		int height = display.getHeight();
		
		// LARGE SCREEN
		if((height >= 1230 && width >= 750) || (height >=750 && width >=1230))
		{
			 setContentView(R.layout.lexicon_details_tablet);
		}
		// LARGE SCREEN
		else if((height >= 974 && width >= 728) || (height >=728 && width >=974))
		{

		   setContentView(R.layout.lexicon_details_tablet); 
		}
		else
		{
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			setContentView(R.layout.lexicon_details);
		}
		
		// Must follow setContentView because the id is looked up in the chosen layout; listView
		// and setListeners below depend on it the same way.
		tv_objectName = (TextView) findViewById(R.id.tv_objectName);
		tv_objectName.setText(Global.objectName_location_main);
		
		// Requests at most 100 children of the node from Global, ordered by priority; ImageTask
		// fetches from this field.
		url = "http://lexikon.example/api/ezp/content/node/" + Global.id_location_main + "/list/limit/100/sort/priority";
		Log.d("url", "" + url);
		listView = (ListView) findViewById(R.id.listView);
		
		
		/*---------------------------------------------------------------List View On Item Click Listener-----------------------------------------------------------------*/
		listView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
				
				Log.d("ListView","" + position);
				// Valid because the adapter is built on this same list in the same order, so a
				// row's position is its index here.
				Global.nodeId = Array_Category.get(position).getNodeId();
				Global.cat_value = Array_Category.get(position).getCat_value();

				Intent intent = new Intent(getApplicationContext(),LexiconDetailsInfo.class);
				startActivity(intent);
			}
		});
		/*---------------------------------------------------------------List View On Item Click Listener-----------------------------------------------------------------*/
		setListeners();

		// Must be assigned before the task below is constructed, because ImageTask captures the
		// current list in its field initializer; assigning it afterwards would leave the task
		// filling the old list.
		Array_Category = new ArrayList<CategoryDetailsModel>();

		new ImageTask().execute(url);
	}

	/* The dialog of a load still running closes with the screen. */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		pd.dismiss();
	}

	/**
	 * Called from onPostExecute after parsing, so the adapter sees the finished list; if the
	 * download or parse failed early, the list is shorter or empty.
	 */
	public void ListViewAdapter() {
		listView.setAdapter(new BaseAdapter(LexiconDetails.this,R.layout.lexikon_detail_listview_item, Array_Category));
		listView.setCacheColorHint(Color.TRANSPARENT);
	}
	

	/**
	 * Inflates one row layout per visible row and fills it from a CategoryDetailsModel; recycled
	 * rows carry their ViewHolder in the view tag, so the four findViewById lookups run once per
	 * row view.
	 */
	public class BaseAdapter extends ArrayAdapter<CategoryDetailsModel> {
		private ArrayList<CategoryDetailsModel> entries;
		private ImageLoader imageLoader;

		public BaseAdapter( Activity context,int textViewResourceId, ArrayList<CategoryDetailsModel> entries) {
			super(context, textViewResourceId, entries);
			this.entries = entries;
			// Has to be set before the next line, which takes the application context from it.
			this.activity = context;
			imageLoader = new ImageLoader(activity.getApplicationContext());
		}
		public class ViewHolder {
			public TextView tv_beschreibung_value, tv_cat_value,tv_typ_value;
			public ImageView iv_bid_value;
		}
		private Activity activity;
		
		public View getView(int position, View convertView, ViewGroup parent) {
			View v = convertView;
			ViewHolder holder;
			// A null convertView means no recycled row is available, so a new one is inflated and
			// its holder built; otherwise the holder comes from the tag set below.
			if (v == null) {
				
				LayoutInflater vi = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				
				// Same thresholds as onCreate, so rows use the tablet item layout exactly when the
				// screen uses the tablet layout.
				Display display = getWindowManager().getDefaultDisplay();
				int width = display.getWidth();
				int height = display.getHeight();
				
				// LARGE SCREEN
				if((height >= 1230 && width >= 750) || (height >=750 && width >=1230))
				{
					v = vi.inflate(R.layout.lexikon_detail_listview_item_tablet,null);
				}
				// LARGE SCREEN
				else if((height >= 974 && width >= 728) || (height >=728 && width >=974))
				{
					v = vi.inflate(R.layout.lexikon_detail_listview_item_tablet,null);
				}
				else{
					v = vi.inflate(R.layout.lexikon_detail_listview_item,null);
				}
				
				holder = new ViewHolder();
				holder.iv_bid_value = (ImageView) v.findViewById(R.id.iv_bid_value);
				holder.tv_typ_value = (TextView) v.findViewById(R.id.tv_typ_value);
				holder.tv_cat_value = (TextView) v.findViewById(R.id.tv_cat_value);
				holder.tv_beschreibung_value = (TextView) v.findViewById(R.id.tv_beschreibung_value);
				v.setTag(holder);
			} else
				holder = (ViewHolder) v.getTag();

			// A null entry leaves the row showing whatever its recycled view held before.
			CategoryDetailsModel entry = entries.get(position);
			if (entry != null) {
				holder.iv_bid_value.setTag(entry.getBild_value());
				imageLoader.DisplayImage(entry.getBild_value(), holder.iv_bid_value);
				
				holder.tv_typ_value.setText(entry.getTyp_value());
				holder.tv_cat_value.setText(entry.getCat_value());
				holder.tv_beschreibung_value.setText(entry.getBeschreibung_value());
			}
			return v;
		}
	}

	
	/**
	 * Fetches the node's JSON and parses each child into its screen's Array_Category. The progress
	 * dialog stays up from before the fetch until the adapter is attached.
	 */
	class ImageTask extends AsyncTask<String, Void, Bitmap> {
		/** The list this task fills; a later screen's task fills its own. */
		ArrayList<CategoryDetailsModel> list = Array_Category;

		protected void onPreExecute() {
			super.onPreExecute();
			showdialog();
		}

		/**
		 * A missing key throws JSONException and ends the loop: children parsed earlier stay and
		 * later ones are dropped. For example, if the third child has no "bild", only the first
		 * two show. Failures of the download itself reach the outer catch with the list unchanged.
		 * The Bitmap result is always null.
		 */
		protected Bitmap doInBackground(String... params) {

			try {
				JSONParser jParser = new JSONParser();
				JSONObject json = jParser.getJSONFromUrl(url);
				
				try {
					childrenNodes = json.getJSONArray("childrenNodes");
					
					// Each pass fills a fresh model and adds it only after every field is read, so
					// a half-filled node never reaches the list.
					for (int i = 0; i < childrenNodes.length(); i++) {
						model_Category = new CategoryDetailsModel();
						JSONObject childNode = childrenNodes.getJSONObject(i);
						
						String objectName = childNode.getString("objectName");
						model_Category.setObjectName(childNode.getString("objectName"));
						Log.d("objectName", "" + objectName);
						
						String nodeId = childNode.getString("nodeId");
						model_Category.setNodeId(childNode.getString("nodeId"));
						Log.d("category_image_value",""+nodeId);
						
						String link = childNode.getString("link");
						model_Category.setLink(childNode.getString("link"));
						Log.d("link", "" + link);
						
						JSONObject fields = childNode.getJSONObject("fields");
						JSONObject cat_name = fields.getJSONObject("name");
						String cat_value = cat_name.getString("value");
						model_Category.setCat_value(cat_name.getString("value"));
						Log.d("cat_value", "" + cat_value);
						
						JSONObject bild_name = fields.getJSONObject("bild");
						String bild_value = bild_name.getString("value");
						// The setter adds the base image URL, so the log shows the relative path
						// while the model holds the full address.
						model_Category.setBild_value(bild_name.getString("value"));
						Log.d("bild_value", "" + bild_value);
						

						JSONObject typ_name = fields.getJSONObject("typ");
						String typ_value = typ_name.getString("value");
						model_Category.setTyp_value(typ_name.getString("value"));
						Log.d("typ_value", "" + typ_value);
						
						JSONObject beschreibung_name = fields.getJSONObject("beschreibung");
						String beschreibung_value = beschreibung_name.getString("value");
						
						model_Category.setBeschreibung_value(beschreibung_name.getString("value"));
						Log.d("beschreibung_value", "" + beschreibung_value);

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
		/**
		 * Runs on the UI thread whether parsing succeeded or not, so the adapter is attached to
		 * whatever the list holds and the dialog closes.
		 */
		protected void onPostExecute(Bitmap result) {
			super.onPostExecute(result);
			ListViewAdapter();
			pd.dismiss();
		}
	}

	/**
	 * Kept in pd so onPostExecute and onDestroy can dismiss it; the style is set after the dialog
	 * is already showing.
	 */
	void showdialog() {
		pd = ProgressDialog.show(this, "", "Bitte warten..");
		pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
	}

	/**
	 * Shared by all five views registered in setListeners and dispatched on the view id.
	 * FLAG_ACTIVITY_CLEAR_TOP closes the activities above an existing instance of the target
	 * screen in the back stack.
	 */
	private OnClickListener onClickListener = new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			Intent nt;
			switch (v.getId()) {
			case R.id.ll_krankheitsbericht:
				
				SharedPreferences mSharedPrefs = getSharedPreferences("BayerApp", MODE_PRIVATE);
				mSharedPrefs.edit();
				// An empty or missing "name" preference opens the report start screen. A stored
				// name skips it and opens the tablet or phone report screen, chosen by the same
				// size test as onCreate.
				String name = mSharedPrefs.getString("name", "");
				v.setPressed(true);
				if(name.toString().equalsIgnoreCase(""))
					nt = new Intent(getApplicationContext(),Krankheitsbericht_Start.class);
				else
				{						
					Display display = getWindowManager().getDefaultDisplay();
					int width = display.getWidth();
					int height = display.getHeight();
					
					// LARGE SCREEN
					if((height >= 1230 && width >= 750) || (height >=750 && width >=1230))
						nt = new Intent(getApplicationContext(),Krankheitsbericht_Tablet_Foto_and_Video.class);
					// LARGE SCREEN
					else if((height >= 974 && width >= 728) || (height >=728 && width >=974))
						nt = new Intent(getApplicationContext(),Krankheitsbericht_Tablet_Foto_and_Video.class);
					else
						nt = new Intent(getApplicationContext(),Krankheitsbericht.class);
				}
				
				nt.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(nt);
				break;
			case R.id.ll_lexikon:
				v.setPressed(true);
				nt = new Intent(getApplicationContext(),LexiconMain.class);
				nt.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(nt);
				break;
			case R.id.ll_disclaimer:
				v.setPressed(true);
				nt = new Intent(getApplicationContext(),DisclaimerMain.class);
				nt.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(nt);
				break;
			case R.id.ll_datenschutz:
				v.setPressed(true);
				nt = new Intent(getApplicationContext(),DatenschutzMain.class);
				nt.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(nt);
				break;
			case R.id.btn_geri:
				onBackPressed();
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Needs setContentView to have run, since each id is looked up in the current layout and a
	 * missing one would make setOnClickListener throw a NullPointerException.
	 */
	private void setListeners(){

		ll_krankheitsbericht = (LinearLayout)findViewById(R.id.ll_krankheitsbericht);
		ll_krankheitsbericht.setOnClickListener(onClickListener);
		
		ll_lexikon = (LinearLayout)findViewById(R.id.ll_lexikon);
		ll_lexikon.setOnClickListener(onClickListener);
		
		ll_disclaimer = (LinearLayout)findViewById(R.id.ll_disclaimer);
		ll_disclaimer.setOnClickListener(onClickListener);
		
		ll_datenschutz = (LinearLayout)findViewById(R.id.ll_datenschutz);
		ll_datenschutz.setOnClickListener(onClickListener);
		
		btn_geri = (Button)findViewById(R.id.btn_geri);
		btn_geri.setOnClickListener(onClickListener);
	}

}
