/*
 * Maps ConfigSaveBean objects to and from the CONFIG_SAVE_BEAN table through greenDAO. It works
 * like the default-config table but adds SAVE_INDEX to the unique index, so one mac and sub-device
 * pair can hold several saved configurations told apart by save index. bindValues writes the four
 * columns in Property order, readEntity reads them back from a cursor offset, and the converter
 * stores Uc80proConfigInfo as TEXT. The key type is Void, so the key hooks return nothing and rows
 * are found by querying the Properties columns.
 */
package com.quavidex.prouser.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.quavidex.uc80pro.bean.Uc80proConfigInfo;
import com.quavidex.uc80pro.db.ConfigSaveBean;
import com.quavidex.uc80pro.db.Uc80proConfigInfoConverter;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CONFIG_SAVE_BEAN".
*/
public class ConfigSaveBeanDao extends AbstractDao<ConfigSaveBean, Void> {

    public static final String TABLENAME = "CONFIG_SAVE_BEAN";

    /**
     * Properties of entity ConfigSaveBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals 0 to 3 give the cursor offset step in readEntity; bind indexes in bindValues
         * are these values plus one.
         */
        public final static Property Mac = new Property(0, String.class, "mac", false, "MAC");
        public final static Property SubDevIndex = new Property(1, int.class, "subDevIndex", false, "SUB_DEV_INDEX");
        public final static Property SaveIndex = new Property(2, int.class, "saveIndex", false, "SAVE_INDEX");
        /**
         * Typed String because the column stores the converter's text, not the object.
         */
        public final static Property Uc80proConfigInfo = new Property(3, String.class, "uc80proConfigInfo", false, "UC80PRO_CONFIG_INFO");
    }

    /**
     * Used both ways, so the text written by convertToDatabaseValue must be readable by
     * convertToEntityProperty.
     */
    private final Uc80proConfigInfoConverter uc80proConfigInfoConverter = new Uc80proConfigInfoConverter();

    public ConfigSaveBeanDao(DaoConfig config) {
        super(config);
    }

    /**
     * DaoSession calls this form after initializing the config's identity scope.
     */
    public ConfigSaveBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // The prefix is reused for the index statement, so ifNotExists true skips both table and
        // index when they already exist.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The unique index spans all three identifying columns: rows A/1/0 and A/1/1 can both
        // exist, but a second A/1/0 is rejected by SQLite; a NULL mac never matches another, so
        // such rows are not held unique.
        db.execSQL("CREATE TABLE " + constraint + "\"CONFIG_SAVE_BEAN\" (" + //
                "\"MAC\" TEXT," + // 0: mac
                "\"SUB_DEV_INDEX\" INTEGER NOT NULL ," + // 1: subDevIndex
                "\"SAVE_INDEX\" INTEGER NOT NULL ," + // 2: saveIndex
                "\"UC80PRO_CONFIG_INFO\" TEXT);"); // 3: uc80proConfigInfo
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_CONFIG_SAVE_BEAN_MAC_SUB_DEV_INDEX_SAVE_INDEX ON \"CONFIG_SAVE_BEAN\"" +
                " (\"MAC\" ASC,\"SUB_DEV_INDEX\" ASC,\"SAVE_INDEX\" ASC);");
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // Dropping the table in SQLite also removes its index.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CONFIG_SAVE_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ConfigSaveBean entity) {
        // The statement is reused, so clearing stops a null mac or config from inheriting the
        // previous entity's bound value.
        stmt.clearBindings();
 
        String mac = entity.getMac();
        if (mac != null) {
            stmt.bindString(1, mac);
        }
        stmt.bindLong(2, entity.getSubDevIndex());
        // Both int columns are primitives and always bound, so unset indexes are stored as 0.
        stmt.bindLong(3, entity.getSaveIndex());
 
        Uc80proConfigInfo uc80proConfigInfo = entity.getUc80proConfigInfo();
        if (uc80proConfigInfo != null) {
            // A null config leaves index 4 unbound, stored as NULL; otherwise the converted text
            // is written.
            stmt.bindString(4, uc80proConfigInfoConverter.convertToDatabaseValue(uc80proConfigInfo));
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ConfigSaveBean entity) {
        // Same steps as the DatabaseStatement overload, for a raw SQLiteStatement; keep the two in
        // the same order.
        stmt.clearBindings();
 
        String mac = entity.getMac();
        if (mac != null) {
            stmt.bindString(1, mac);
        }
        stmt.bindLong(2, entity.getSubDevIndex());
        stmt.bindLong(3, entity.getSaveIndex());
 
        Uc80proConfigInfo uc80proConfigInfo = entity.getUc80proConfigInfo();
        if (uc80proConfigInfo != null) {
            stmt.bindString(4, uc80proConfigInfoConverter.convertToDatabaseValue(uc80proConfigInfo));
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // No key column exists, so each row reads as a null key.
        return null;
    }    

    @Override
    public ConfigSaveBean readEntity(Cursor cursor, int offset) {
        // With offset 0 the columns are 0 mac, 1 subDevIndex, 2 saveIndex, 3 config text; a NULL
        // text column gives a null config without calling the converter.
        ConfigSaveBean entity = new ConfigSaveBean( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // mac
            cursor.getInt(offset + 1), // subDevIndex
            cursor.getInt(offset + 2), // saveIndex
            cursor.isNull(offset + 3) ? null : uc80proConfigInfoConverter.convertToEntityProperty(cursor.getString(offset + 3)) // uc80proConfigInfo
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ConfigSaveBean entity, int offset) {
        // Overwrites every field of an existing bean from the same offsets as the constructor
        // form.
        entity.setMac(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setSubDevIndex(cursor.getInt(offset + 1));
        entity.setSaveIndex(cursor.getInt(offset + 2));
        entity.setUc80proConfigInfo(cursor.isNull(offset + 3) ? null : uc80proConfigInfoConverter.convertToEntityProperty(cursor.getString(offset + 3)));
     }
    
    /**
     * The SQLite rowId is dropped because the entity has no field for it.
     */
    @Override
    protected final Void updateKeyAfterInsert(ConfigSaveBean entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    @Override
    public Void getKey(ConfigSaveBean entity) {
        return null;
    }

    @Override
    public boolean hasKey(ConfigSaveBean entity) {
        // False marks the entity as having no key the library can use.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
