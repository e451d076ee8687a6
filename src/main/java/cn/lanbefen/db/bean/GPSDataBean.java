/*
 * ORMLite entity for the GPSDataDown table, adding a generated integer key and a sportDataId
 * column to the inherited point type.
 */
package cn.lanbefen.db.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import cn.lanbefen.riding.net.bean.GPSPoint;

@SuppressWarnings("serial")
@DatabaseTable(tableName = "GPSDataDown")
public class GPSDataBean extends GPSPoint{

	@DatabaseField(generatedId = true)
	public int _id;
	
	@DatabaseField
	public int sportDataId;

}
