/*
 * Stores and reads LocalPoiltem rows in a SQLite database named user_msg through greenDAO.
 * getInstance lazily creates one shared instance, which owns a DevOpenHelper. Each read or write
 * method wraps the helper's database in a fresh DaoMaster and DaoSession, so no session or
 * identity cache outlives a call. insertUserMax5 chains getUserDaoCount, queryUserList, delte and
 * insertUser to cap the table, and getLastOne uses the row count to index into the full list.
 */
package xiang.ai.chen.ww.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

import xiang.ai.chen.ww.entry.DaoMaster;
import xiang.ai.chen.ww.entry.DaoSession;
import xiang.ai.chen.ww.entry.LocalPoiltem;
import xiang.ai.chen.ww.entry.LocalPoiltemDao;

/**
 * <p>
 * 数据库管理类
 * </p>
 */

public class DBManager {
    private static final String dbName = "user_msg";
    private static DBManager mInstance;
    private Context context;
    private DaoMaster.DevOpenHelper openHelper;



    public DBManager(Context context) {
        this.context = context;
        openHelper = new DaoMaster.DevOpenHelper(context, dbName, null);
    }

    public static DBManager getInstance(Context context) {
        // Checked twice: the outer test skips locking once the instance exists, and the inner test
        // keeps two threads that both saw null from each building one; the first caller's Context
        // is the one kept.
        if (mInstance == null) {
            synchronized (DBManager.class) {
                if (mInstance == null) {
                    mInstance = new DBManager(context);
                }
            }
        }
        return mInstance;
    }

    /**
     * 获取可读数据库
     */
    private SQLiteDatabase getReadableDatabase() {
        if (openHelper == null) {
            openHelper = new DaoMaster.DevOpenHelper(context, dbName, null);
        }
        return openHelper.getReadableDatabase();
    }

    /**
     * 获取可写数据库
     */
    private SQLiteDatabase getWritableDatabase() {
        if (openHelper == null) {
            openHelper = new DaoMaster.DevOpenHelper(context, dbName, null);
        }
        return openHelper.getWritableDatabase();
    }

    /**
     * 插入一条记录
     *
     * @param user
     */
    public void insertUser(LocalPoiltem user) {
        DaoMaster daoMaster = new DaoMaster(getWritableDatabase());
        DaoSession daoSession = daoMaster.newSession();
        LocalPoiltemDao userDao = daoSession.getLocalPoiltemDao();
        userDao.insert(user);
    }

    /**
     * 最多保留5条记录，满了先删除最早的一条再插入
     */
    public void insertUserMax5(LocalPoiltem user) {
        // Counts before inserting. With 5 stored rows, one is deleted and the new one is added,
        // leaving 5. The row deleted is index 0 of queryUserList's result, which is built with no
        // ordering. Only one row is removed even if the count is above 5.
        if (getUserDaoCount() >= 5) {
            delte(queryUserList().get(0));
        }
        insertUser(user);
    }


    /**
     * 查询用户列表
     *
     * @return
     */
    public List<LocalPoiltem> queryUserList() {
        DaoMaster daoMaster = new DaoMaster(getReadableDatabase());
        DaoSession daoSession = daoMaster.newSession();
        QueryBuilder<LocalPoiltem> queryBuilder = daoSession.getLocalPoiltemDao().queryBuilder();
        return queryBuilder.list();
    }

    /**
     * 删除条目
     *
     * @param localPoiltem
     */
    public void delte(LocalPoiltem localPoiltem) {
        DaoMaster daoMaster = new DaoMaster(getReadableDatabase());
        DaoSession daoSession = daoMaster.newSession();
        LocalPoiltemDao userDao = daoSession.getLocalPoiltemDao();
        userDao.delete(localPoiltem);
    }

    public LocalPoiltem getLastOne() {
        DaoMaster daoMaster = new DaoMaster(getReadableDatabase());
        DaoSession daoSession = daoMaster.newSession();
        daoSession.getLocalPoiltemDao();

        QueryBuilder<LocalPoiltem> queryBuilder = daoSession.getLocalPoiltemDao().queryBuilder();
        // Count and list are two separate queries. With 3 rows this returns list element 2. With
        // no rows the index is -1 and List.get throws IndexOutOfBoundsException.
        return queryBuilder.list().get((int) (queryBuilder.count() - 1));
    }

    public Long getUserDaoCount() {
        DaoMaster daoMaster = new DaoMaster(getReadableDatabase());
        DaoSession daoSession = daoMaster.newSession();
        daoSession.getLocalPoiltemDao();

        QueryBuilder<LocalPoiltem> queryBuilder = daoSession.getLocalPoiltemDao().queryBuilder();
        return queryBuilder.count();
    }

}
