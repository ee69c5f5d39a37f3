/*
 * Builds one greenDAO session over a database. For each of the five DAOs it clones the shared
 * config from the map, gives the clone an identity scope of the requested type, constructs the DAO
 * on that clone and registers it under its entity class. Callers reach the DAOs through the
 * getters, and clear() empties every identity scope so that later loads read from the database
 * again.
 */
package com.quavidex.prouser.greendao;

import com.quavidex.charge.bean.DeviceBean;
import com.quavidex.charge.bean.SwitcherBean;
import com.quavidex.charge.bean.TestDevice;
import com.quavidex.uc80pro.db.ConfigDefaultBean;
import com.quavidex.uc80pro.db.ConfigSaveBean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session clones, kept so clear() can reach each DAO's identity scope.
     */
    private final DaoConfig deviceBeanDaoConfig;
    private final DaoConfig switcherBeanDaoConfig;
    private final DaoConfig testDeviceDaoConfig;
    private final DaoConfig configDefaultBeanDaoConfig;
    private final DaoConfig configSaveBeanDaoConfig;

    private final DeviceBeanDao deviceBeanDao;
    private final SwitcherBeanDao switcherBeanDao;
    private final TestDeviceDao testDeviceDao;
    private final ConfigDefaultBeanDao configDefaultBeanDao;
    private final ConfigSaveBeanDao configSaveBeanDao;

    /**
     * The map is shared between sessions; this constructor only reads from it and never changes
     * its entries.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, 
            DaoConfig>daoConfigMap) {
        super(db);

        // The map must hold an entry for every DAO class, otherwise get returns null and clone
        // throws; cloning keeps this session's identity scope out of the shared config.
        deviceBeanDaoConfig = daoConfigMap.get(DeviceBeanDao.class).clone();
        // This must run before the DAO is built below, because AbstractDao takes the identity
        // scope from its config in its constructor.
        deviceBeanDaoConfig.initIdentityScope(type);

        switcherBeanDaoConfig = daoConfigMap.get(SwitcherBeanDao.class).clone();
        switcherBeanDaoConfig.initIdentityScope(type);

        testDeviceDaoConfig = daoConfigMap.get(TestDeviceDao.class).clone();
        testDeviceDaoConfig.initIdentityScope(type);

        configDefaultBeanDaoConfig = daoConfigMap.get(ConfigDefaultBeanDao.class).clone();
        configDefaultBeanDaoConfig.initIdentityScope(type);

        configSaveBeanDaoConfig = daoConfigMap.get(ConfigSaveBeanDao.class).clone();
        configSaveBeanDaoConfig.initIdentityScope(type);

        // Passing this links each DAO to the session that owns it.
        deviceBeanDao = new DeviceBeanDao(deviceBeanDaoConfig, this);
        switcherBeanDao = new SwitcherBeanDao(switcherBeanDaoConfig, this);
        testDeviceDao = new TestDeviceDao(testDeviceDaoConfig, this);
        configDefaultBeanDao = new ConfigDefaultBeanDao(configDefaultBeanDaoConfig, this);
        configSaveBeanDao = new ConfigSaveBeanDao(configSaveBeanDaoConfig, this);

        // Registration lets session-level calls such as insert or load on an entity find the DAO
        // by the entity's class.
        registerDao(DeviceBean.class, deviceBeanDao);
        registerDao(SwitcherBean.class, switcherBeanDao);
        registerDao(TestDevice.class, testDeviceDao);
        registerDao(ConfigDefaultBean.class, configDefaultBeanDao);
        registerDao(ConfigSaveBean.class, configSaveBeanDao);
    }
    
    /**
     * Only the in-memory identity caches are emptied; rows in the database are not touched.
     */
    public void clear() {
        deviceBeanDaoConfig.clearIdentityScope();
        switcherBeanDaoConfig.clearIdentityScope();
        testDeviceDaoConfig.clearIdentityScope();
        configDefaultBeanDaoConfig.clearIdentityScope();
        configSaveBeanDaoConfig.clearIdentityScope();
    }

    public DeviceBeanDao getDeviceBeanDao() {
        return deviceBeanDao;
    }

    public SwitcherBeanDao getSwitcherBeanDao() {
        return switcherBeanDao;
    }

    public TestDeviceDao getTestDeviceDao() {
        return testDeviceDao;
    }

    public ConfigDefaultBeanDao getConfigDefaultBeanDao() {
        return configDefaultBeanDao;
    }

    public ConfigSaveBeanDao getConfigSaveBeanDao() {
        return configSaveBeanDao;
    }

}
