/*
 * Keeps one lazily created instance that owns a single DaoSession for the app's database file.
 * init must run before getDaoSession or any async method, because mDaoSession stays null until
 * then and newAsyncSession uses it directly. Each insert, update or delete call starts its own
 * AsyncSession. It attaches a main-thread listener that turns the operation's outcome into one
 * DbCallBack call, then queues the operation so it runs off the calling thread.
 */
package com.evlalor.xkdoctor.greendaomanage;

import android.content.Context;

import com.evlalor.xkdoctor.greendao.gen.DaoMaster;
import com.evlalor.xkdoctor.greendao.gen.DaoSession;

import org.greenrobot.greendao.async.AsyncOperation;
import org.greenrobot.greendao.async.AsyncOperationListener;
import org.greenrobot.greendao.async.AsyncSession;

import java.util.List;

/**
 * greenDAO数据库管理：MyApplication中init打开数据库，之后通过getDaoSession取各表的Dao；
 * 异步增删改在后台线程执行，结果在主线程回调DbCallBack
 */
public class GreenDaoManager {

    /**
     * File name of the database opened by init. Changing it opens a different, empty database.
     */
    private static final String DB_NAME = "xkdoctor.db";

    private static GreenDaoManager instance;

    private DaoSession mDaoSession;

    private GreenDaoManager() {
    }

    /**
     * synchronized, so two threads calling this for the first time cannot create two managers.
     */
    public static synchronized GreenDaoManager getInstance() {
        if (instance == null)
            instance = new GreenDaoManager();
        return instance;
    }

    /**
     * 打开（不存在则创建）数据库
     */
    public void init(Context context) {
        // The application context is passed instead of the caller's context, so the helper does
        // not keep an Activity alive. getWritableDb opens the file, creating it if it does not
        // exist.
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context.getApplicationContext(), DB_NAME);
        mDaoSession = new DaoMaster(helper.getWritableDb()).newSession();
    }

    public DaoSession getDaoSession() {
        return mDaoSession;
    }

    /**
     * 异步单条插入；已存在（主键相同）的记录被替换
     */
    public <T> void insertAsyncSingle(T entity, DbCallBack callBack) {
        // insertOrReplace means a second insert with the same recId overwrites the earlier row
        // instead of failing.
        newAsyncSession(callBack).insertOrReplace(entity);
    }

    /**
     * 异步批量插入（一个事务）；已存在的记录被替换
     */
    public <T> void insertAsyncBatch(Class<T> cls, List<T> entities, DbCallBack callBack) {
        // cls tells the async session which DAO to use, because the list alone does not carry its
        // element type at runtime.
        newAsyncSession(callBack).insertOrReplaceInTx(cls, entities);
    }

    /**
     * 异步单条更新（按主键）
     */
    public <T> void updateAsyncSingle(T entity, DbCallBack callBack) {
        newAsyncSession(callBack).update(entity);
    }

    /**
     * 异步批量更新（一个事务）
     */
    public <T> void updateAsyncBatch(Class<T> cls, List<T> entities, DbCallBack callBack) {
        newAsyncSession(callBack).updateInTx(cls, entities);
    }

    /**
     * 异步单条删除（按主键）
     */
    public <T> void deleteAsyncSingle(T entity, DbCallBack callBack) {
        newAsyncSession(callBack).delete(entity);
    }

    /**
     * A fresh session per call keeps each listener tied to exactly one operation, so results of
     * concurrent calls do not reach the wrong callback.
     */
    private AsyncSession newAsyncSession(final DbCallBack callBack) {
        AsyncSession asyncSession = mDaoSession.startAsyncSession();
        asyncSession.setListenerMainThread(new AsyncOperationListener() {
            @Override
            public void onAsyncOperationCompleted(AsyncOperation operation) {
                // A null callBack is allowed: the operation still runs and its result is dropped.
                if (callBack == null)
                    return;
                // Any operation that did not complete successfully, including one that threw, goes
                // to doDbFailed.
                if (operation.isCompletedSucessfully())
                    callBack.doDbSuccess();
                else
                    callBack.doDbFailed();
            }
        });
        return asyncSession;
    }
}
