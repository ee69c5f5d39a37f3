/*
 * Maps ConfigDefaultBean objects to and from the CONFIG_DEFAULT_BEAN table through greenDAO, with
 * each mac and sub-device index pair made unique by an index instead of a primary key. The library
 * calls bindValues to fill insert and update statements and readEntity to build or refill beans
 * from query cursors. The shared converter turns the Uc80proConfigInfo object into a TEXT column
 * and back. Because the key type is Void, the key hooks return nothing, so rows are reached
 * through queries on the Properties columns rather than by key.
 */
package com.quavidex.prouser.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.quavidex.uc80pro.bean.Uc80proConfigInfo;
import com.quavidex.uc80pro.db.ConfigDefaultBean;
import com.quavidex.uc80pro.db.Uc80proConfigInfoConverter;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CONFIG_DEFAULT_BEAN".
*/
public class ConfigDefaultBeanDao extends AbstractDao<ConfigDefaultBean, Void> {

    public static final String TABLENAME = "CONFIG_DEFAULT_BEAN";

    /**
     * Properties of entity ConfigDefaultBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Property arguments are ordinal, Java type, field name, primary-key flag and column name;
         * each ordinal equals the cursor offset step used in readEntity and is one less than the
         * bind index used in bindValues.
         */
        public final static Property Mac = new Property(0, String.class, "mac", false, "MAC");
        public final static Property SubDevIndex = new Property(1, int.class, "subDevIndex", false, "SUB_DEV_INDEX");
        /**
         * Typed String because the column holds the converter's text form, not the
         * Uc80proConfigInfo object itself.
         */
        public final static Property Uc80proConfigInfo = new Property(2, String.class, "uc80proConfigInfo", false, "UC80PRO_CONFIG_INFO");
    }

    /**
     * One converter serves both directions, so whatever convertToDatabaseValue writes must be
     * accepted again by convertToEntityProperty when rows are read.
     */
    private final Uc80proConfigInfoConverter uc80proConfigInfoConverter = new Uc80proConfigInfoConverter();

    public ConfigDefaultBeanDao(DaoConfig config) {
        super(config);
    }

    /**
     * DaoSession uses this form after it has set up the config's identity scope.
     */
    public ConfigDefaultBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix also goes into the index statement below, so with ifNotExists true a
        // call on an existing schema leaves both the table and the index alone.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // SUB_DEV_INDEX is NOT NULL while MAC may be NULL; under the unique index a second row
        // with mac "A" and index 1 is rejected by SQLite, but NULL macs never compare equal there,
        // so rows with a NULL mac and the same index can repeat.
        db.execSQL("CREATE TABLE " + constraint + "\"CONFIG_DEFAULT_BEAN\" (" + //
                "\"MAC\" TEXT," + // 0: mac
                "\"SUB_DEV_INDEX\" INTEGER NOT NULL ," + // 1: subDevIndex
                "\"UC80PRO_CONFIG_INFO\" TEXT);"); // 2: uc80proConfigInfo
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_CONFIG_DEFAULT_BEAN_MAC_SUB_DEV_INDEX ON \"CONFIG_DEFAULT_BEAN\"" +
                " (\"MAC\" ASC,\"SUB_DEV_INDEX\" ASC);");
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // In SQLite, dropping the table also drops its unique index, so no separate index
        // statement is needed.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CONFIG_DEFAULT_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ConfigDefaultBean entity) {
        // Statements are reused across entities; without clearing, a null mac or config would keep
        // the previous entity's value instead of being stored as NULL.
        stmt.clearBindings();
 
        String mac = entity.getMac();
        if (mac != null) {
            stmt.bindString(1, mac);
        }
        // Bind indexes start at 1, one above the Property ordinals; the primitive int is always
        // bound, so an unset index is stored as 0, never NULL.
        stmt.bindLong(2, entity.getSubDevIndex());
 
        Uc80proConfigInfo uc80proConfigInfo = entity.getUc80proConfigInfo();
        if (uc80proConfigInfo != null) {
            // Only the converted text is stored; a null config leaves index 3 unbound, which ends
            // up as NULL.
            stmt.bindString(3, uc80proConfigInfoConverter.convertToDatabaseValue(uc80proConfigInfo));
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ConfigDefaultBean entity) {
        // Same steps as the DatabaseStatement overload for a raw SQLiteStatement; both must keep
        // the same column order.
        stmt.clearBindings();
 
        String mac = entity.getMac();
        if (mac != null) {
            stmt.bindString(1, mac);
        }
        stmt.bindLong(2, entity.getSubDevIndex());
 
        Uc80proConfigInfo uc80proConfigInfo = entity.getUc80proConfigInfo();
        if (uc80proConfigInfo != null) {
            stmt.bindString(3, uc80proConfigInfoConverter.convertToDatabaseValue(uc80proConfigInfo));
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // With no key column there is nothing to read, so every row yields a null key.
        return null;
    }    

    @Override
    public ConfigDefaultBean readEntity(Cursor cursor, int offset) {
        // Columns are read relative to offset, so with offset 4 mac comes from column 4,
        // subDevIndex from 5 and the config text from 6; NULL text gives a null config without
        // calling the converter.
        ConfigDefaultBean entity = new ConfigDefaultBean( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // mac
            cursor.getInt(offset + 1), // subDevIndex
            cursor.isNull(offset + 2) ? null : uc80proConfigInfoConverter.convertToEntityProperty(cursor.getString(offset + 2)) // uc80proConfigInfo
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ConfigDefaultBean entity, int offset) {
        // Refills an existing bean from the same columns as the constructor form, overwriting
        // every field, including those that come back null.
        entity.setMac(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setSubDevIndex(cursor.getInt(offset + 1));
        entity.setUc80proConfigInfo(cursor.isNull(offset + 2) ? null : uc80proConfigInfoConverter.convertToEntityProperty(cursor.getString(offset + 2)));
     }
    
    /**
     * The rowId SQLite assigns is dropped because the entity has no field to hold it.
     */
    @Override
    protected final Void updateKeyAfterInsert(ConfigDefaultBean entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    @Override
    public Void getKey(ConfigDefaultBean entity) {
        return null;
    }

    @Override
    public boolean hasKey(ConfigDefaultBean entity) {
        // Returning false tells the library the entity cannot be addressed by key.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
