/*
 * Owns the app's SQLite database through ORMLite. On first creation it builds one table for each
 * of nine entity classes, and on a version increase it drops them all and builds them again, so
 * stored rows are lost. Callers get typed DAOs from the getters, each creating its DAO on first
 * call and caching it in a field here. onCreate logs exceptions rather than throwing them, and
 * dropAllTables reports failure only through a false result.
 */
package cn.lanbefen.db.model;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import cn.lanbefen.db.bean.GPSDataBean;
import cn.lanbefen.db.bean.PlanChallengeBean;
import cn.lanbefen.db.bean.PlanKeepBean;
import cn.lanbefen.db.bean.PlanLearningBean;
import cn.lanbefen.db.bean.PlanShapingBean;
import cn.lanbefen.db.bean.PlanSlimmingBean;
import cn.lanbefen.db.bean.PlanTalentBean;
import cn.lanbefen.db.bean.SportDataBean;
import cn.lanbefen.db.bean.SportDataMonthBean;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import tv.lanbefen.utils.LogUtil;

public class DBHelper extends OrmLiteSqliteOpenHelper{
	
	private static final String DBNAME = "RIDING.DB";
    /**
     * Raising this makes the platform call onUpgrade on the next open, which here wipes and
     * recreates every table.
     */
    private static final int DBVERSION = 1;
	
	/**
	 * DAO caches, each null until its getter first succeeds; there is one for each table built in
	 * onCreate.
	 */
	private Dao<SportDataBean , Integer> sportDataDao = null;
	private Dao<SportDataMonthBean , Integer> sportDataMonthDao = null;
	private Dao<GPSDataBean , Integer> gpsDataDao = null;
	
	private Dao<PlanChallengeBean,Integer> planChallengeDao = null;
	private Dao<PlanKeepBean,Integer> planKeepDao = null;
	private Dao<PlanLearningBean,Integer> planLearningDao = null;
	private Dao<PlanSlimmingBean,Integer> planSlimmingDao = null;
	private Dao<PlanShapingBean,Integer> planShapingDao = null;
	private Dao<PlanTalentBean, Integer> planTalentDao = null;
	 

    public DBHelper(Context context){
    	super(context, DBNAME, null,DBVERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase,
                         ConnectionSource connectionSource) {
    	
    	LogUtil.log("----------------------------創建數據表");
        try {
            // Tables that already exist are skipped, so running this again after onUpgrade or a
            // partial failure only adds the missing ones.
            TableUtils.createTableIfNotExists(connectionSource, SportDataBean.class);
            TableUtils.createTableIfNotExists(connectionSource, SportDataMonthBean.class);
            TableUtils.createTableIfNotExists(connectionSource, GPSDataBean.class);
            
            TableUtils.createTableIfNotExists(connectionSource, PlanChallengeBean.class);
            TableUtils.createTableIfNotExists(connectionSource, PlanKeepBean.class);
            TableUtils.createTableIfNotExists(connectionSource, PlanLearningBean.class);
            TableUtils.createTableIfNotExists(connectionSource, PlanSlimmingBean.class);
            TableUtils.createTableIfNotExists(connectionSource, PlanShapingBean.class);
            TableUtils.createTableIfNotExists(connectionSource, PlanTalentBean.class);
            
           
        } catch (Exception e) {
            // The first exception skips every table after it in the list, and it is only logged.
            LogUtil.error(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase,
                          ConnectionSource connectionSource, int oldVersion, int newVersion) {
        // Only a higher version rebuilds. For example, going from installed version 1 to DBVERSION
        // 2 drops all nine tables and creates them again, with no migration of rows.
        if(oldVersion < newVersion){
        	dropAllTables(connectionSource);
        	// This is the one-argument onCreate of the ORMLite base class, which goes on to the
        	// two-argument onCreate above; it runs even when dropAllTables returned false.
        	this.onCreate(sqLiteDatabase);
        }
    }
    
	/**
	 * Drops the same nine tables onCreate builds, in the same order, and returns false if any drop
	 * threw, leaving the later tables in place.
	 */
	public boolean dropAllTables(ConnectionSource connectionSource){
        boolean result = true;
        LogUtil.log("----------------------------銷燬數據表");
        try {
            // Passing true ignores errors such as a missing table, so dropping a fresh or
            // half-built schema goes on.
            TableUtils.dropTable(connectionSource, SportDataBean.class, true);
            TableUtils.dropTable(connectionSource, SportDataMonthBean.class, true);
            TableUtils.dropTable(connectionSource, GPSDataBean.class, true);
            
            TableUtils.dropTable(connectionSource, PlanChallengeBean.class, true);
            TableUtils.dropTable(connectionSource, PlanKeepBean.class, true);
            TableUtils.dropTable(connectionSource, PlanLearningBean.class, true);
            TableUtils.dropTable(connectionSource, PlanSlimmingBean.class, true);
            TableUtils.dropTable(connectionSource, PlanShapingBean.class, true);
            TableUtils.dropTable(connectionSource, PlanTalentBean.class, true);
            
        } catch (Exception e) {
            LogUtil.error(e);
            result = false;
        }
        return result;
    }
	
	/**
	 * Fetches the DAO from the ORMLite base class once and reuses it after that. If getDao throws,
	 * the field stays null and the next call tries again; the getters below follow the same
	 * pattern.
	 */
	public Dao<SportDataBean , Integer> getSportDataDao() throws Exception{
		if(sportDataDao == null){
			sportDataDao = getDao(SportDataBean.class);
		}
		
		return sportDataDao;
	}
	
	public Dao<SportDataMonthBean , Integer> getSportDataMonthDao() throws Exception{
		if(sportDataMonthDao == null){
			sportDataMonthDao = getDao(SportDataMonthBean.class);
		}
		
		return sportDataMonthDao;
	}
	
	public Dao<GPSDataBean , Integer> getGpsDataDao() throws Exception{
		if(gpsDataDao == null){
			gpsDataDao = getDao(GPSDataBean.class);
		}
		
		return gpsDataDao;
	}
	
	public Dao<PlanChallengeBean,Integer> getPlanChallengeDao() throws Exception{
		if(planChallengeDao == null){
			planChallengeDao = getDao(PlanChallengeBean.class);
		}
		
		return planChallengeDao;
	}
	
	public Dao<PlanKeepBean,Integer> getPlanKeepDao() throws Exception{
		if(planKeepDao == null){
			planKeepDao = getDao(PlanKeepBean.class);
		}
		
		return planKeepDao;
	}
	
	public Dao<PlanLearningBean,Integer> getPlanLearningDao() throws Exception{
		if(planLearningDao == null){
			planLearningDao = getDao(PlanLearningBean.class);
		}
		
		return planLearningDao;
	}
	
	public Dao<PlanSlimmingBean,Integer> getPlanSlimmingDao() throws Exception{
		if(planSlimmingDao == null){
			planSlimmingDao = getDao(PlanSlimmingBean.class);
		}
		
		return planSlimmingDao;
	}
	
	public Dao<PlanShapingBean,Integer> getPlanShapingDao() throws Exception{
		if(planShapingDao == null){
			planShapingDao = getDao(PlanShapingBean.class);
		}
		
		return planShapingDao;
	}
	
	/**
	 * Same lazy caching as the other getters, for the PlanTalent table.
	 */
	public Dao<PlanTalentBean, Integer> getPlanTalentDao() throws Exception{
		if(planTalentDao == null){
			planTalentDao = getDao(PlanTalentBean.class);
		}
		
		return planTalentDao;
	}
	

}
