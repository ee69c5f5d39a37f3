/*
 * Defines the greenDAO schema for five entity DAOs and opens sessions on it. The static helpers
 * create or drop each DAO's table in the same fixed order. The constructor wraps a platform
 * SQLiteDatabase and registers the same five DAO classes, which fills daoConfigMap. newSession
 * passes that map to a DaoSession with the chosen identity scope. DevOpenHelper ties these steps
 * to the open-helper lifecycle: a new database gets every table, and an upgrade drops every table
 * and recreates it, so stored rows are lost.
 */
package com.quavidex.prouser.greendao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 1): knows all five DAOs and creates their tables.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to both the master and DevOpenHelper, so raising it makes the helper run onUpgrade,
     * which drops and recreates every table.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        DeviceBeanDao.createTable(db, ifNotExists);
        SwitcherBeanDao.createTable(db, ifNotExists);
        TestDeviceDao.createTable(db, ifNotExists);
        ConfigDefaultBeanDao.createTable(db, ifNotExists);
        ConfigSaveBeanDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        DeviceBeanDao.dropTable(db, ifExists);
        SwitcherBeanDao.dropTable(db, ifExists);
        TestDeviceDao.dropTable(db, ifExists);
        ConfigDefaultBeanDao.dropTable(db, ifExists);
        ConfigSaveBeanDao.dropTable(db, ifExists);
    }

    public DaoMaster(SQLiteDatabase db) {
        super(new StandardDatabase(db), SCHEMA_VERSION);
        registerDaoClass(DeviceBeanDao.class);
        registerDaoClass(SwitcherBeanDao.class);
        registerDaoClass(TestDeviceDao.class);
        registerDaoClass(ConfigDefaultBeanDao.class);
        registerDaoClass(ConfigSaveBeanDao.class);
    }

    public DaoSession newSession() {
        // Session scope means that, within one session, loading the same key twice returns the
        // same entity object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /** WARNING: Drops all tables on upgrade! */
    public static class DevOpenHelper extends DatabaseOpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            createAllTables(db, false);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // ifExists is true so that a table absent from the old schema does not make the drop
            // fail before onCreate runs.
            dropAllTables(db, true);
            onCreate(db);
        }
    }
}
