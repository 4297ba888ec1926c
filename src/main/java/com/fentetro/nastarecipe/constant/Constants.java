/*
 * Holds shared string constants. TABLE_NAME is RECIPE_TYPE itself, so the recipe table is named
 * after the recipe type.
 */
package com.fentetro.nastarecipe.constant;

public class Constants {

	public static final String RECIPE_TYPE = "hindi";
	public static final String TABLE_NAME = RECIPE_TYPE;
	public static final String DEV_ID = "sampledevstudio";

	public static final String KEY_LAST_UPDATE_TIME = "last_update_time";
	public static final String KEY_ENABLE_NOTIFICATION = "enable_notification";
}
