/*
 * Reads and writes two boolean flags in the app's default shared preferences, each through a
 * static setter and getter pair. Setters commit synchronously, and getters supply a default when a
 * flag was never stored.
 */
package com.orange.dictapicto.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PreferenceUtils {
	
	private static final String PREF_SHOW_DIALOG_LISTEN = "dictapicto_listen_dialog";
	private static final String PREF_ALREADY_LOADED_ARASAAC_CSV = "dictapicto_already_loaded_arasaac_csv";
	
	
	public static void setPrefShowDialogListen(Context context, Boolean showAgain){
		
		SharedPreferences mySharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor editor = mySharedPrefs.edit();
	
		// A null showAgain throws NullPointerException when unboxed to the primitive boolean.
		editor.putBoolean(PREF_SHOW_DIALOG_LISTEN, showAgain);
		// commit() writes the change to storage synchronously before returning.
		editor.commit();
	}
	
	
	public static boolean getPrefShowDialogListen(Context context){
		
		SharedPreferences mySharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
		// Defaults to true, so the dialog flag reads as shown until false is stored.
		return mySharedPrefs.getBoolean(PREF_SHOW_DIALOG_LISTEN, true);
	}
	
	
	public static void setPrefAlreadyLoadedArasaacCsv(Context context, Boolean loaded){
		
		SharedPreferences mySharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor editor = mySharedPrefs.edit();
	
		editor.putBoolean(PREF_ALREADY_LOADED_ARASAAC_CSV, loaded);
		editor.commit();
	}
	
	
	public static boolean getPrefAlreadyLoadedArasaacCsv(Context context){
		
		SharedPreferences mySharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
		// Defaults to false until the setter stores true.
		return mySharedPrefs.getBoolean(PREF_ALREADY_LOADED_ARASAAC_CSV, false);
	}
}
