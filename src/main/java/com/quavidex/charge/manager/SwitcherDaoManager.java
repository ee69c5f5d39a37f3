/*
 * Wraps a greenDAO session over the SQLite file "switcher.db" to load, look up, insert and update
 * SwitcherBean rows through one shared instance. initSwitcherDao must run before the other methods
 * do anything: until then daoSession is null, so the queries return a new empty list and the
 * writes are silently skipped.
 */
package com.quavidex.charge.manager;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.quavidex.charge.bean.SwitcherBean;
import com.quavidex.prouser.greendao.DaoMaster;
import com.quavidex.prouser.greendao.DaoSession;

import java.util.ArrayList;
import java.util.List;

public class SwitcherDaoManager {

    private volatile static SwitcherDaoManager instance;
    private DaoSession daoSession;

    public static SwitcherDaoManager getInstance() {
        if (instance == null) {
            instance = new SwitcherDaoManager();
        }

        return instance;
    }

    public void initSwitcherDao(Context context) {

        DaoMaster.DevOpenHelper message = new DaoMaster.DevOpenHelper(context, "switcher.db");
        SQLiteDatabase db = message.getWritableDatabase();
        DaoMaster daoMaster = new DaoMaster(db);
        daoSession = daoMaster.newSession();
    }

    public List<SwitcherBean> querySwitchers() {

        if (daoSession == null) {
            return new ArrayList<>();
        }

        return daoSession.loadAll(SwitcherBean.class);
    }

    public List<SwitcherBean> querySwitcher(long id) {

        if (daoSession == null) {
            return new ArrayList<>();
        }

        // The id is passed as its decimal string, the single bind argument for the raw where
        // clause; the result is a list, empty when no row matches.
        return daoSession.queryRaw(SwitcherBean.class, "where id = ?", id + "");
    }

    public void insertSwitcher(SwitcherBean bean) {
        if (daoSession == null) {
            return;
        }
        daoSession.getSwitcherBeanDao().insert(bean);
    }

    public void updateSwitcher(SwitcherBean bean) {
        if (daoSession == null) {
            return;
        }
        daoSession.update(bean);
    }

}
