/*
 * Shows one gallery entry, chosen by its index in the shared LexiconDetailsInfo.galleryArray, as
 * an image with a caption. If the entry has a video value, tapping the image opens VideoPlayer2
 * with the first part of that value. newInstance stores the index in the arguments, onCreate
 * copies it into position, and only then does onCreateView index the array.
 */
package com.jalnenor.TiergesundheitMobil.LexikonDetailsInfo;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.jalnenor.TiergesundheitMobil.LazyLoading.ImageLoader;
import com.jalnenor.TiergesundheitMobil.R;

public class Manset_1 extends Fragment implements View.OnClickListener {
  LinearLayout ll = null;
  int position;
  ImageView image_manset = null;
  ImageLoader imageLoader = null;
  TextView title = null;
  VideoView video_player;
  /**
   * Factory that stores the gallery index under the "element" key, which is the key onCreate reads
   * back.
   */
  public static Manset_1 newInstance(int position) {
    Manset_1 myFragment = new Manset_1();

    Bundle args = new Bundle();
    args.putInt("element", position);
    myFragment.setArguments(args);

    return myFragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Bundle args = getArguments();
    if (args != null) {
      Log.v("rrr", "element= " + args.getInt("element"));
      // If no arguments were set, position keeps its default 0, so the first gallery entry is
      // shown.
      position = args.getInt("element");
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater,
      ViewGroup container, Bundle savedInstanceState) {
    // With no parent container no view is inflated and the fragment shows nothing.
    if (container == null) {
      return null;
    }
    ll = (LinearLayout) inflater.inflate(R.layout.manset_1, container,  false);
    image_manset = (ImageView) ll.findViewById(R.id.image_manset);
    video_player = (VideoView) ll.findViewById(R.id.video_player);
    title = (TextView) ll.findViewById(R.id.title);
    // A null video value means a plain photo: only the image and its text are shown, and no click
    // handler is attached.
    if (LexiconDetailsInfo.galleryArray.get(position).video_video_value == null) {
      imageLoader = new ImageLoader(getActivity());
      imageLoader.DisplayImage(LexiconDetailsInfo.galleryArray.get(position).gallery_image_bild_value, image_manset);
      title.setText(LexiconDetailsInfo.galleryArray.get(position).getGallery_image_text_value());
    } else {
      title.setText(LexiconDetailsInfo.galleryArray.get(position).getVideo_bild_text_value());
      imageLoader = new ImageLoader(getActivity());
      imageLoader.DisplayImage(LexiconDetailsInfo.galleryArray.get(position).getGallery_image_bild_value(), image_manset);      
      // Only video entries become clickable, so onClick runs only for entries with a non-null
      // video value.
      image_manset.setOnClickListener(this);
    }
    return ll;
  }

  @Override
  public void onClick(View v) {
	  Intent i = new Intent(getActivity().getApplicationContext(), VideoPlayer2.class);
    // Only the first '|'-separated part is passed on; for example, "a.mp4|b" sends "a.mp4".
    i.putExtra("url", LexiconDetailsInfo.galleryArray.get(position).getVideo_video_value().split("\\|")[0]);
    startActivity(i);    
  }
}
