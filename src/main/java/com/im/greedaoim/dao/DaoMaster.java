/*
 * Ties the six DAOs to one SQLite schema at version 35. The static createAllTables and
 * dropAllTables methods run each DAO's table SQL in turn. The constructor registers each DAO class
 * so that the base class builds the config map that newSession passes to DaoSession. OpenHelper
 * creates the tables when a database file is first opened. DevOpenHelper handles any version
 * change by dropping every table and creating it again, which discards all stored rows.
 * newDevSession chains these steps: it opens a writable database through DevOpenHelper, wraps it
 * in a DaoMaster and opens a session.
 */
package com.im.greedaoim.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to both helper constructors. When it differs from the version stored in an existing
     * database file, the helper runs onUpgrade, and for DevOpenHelper that means all data is
     * dropped.
     */
    public static final int SCHEMA_VERSION = 35;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        DialogueListBeanDao.createTable(db, ifNotExists);
        DialogueUserBeanDao.createTable(db, ifNotExists);
        MessageListBeanDao.createTable(db, ifNotExists);
        MSGgetBoxListBeanDao.createTable(db, ifNotExists);
        MSGoffsetBeanDao.createTable(db, ifNotExists);
        MSGpullPushListBeanDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        DialogueListBeanDao.dropTable(db, ifExists);
        DialogueUserBeanDao.dropTable(db, ifExists);
        MessageListBeanDao.dropTable(db, ifExists);
        MSGgetBoxListBeanDao.dropTable(db, ifExists);
        MSGoffsetBeanDao.dropTable(db, ifExists);
        MSGpullPushListBeanDao.dropTable(db, ifExists);
    }

    /**
     * WARNING: Drops all table on Upgrade! Use only during development.
     * Convenience method using a {@link DevOpenHelper}.
     */
    public static DaoSession newDevSession(Context context, String name) {
        // getWritableDb runs onCreate or onUpgrade as needed, so the tables exist before the
        // session is built.
        Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }

    public DaoMaster(SQLiteDatabase db) {
        // Wraps a raw Android database in greenDAO's Database interface so both constructors share
        // one registration path.
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Each registered class gets a DaoConfig in daoConfigMap. DaoSession looks configs up by
        // these classes and calls clone on the result, so a DAO missing here fails with a
        // NullPointerException when a session is created.
        registerDaoClass(DialogueListBeanDao.class);
        registerDaoClass(DialogueUserBeanDao.class);
        registerDaoClass(MessageListBeanDao.class);
        registerDaoClass(MSGgetBoxListBeanDao.class);
        registerDaoClass(MSGoffsetBeanDao.class);
        registerDaoClass(MSGpullPushListBeanDao.class);
    }

    @Override
    public DaoSession newSession() {
        // Session scope means entities loaded through this session are cached by key inside it.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)} -
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // Passes false because onCreate runs only for a new database, so an existing table at
            // this point is an error, not something to skip.
            createAllTables(db, false);
        }
    }

    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // IF EXISTS lets the upgrade succeed even when some table is absent. onCreate then
            // creates all six tables again, empty.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

}
