/*
 * ORMLite entity for the SportDataDown table; it extends the inherited detail record with a
 * generated key and integer userId, characterId and isUpload columns.
 */
package cn.lanbefen.db.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import cn.lanbefen.riding.net.bean.SportDetail;

@DatabaseTable(tableName = "SportDataDown")
public class SportDataBean extends SportDetail {
	
	@DatabaseField(generatedId = true)
	public int _id;
	
	@DatabaseField
	public int userId;
	
	@DatabaseField
	public int  characterId;
	
	@DatabaseField
	public int isUpload; //是否上傳到雲後臺

}
