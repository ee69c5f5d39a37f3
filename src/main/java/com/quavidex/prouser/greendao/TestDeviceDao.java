/*
 * Maps TestDevice objects to the TEST_DEVICE SQLite table for greenDAO, using one fixed column
 * order shared by Properties, createTable, the bind indices and the cursor offsets. The id is a
 * nullable Long: writes leave it unbound when it is null so SQLite chooses one,
 * updateKeyAfterInsert stores the chosen id back, and hasKey reports whether an entity already has
 * one. productId, mac and name are nullable text, while percentage, voltage and updatetime are NOT
 * NULL numbers.
 */
package com.quavidex.prouser.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.quavidex.charge.bean.TestDevice;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "TEST_DEVICE".
*/
public class TestDeviceDao extends AbstractDao<TestDevice, Long> {

    public static final String TABLENAME = "TEST_DEVICE";

    /**
     * Properties of entity TestDevice.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Id is typed Long rather than long, which lets a TestDevice exist before it has a row;
         * percentage and voltage are ints read with getInt, and updatetime is a long.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ProductId = new Property(1, String.class, "productId", false, "PRODUCT_ID");
        public final static Property Mac = new Property(2, String.class, "mac", false, "MAC");
        public final static Property Name = new Property(3, String.class, "name", false, "NAME");
        public final static Property Percentage = new Property(4, int.class, "percentage", false, "PERCENTAGE");
        public final static Property Voltage = new Property(5, int.class, "voltage", false, "VOLTAGE");
        public final static Property Updatetime = new Property(6, long.class, "updatetime", false, "UPDATETIME");
    }


    public TestDeviceDao(DaoConfig config) {
        super(config);
    }
    
    public TestDeviceDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id carries no NOT NULL here, so an INSERT with a NULL _id lets SQLite assign the next
        // AUTOINCREMENT value.
        db.execSQL("CREATE TABLE " + constraint + "\"TEST_DEVICE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"PRODUCT_ID\" TEXT," + // 1: productId
                "\"MAC\" TEXT," + // 2: mac
                "\"NAME\" TEXT," + // 3: name
                "\"PERCENTAGE\" INTEGER NOT NULL ," + // 4: percentage
                "\"VOLTAGE\" INTEGER NOT NULL ," + // 5: voltage
                "\"UPDATETIME\" INTEGER NOT NULL );"); // 6: updatetime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TEST_DEVICE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TestDevice entity) {
        stmt.clearBindings();
 
        // A null id is left unbound, so after clearBindings parameter 1 is NULL and SQLite
        // generates the key; a set id is written as given, so an id of 42 binds 42 at index 1.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String productId = entity.getProductId();
        if (productId != null) {
            stmt.bindString(2, productId);
        }
 
        String mac = entity.getMac();
        if (mac != null) {
            stmt.bindString(3, mac);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
        // The int fields are widened to long for binding and are bound on every write, because
        // their columns are NOT NULL.
        stmt.bindLong(5, entity.getPercentage());
        stmt.bindLong(6, entity.getVoltage());
        stmt.bindLong(7, entity.getUpdatetime());
    }

    /**
     * Mirror of the DatabaseStatement overload for a raw SQLiteStatement; both must keep the same
     * indices and null checks.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, TestDevice entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String productId = entity.getProductId();
        if (productId != null) {
            stmt.bindString(2, productId);
        }
 
        String mac = entity.getMac();
        if (mac != null) {
            stmt.bindString(3, mac);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
        stmt.bindLong(5, entity.getPercentage());
        stmt.bindLong(6, entity.getVoltage());
        stmt.bindLong(7, entity.getUpdatetime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL key column maps to a null Long instead of 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public TestDevice readEntity(Cursor cursor, int offset) {
        // The first four columns may be NULL and go through isNull checks; the last three are NOT
        // NULL and are read directly, with offset shifting all of them when the entity starts
        // later in the cursor.
        TestDevice entity = new TestDevice( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // productId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // mac
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // name
            cursor.getInt(offset + 4), // percentage
            cursor.getInt(offset + 5), // voltage
            cursor.getLong(offset + 6) // updatetime
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, TestDevice entity, int offset) {
        // Refreshes an existing instance in place, using the same offsets as the constructor path.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setProductId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMac(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPercentage(cursor.getInt(offset + 4));
        entity.setVoltage(cursor.getInt(offset + 5));
        entity.setUpdatetime(cursor.getLong(offset + 6));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(TestDevice entity, long rowId) {
        // Stores the SQLite row id in the entity, so an entity inserted with a null id now carries
        // its key and hasKey turns true.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(TestDevice entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TestDevice entity) {
        // An entity with a null id counts as not yet stored.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
