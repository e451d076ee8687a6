/*
 * Manages a local SQLite database through ORMLite. onCreate builds one table for each of
 * UserSport, UserMap and PlayerBadge, and onUpgrade drops all three and rebuilds them. The getters
 * hand out RuntimeExceptionDao objects, which are created on first request and cached in fields.
 * close() clears those caches, so the next getter call after closing asks the helper for a new
 * DAO. Callers reach the data only through these getters and get unchecked exceptions instead of
 * SQLException.
 */
package cn.lanbefen.riding.activity.sportactivity.livesport.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import cn.lanbefen.riding.activity.sportactivity.livesport.bean.PlayerBadge;
import cn.lanbefen.riding.activity.sportactivity.livesport.bean.UserMap;
import cn.lanbefen.riding.activity.sportactivity.livesport.bean.UserSport;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

/**
 * 数据库操作类，主要负责创建表，更新表和获取dao对象
 */
public class DBHelper extends OrmLiteSqliteOpenHelper {

    private static final String DATABASE_NAME="coolplaygame.db";

    /**
     * Passed to the open helper; raising it makes Android call onUpgrade on an existing database,
     * which deletes every stored row in these tables.
     */
    private static final int DATABASE_VERSION=1;

    private RuntimeExceptionDao<UserSport,Integer> userSportRuntimeDao;
    private RuntimeExceptionDao<UserMap,Integer> userMapRuntimeDao;
    private RuntimeExceptionDao<PlayerBadge,Integer> playerBadgeRuntimeDao;

    public DBHelper(Context context) {
        super(context, DATABASE_NAME,null,DATABASE_VERSION);
    }
    // 创建所有模型类对应的表
    @Override
    public void onCreate(SQLiteDatabase db, ConnectionSource connectionSource) {
        // SQLException is rethrown as RuntimeException, so a failed table creation reaches whoever
        // opened the database.
        try {
            Log.i(DBHelper.class.getName(), "onCreate");
            TableUtils.createTable(connectionSource,UserSport.class);
            TableUtils.createTable(connectionSource,UserMap.class);
            TableUtils.createTable(connectionSource,PlayerBadge.class);

        } catch (SQLException e) {

            throw new RuntimeException(e);
        }
    }

    // 删除旧表后重新创建
    @Override
    public void onUpgrade(SQLiteDatabase db, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            Log.i(DBHelper.class.getName(), "onUpgrade");
            // The true flag ignores errors, so a table that does not exist does not stop the
            // upgrade; rows are discarded, not migrated.
            TableUtils.dropTable(connectionSource, UserSport.class, true);
            TableUtils.dropTable(connectionSource, UserMap.class, true);
            TableUtils.dropTable(connectionSource, PlayerBadge.class, true);
            // Rebuilds the tables from the current class definitions once all three drops are
            // done.
            onCreate(db,connectionSource);
        } catch (SQLException e) {
            Log.e(DBHelper.class.getName(), "Can't drop databases", e);
            throw new RuntimeException(e);
        }
    }

    //获取模型类的runtimedao
    public RuntimeExceptionDao<UserSport,Integer> getUserSportRuntimeDao(){
        // Built on the first request and then reused until close() sets the field back to null.
        if(userSportRuntimeDao==null){
            userSportRuntimeDao=getRuntimeExceptionDao(UserSport.class);
        }
        return userSportRuntimeDao;
    }
    public RuntimeExceptionDao<UserMap,Integer> getUserMapRuntimeDao(){
        if(userMapRuntimeDao==null){
            userMapRuntimeDao=getRuntimeExceptionDao(UserMap.class);
        }
        return userMapRuntimeDao;
    }
    public RuntimeExceptionDao<PlayerBadge,Integer> getPlayerBadgeRuntimeDao(){
        if(playerBadgeRuntimeDao==null){
            playerBadgeRuntimeDao=getRuntimeExceptionDao(PlayerBadge.class);
        }
        return playerBadgeRuntimeDao;
    }


    @Override
    public void close(){
        super.close();
        // Nulling the cached DAOs makes each getter build a new one on its next call instead of
        // returning one obtained before close.
        userSportRuntimeDao=null;
        userMapRuntimeDao=null;
        playerBadgeRuntimeDao=null;
    }

}
