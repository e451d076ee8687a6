/*
 * A single coordinate pair held as text; both fields are ORMLite columns.
 */
package tv.lanbefen.netmodule.bean;

import com.j256.ormlite.field.DatabaseField;

public class GPSPoint {
	@DatabaseField
	public String longitude;
	@DatabaseField
	public String latitude;
}
