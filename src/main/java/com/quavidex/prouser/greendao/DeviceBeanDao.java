/*
 * Maps DeviceBean objects to and from the DEVICE_BEAN table through greenDAO, using the mac string
 * as the primary key. bindValues writes the six columns for inserts and updates, and readKey and
 * readEntity read them back from a cursor at a given offset. getKey, hasKey and
 * updateKeyAfterInsert all supply the mac, which lets the library load, update and delete by mac
 * and track beans in the session's identity scope. The boolean history flag is stored as an
 * INTEGER 1 or 0.
 */
package com.quavidex.prouser.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.quavidex.charge.bean.DeviceBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "DEVICE_BEAN".
*/
public class DeviceBeanDao extends AbstractDao<DeviceBean, String> {

    public static final String TABLENAME = "DEVICE_BEAN";

    /**
     * Properties of entity DeviceBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The true flag marks MAC as the primary key, matching this DAO's String key type.
         */
        public final static Property Mac = new Property(0, String.class, "mac", true, "MAC");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        /**
         * Primitive int, so the column is NOT NULL and an unset model is stored as 0.
         */
        public final static Property DeviceModel = new Property(2, int.class, "deviceModel", false, "DEVICE_MODEL");
        public final static Property Password = new Property(3, String.class, "password", false, "PASSWORD");
        /**
         * Declared boolean in Java but stored as an INTEGER column.
         */
        public final static Property HistoryDevice = new Property(4, boolean.class, "historyDevice", false, "HISTORY_DEVICE");
        public final static Property FirmVersion = new Property(5, String.class, "firmVersion", false, "FIRM_VERSION");
    }


    public DeviceBeanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * DaoSession uses this form after setting up the config's identity scope.
     */
    public DeviceBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // The prefix only guards the table; apart from the primary key, no index is created here.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // MAC is TEXT PRIMARY KEY NOT NULL, so SQLite rejects a bean with a null mac, and rejects
        // a second bean with an existing mac on a plain insert; DEVICE_MODEL and HISTORY_DEVICE
        // are NOT NULL because both come from primitives.
        db.execSQL("CREATE TABLE " + constraint + "\"DEVICE_BEAN\" (" + //
                "\"MAC\" TEXT PRIMARY KEY NOT NULL ," + // 0: mac
                "\"NAME\" TEXT," + // 1: name
                "\"DEVICE_MODEL\" INTEGER NOT NULL ," + // 2: deviceModel
                "\"PASSWORD\" TEXT," + // 3: password
                "\"HISTORY_DEVICE\" INTEGER NOT NULL ," + // 4: historyDevice
                "\"FIRM_VERSION\" TEXT);"); // 5: firmVersion
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // Removes the table together with its primary-key index.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DEVICE_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DeviceBean entity) {
        // Statements are reused, so clearing makes a null name, password or firmVersion store NULL
        // instead of the previous bean's value.
        stmt.clearBindings();
 
        String mac = entity.getMac();
        if (mac != null) {
            // A null mac is left unbound and so becomes NULL, which the NOT NULL primary key
            // refuses.
            stmt.bindString(1, mac);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        // Bind index 3 matches ordinal 2; bind indexes are always the ordinal plus one.
        stmt.bindLong(3, entity.getDeviceModel());
 
        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(4, password);
        }
        // true is written as 1 and false as 0.
        stmt.bindLong(5, entity.getHistoryDevice() ? 1L: 0L);
 
        String firmVersion = entity.getFirmVersion();
        if (firmVersion != null) {
            stmt.bindString(6, firmVersion);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DeviceBean entity) {
        // Same column order as the DatabaseStatement overload, for a raw SQLiteStatement; changes
        // must be made in both.
        stmt.clearBindings();
 
        String mac = entity.getMac();
        if (mac != null) {
            stmt.bindString(1, mac);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        stmt.bindLong(3, entity.getDeviceModel());
 
        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(4, password);
        }
        stmt.bindLong(5, entity.getHistoryDevice() ? 1L: 0L);
 
        String firmVersion = entity.getFirmVersion();
        if (firmVersion != null) {
            stmt.bindString(6, firmVersion);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads only the mac at offset, which the library can use to check its identity scope
        // before building a full entity.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }
    
    @Override
    public DeviceBean readEntity(Cursor cursor, int offset) {
        // With offset 0 the columns are 0 mac through 5 firmVersion; historyDevice is read as a
        // short and any non-zero value counts as true, so a stored 1 gives true and 0 gives false.
        DeviceBean entity = new DeviceBean( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // mac
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.getInt(offset + 2), // deviceModel
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // password
            cursor.getShort(offset + 4) != 0, // historyDevice
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // firmVersion
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, DeviceBean entity, int offset) {
        // Refills an existing bean from the same offsets as the constructor form, setting nullable
        // columns that come back NULL to null.
        entity.setMac(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDeviceModel(cursor.getInt(offset + 2));
        entity.setPassword(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setHistoryDevice(cursor.getShort(offset + 4) != 0);
        entity.setFirmVersion(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    @Override
    protected final String updateKeyAfterInsert(DeviceBean entity, long rowId) {
        // The key is the mac already on the bean, so the rowId SQLite assigns is not needed and
        // the mac is returned unchanged.
        return entity.getMac();
    }
    
    @Override
    public String getKey(DeviceBean entity) {
        // A null entity yields a null key instead of a dereference.
        if(entity != null) {
            return entity.getMac();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DeviceBean entity) {
        // Expects a non-null entity; a bean counts as keyed only once its mac is set.
        return entity.getMac() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True lets the library run updates on beans, matching them by the mac key.
        return true;
    }
    
}
