/*
 * Stores one remembered device address per device type in the app's private SharedPreferences
 * file, which is named after the package, using the device's string form plus "AUTOMAC" as the
 * key.
 */
package tv.lanbefen.blemodule.manager;

import android.content.Context;
import android.content.SharedPreferences;

import tv.lanbefen.blemodule.type.CPDevice;

public class CPAddressManager {
	private static String AUTOMAC = "AUTOMAC";

	public static void setAutoAddress(Context context, CPDevice device, String address) {
		SharedPreferences sp = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString(device + AUTOMAC, address);
		// commit writes synchronously and blocks until the value is saved.
		editor.commit();
	}

	public static String getAutoAddress(Context context, CPDevice device) {
		SharedPreferences sp = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
		String result = sp.getString(device + AUTOMAC, "");
		// A stored empty string and a missing key both come back as null, so callers only need a
		// null check.
		if (result.length() <= 0) result = null;
		return result;
	}
}
