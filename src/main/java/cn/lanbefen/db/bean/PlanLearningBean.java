/*
 * ORMLite entity for the PlanLearning table, adding a database-generated _id key and an integer
 * isUpload column to the inherited plan fields.
 */
package cn.lanbefen.db.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import cn.lanbefen.riding.net.bean.PlanLearning;

@SuppressWarnings("serial")
@DatabaseTable(tableName = "PlanLearning")
public class PlanLearningBean extends PlanLearning{
	@DatabaseField(generatedId = true)
	public int _id;
	
	@DatabaseField
	public int isUpload; //是否上傳到雲後臺

}
