/*
 * Static mutable strings that hold state shared across screens. Only foto_or_video has a starting
 * value, "foto".
 */
package com.jalnenor.TiergesundheitMobil;

public class Global {

	public static String cat_value;
	public static String id_location_main;
	public static String objectName_location_main;
	public static String foto_or_video = "foto";
	public static String bilddokumenttation;
	public static String nodeId;

}
