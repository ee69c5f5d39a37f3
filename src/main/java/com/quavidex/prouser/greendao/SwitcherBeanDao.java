/*
 * Maps SwitcherBean objects to rows of the SWITCHER_BEAN SQLite table for greenDAO. The Properties
 * ordinals, the column list in createTable, the 1-based bind indices and the cursor offsets all
 * follow one fixed column order: id, then name, then three groups of three longs. The greenDAO
 * base class calls bindValues when writing, readEntity and readKey when loading, and
 * updateKeyAfterInsert after an insert to copy the new row id back into the entity. Only name may
 * be NULL; every other column is declared NOT NULL and is a primitive long.
 */
package com.quavidex.prouser.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.quavidex.charge.bean.SwitcherBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SWITCHER_BEAN".
*/
public class SwitcherBeanDao extends AbstractDao<SwitcherBean, Long> {

    /**
     * Matches the quoted table name written literally in createTable and dropTable, so renaming
     * the table means changing all three.
     */
    public static final String TABLENAME = "SWITCHER_BEAN";

    /**
     * Properties of entity SwitcherBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property's first argument is its 0-based ordinal, which is also the cursor offset
         * used in readEntity and one less than the bind index: Id is ordinal 0, is read at
         * offset+0 and is bound at index 1, while BattHr1 is ordinal 5, read at offset+5 and bound
         * at 6. Only Id is flagged as primary key, and it maps to the _id column.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Batt1 = new Property(2, long.class, "batt1", false, "BATT1");
        public final static Property Batt2 = new Property(3, long.class, "batt2", false, "BATT2");
        public final static Property Batt3 = new Property(4, long.class, "batt3", false, "BATT3");
        public final static Property BattHr1 = new Property(5, long.class, "battHr1", false, "BATT_HR1");
        public final static Property BattHr2 = new Property(6, long.class, "battHr2", false, "BATT_HR2");
        public final static Property BattHr3 = new Property(7, long.class, "battHr3", false, "BATT_HR3");
        public final static Property BattMode1 = new Property(8, long.class, "battMode1", false, "BATT_MODE1");
        public final static Property BattMode2 = new Property(9, long.class, "battMode2", false, "BATT_MODE2");
        public final static Property BattMode3 = new Property(10, long.class, "battMode3", false, "BATT_MODE3");
    }


    public SwitcherBeanDao(DaoConfig config) {
        super(config);
    }
    
    public SwitcherBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against an existing schema leaves the table and its rows in place instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY AUTOINCREMENT, so it aliases SQLite's rowid and ids of
        // deleted rows are not handed out again.
        db.execSQL("CREATE TABLE " + constraint + "\"SWITCHER_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"BATT1\" INTEGER NOT NULL ," + // 2: batt1
                "\"BATT2\" INTEGER NOT NULL ," + // 3: batt2
                "\"BATT3\" INTEGER NOT NULL ," + // 4: batt3
                "\"BATT_HR1\" INTEGER NOT NULL ," + // 5: battHr1
                "\"BATT_HR2\" INTEGER NOT NULL ," + // 6: battHr2
                "\"BATT_HR3\" INTEGER NOT NULL ," + // 7: battHr3
                "\"BATT_MODE1\" INTEGER NOT NULL ," + // 8: battMode1
                "\"BATT_MODE2\" INTEGER NOT NULL ," + // 9: battMode2
                "\"BATT_MODE3\" INTEGER NOT NULL );"); // 10: battMode3
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without ifExists, dropping a table that is not there makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SWITCHER_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SwitcherBean entity) {
        // Statements are reused across entities, so clearing first resets every parameter to NULL;
        // without it a null name would keep the previous entity's name.
        stmt.clearBindings();
        // getId returns a primitive long, so the key is bound on every write, inserts included.
        stmt.bindLong(1, entity.getId());
 
        String name = entity.getName();
        // A null name is not bound at all, which leaves parameter 2 NULL after clearBindings, as
        // the nullable NAME column allows.
        if (name != null) {
            stmt.bindString(2, name);
        }
        stmt.bindLong(3, entity.getBatt1());
        stmt.bindLong(4, entity.getBatt2());
        stmt.bindLong(5, entity.getBatt3());
        stmt.bindLong(6, entity.getBattHr1());
        stmt.bindLong(7, entity.getBattHr2());
        stmt.bindLong(8, entity.getBattHr3());
        stmt.bindLong(9, entity.getBattMode1());
        stmt.bindLong(10, entity.getBattMode2());
        stmt.bindLong(11, entity.getBattMode3());
    }

    /**
     * Same bindings as the DatabaseStatement overload, but for a raw Android SQLiteStatement; the
     * two must be changed together or the two write paths would store different columns.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SwitcherBean entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        stmt.bindLong(3, entity.getBatt1());
        stmt.bindLong(4, entity.getBatt2());
        stmt.bindLong(5, entity.getBatt3());
        stmt.bindLong(6, entity.getBattHr1());
        stmt.bindLong(7, entity.getBattHr2());
        stmt.bindLong(8, entity.getBattHr3());
        stmt.bindLong(9, entity.getBattMode1());
        stmt.bindLong(10, entity.getBattMode2());
        stmt.bindLong(11, entity.getBattMode3());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the row segment starting at offset, read as a primitive
        // value because _id is NOT NULL.
        return cursor.getLong(offset + 0);
    }    

    @Override
    public SwitcherBean readEntity(Cursor cursor, int offset) {
        // Columns are read at offset plus ordinal, so the same code decodes the entity when its
        // columns start partway through a wider cursor; name is the only column checked with
        // isNull, matching its nullable declaration.
        SwitcherBean entity = new SwitcherBean( //
            cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.getLong(offset + 2), // batt1
            cursor.getLong(offset + 3), // batt2
            cursor.getLong(offset + 4), // batt3
            cursor.getLong(offset + 5), // battHr1
            cursor.getLong(offset + 6), // battHr2
            cursor.getLong(offset + 7), // battHr3
            cursor.getLong(offset + 8), // battMode1
            cursor.getLong(offset + 9), // battMode2
            cursor.getLong(offset + 10) // battMode3
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, SwitcherBean entity, int offset) {
        // Fills an existing instance instead of creating one, using the same offsets as the
        // constructor path, so a cached entity can be refreshed in place.
        entity.setId(cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setBatt1(cursor.getLong(offset + 2));
        entity.setBatt2(cursor.getLong(offset + 3));
        entity.setBatt3(cursor.getLong(offset + 4));
        entity.setBattHr1(cursor.getLong(offset + 5));
        entity.setBattHr2(cursor.getLong(offset + 6));
        entity.setBattHr3(cursor.getLong(offset + 7));
        entity.setBattMode1(cursor.getLong(offset + 8));
        entity.setBattMode2(cursor.getLong(offset + 9));
        entity.setBattMode3(cursor.getLong(offset + 10));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(SwitcherBean entity, long rowId) {
        // Copies the row id SQLite assigned into the entity so that later updates and deletes,
        // which go through getKey, address the new row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(SwitcherBean entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SwitcherBean entity) {
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO issue UPDATE statements for this entity type.
        return true;
    }
    
}
