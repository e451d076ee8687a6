/*
 * ORMLite entity for the PlanChallenge table, adding a database-generated _id key and an integer
 * isUpload column to the inherited plan fields.
 */
package cn.lanbefen.db.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import cn.lanbefen.riding.net.bean.PlanChallenge;

@SuppressWarnings("serial")
@DatabaseTable(tableName = "PlanChallenge")
public class PlanChallengeBean extends PlanChallenge{
	
	@DatabaseField(generatedId = true)
	public int _id;
	
	@DatabaseField
	public int isUpload; //是否上傳到雲後臺

}
