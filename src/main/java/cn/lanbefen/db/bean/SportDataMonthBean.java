/*
 * ORMLite entity for the SportDataMonthDown table: a generated key plus userId, characterId and
 * deviceid columns, with no upload column unlike SportDataBean.
 */
package cn.lanbefen.db.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import cn.lanbefen.riding.net.bean.SportMonthDetail;

@DatabaseTable(tableName = "SportDataMonthDown")
public class SportDataMonthBean extends SportMonthDetail {
	
	@DatabaseField(generatedId = true)
	public int _id;
	
	@DatabaseField
	public int userId;
	
	@DatabaseField
	public int  characterId;
	
	@DatabaseField
	public int  deviceid;

}
