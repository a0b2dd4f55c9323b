/*
 * A pager page for the third slot: it shows image3.jpg from the "tappbayer" folder, scaled to 240
 * pixels wide with the height kept in proportion. SendFoto adds it once number reaches 3.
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

public class ViewPagerAddFotto2 extends Fragment {
	LinearLayout ll = null;
	ImageView iv_image;

	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		// No container means no view is inflated.
		if (container == null) {
			return null;
		}
		ll = (LinearLayout) inflater.inflate(R.layout.view_pager_addfotto,
				container, false);
		iv_image = (ImageView) ll.findViewById(R.id.iv_image);
		// Slot three always reads image3.jpg; a missing file leaves the layout's image unchanged.
		File imgFile = getTempFile("image3.jpg");
		if (imgFile.exists()) {
			Bitmap myBitmap = BitmapFactory.decodeFile(imgFile
					.getAbsolutePath());
			if (myBitmap != null) {
				// Integer math, multiplying first; for example, 1600x1200 gives 1200*240/1600 =
				// 180.
				int h = myBitmap.getHeight() * 240 / myBitmap.getWidth();
				myBitmap = Bitmap.createScaledBitmap(myBitmap, 240, h, true);
			}
			// If decoding returned null, the image view is cleared.
			iv_image.setImageBitmap(myBitmap);
		}

		return ll;
	}

	/**
	 * Creates the shared folder if needed and returns the path, whether or not the file exists
	 * yet.
	 */
	private File getTempFile(String filename) {
		File path = new File(Environment.getExternalStorageDirectory(),
				"tappbayer");
		if (!path.exists())
			path.mkdir();
		return new File(path, filename);
	}
}
