/*
 * ORMLite entity for the PlanKeep table: the inherited plan fields plus a generated _id key and an
 * integer isUpload column.
 */
package cn.lanbefen.db.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import cn.lanbefen.riding.net.bean.PlanKeep;

@SuppressWarnings("serial")
@DatabaseTable(tableName = "PlanKeep")
public class PlanKeepBean extends PlanKeep{

	@DatabaseField(generatedId = true)
	public int _id;
	
	@DatabaseField
	public int isUpload; //是否上傳到雲後臺
	
}
