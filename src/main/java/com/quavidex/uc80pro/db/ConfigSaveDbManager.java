/*
 * Wraps the shared greenDAO DaoSession to save, change, remove and look up ConfigSaveBean slot
 * records and ConfigDefaultBean records. One lazily made instance takes the session from
 * DaoSessionManager when it is first built, and every method goes straight to that session.
 * Lookups return the first matching row or null, and each insert and lookup writes a log line.
 */
package com.quavidex.uc80pro.db;

import android.util.Log;

import com.quavidex.charge.manager.DaoSessionManager;
import com.quavidex.prouser.greendao.ConfigDefaultBeanDao;
import com.quavidex.prouser.greendao.ConfigSaveBeanDao;
import com.quavidex.prouser.greendao.DaoSession;

import java.util.List;

public class ConfigSaveDbManager {
    private static volatile ConfigSaveDbManager instance;
    private DaoSession daoSession;

    public static ConfigSaveDbManager getInstance() {
        if (instance == null) {
            instance = new ConfigSaveDbManager();
        }
        return instance;
    }

    /**
     * The session is read once here, so DaoSessionManager must be able to hand one out by the time
     * getInstance is first called.
     */
    private ConfigSaveDbManager(){
        daoSession = DaoSessionManager.getInstance().getDaoSession();
    }

    public void insertConfig(ConfigSaveBean configSaveBean){
        // insertOrReplace returns the row id. A bean whose key already exists overwrites that row
        // instead of adding a new one.
        long l = daoSession.insertOrReplace(configSaveBean);
        Log.e("wch", "insertConfig: "+l );
    }

    public void updateConfig(ConfigSaveBean configSaveBean){
        // update and delete find the stored row by the entity's key, not by mac or by the indexes.
        daoSession.update(configSaveBean);
    }

    public void deleteConfig(ConfigSaveBean configSaveBean){
        daoSession.delete(configSaveBean);
    }

    public ConfigSaveBean queryConfig(String mac,int subDevIndex,int saveIndex){
        List<ConfigSaveBean> list = daoSession.queryBuilder(ConfigSaveBean.class)
                .where(ConfigSaveBeanDao.Properties.Mac.eq(mac))
                .where(ConfigSaveBeanDao.Properties.SubDevIndex.eq(subDevIndex))
                .where(ConfigSaveBeanDao.Properties.SaveIndex.eq(saveIndex))
                .build().list();
        Log.e("wch", "queryConfig: "+list.size() );
        // No match gives null, so callers must check for it. If several rows share mac,
        // subDevIndex and saveIndex, only the first row returned is used.
        if (list.isEmpty()){
            return null;
        }else {
            return list.get(0);
        }
    }

    public void insertConfigDefault(ConfigDefaultBean configDefaultBean){
        long l = daoSession.insertOrReplace(configDefaultBean);
        Log.e("wch", "insertConfigDefault: "+ l);
    }

    public void updateConfigDefault(ConfigDefaultBean configDefaultBean){
        daoSession.update(configDefaultBean);
    }

    public void deleteConfigDefault(ConfigDefaultBean configDefaultBean){
        daoSession.delete(configDefaultBean);
    }


    public ConfigDefaultBean queryConfigDefault(String mac,int subDevIndex){
        List<ConfigDefaultBean> list = daoSession.queryBuilder(ConfigDefaultBean.class)
                .where(ConfigDefaultBeanDao.Properties.Mac.eq(mac))
                .where(ConfigDefaultBeanDao.Properties.SubDevIndex.eq(subDevIndex))
                .build().list();
        Log.e("wch", "queryConfigDefault: "+list.size() );
        // Same rule as queryConfig: null when nothing matches, and the first row when several do.
        if (list.isEmpty()){
            return null;
        }else {
            return list.get(0);
        }
    }
}
