/*
 * Shows a saved photo, image5.jpg, from the "tappbayer" folder on external storage as a page
 * fragment, scaled to a width of 240 pixels. onCreateView inflates the page layout, asks
 * getTempFile for the file path, and decodes and scales the bitmap only if the file exists.
 */
package com.jalnenor.TiergesundheitMobil.SendFoto;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jalnenor.TiergesundheitMobil.R;

import java.io.File;

public class ViewPagerAddFotto4 extends Fragment {

	LinearLayout ll=null;
	ImageView iv_image;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// With no parent container the fragment returns no view, so nothing is inflated or
		// decoded.
		if (container == null) {
			return null;
		}	

		ll = (LinearLayout) inflater.inflate(R.layout.view_pager_addfotto, container, false);

		iv_image=(ImageView) ll.findViewById(R.id.iv_image);
		File imgFile = getTempFile("image5.jpg");
		// When the file is missing, the ImageView keeps whatever the layout gives it.
		if(imgFile.exists()){
			Bitmap myBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
			// If decoding fails, myBitmap is null and the ImageView is cleared.
			if(myBitmap!=null){
				int h=myBitmap.getHeight();
				int w=myBitmap.getWidth();
				// Width is fixed at 240 and height is 240*h/w in integer math, e.g. a 1600x1200
				// photo becomes 240x180.
				int h_new =  240 *h/w ; 
				myBitmap = Bitmap.createScaledBitmap(myBitmap, 240, h_new,true);
			}
			
			iv_image.setImageBitmap(myBitmap);
		} 

		return ll;
	}
	
	/**
	 * Returns a path inside the "tappbayer" folder at the external storage root and creates that
	 * folder with mkdir if needed; the returned file itself may not exist yet.
	 */
	private File getTempFile(String filename) {

		
		File path = new File(Environment.getExternalStorageDirectory(), "tappbayer");
		if (!path.exists()) {
			path.mkdir();
		}
		return new File(path, filename);
	}

}
