/*
 * Holds one gallery entry of a lexicon page: a video link with caption, or an image link with
 * caption, filled through setters while the listing JSON is parsed.
 */
package com.jalnenor.TiergesundheitMobil.LexikonDetailsInfo;

public class LexiconDetailInfo_Model {

	// video
	String video_video_value;	
 
	public String getVideo_video_value() {
		return video_video_value;
	}

	public void setVideo_video_value(String video_video_value) {
		this.video_video_value = "http://content-host.example/" + video_video_value;
	}

	// video
	String video_bild_text_value;	
	
	
	public String getVideo_bild_text_value() {
		return video_bild_text_value;
	}

	public void setVideo_bild_text_value(String video_bild_text_value) {
		this.video_bild_text_value = video_bild_text_value;
	}

	// gallery_image
	String gallery_image_bild_value;
	
	public String getGallery_image_bild_value() {
		return gallery_image_bild_value;
	}

	public void setGallery_image_bild_value(String gallery_image_bild_value) {
		this.gallery_image_bild_value = "http://content-host.example/" + gallery_image_bild_value;
	}

	String gallery_image_text_value;

	public String getGallery_image_text_value() {
		return gallery_image_text_value;
	}

	public void setGallery_image_text_value(String gallery_image_text_value) {
		this.gallery_image_text_value = gallery_image_text_value;
	}
	
	
}
