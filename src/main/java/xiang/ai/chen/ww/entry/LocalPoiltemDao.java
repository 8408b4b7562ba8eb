/*
 * Maps LocalPoiltem objects to and from rows of LOCAL_POILTEM for greenDAO. createTable and
 * dropTable manage the schema, bindValues writes an entity into an insert or update statement, and
 * readEntity rebuilds objects from a cursor. Column positions are fixed by the Properties
 * ordinals, so the column order in createTable, the bind indexes and the cursor offsets must all
 * stay in step. After an insert, updateKeyAfterInsert stores the new row id back on the entity.
 */
package xiang.ai.chen.ww.entry;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

/** 
 * DAO for table "LOCAL_POILTEM".
*/
public class LocalPoiltemDao extends AbstractDao<LocalPoiltem, Long> {

    public static final String TABLENAME = "LOCAL_POILTEM";

    /**
     * Properties of entity LocalPoiltem.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 maps id to the _id column, and true marks it as the primary key. Each ordinal
         * is the cursor offset of its column, and its bind index is the ordinal plus one.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Latitude = new Property(1, double.class, "latitude", false, "LATITUDE");
        public final static Property Longitude = new Property(2, double.class, "longitude", false, "LONGITUDE");
        public final static Property AdName = new Property(3, String.class, "adName", false, "AD_NAME");
        public final static Property Title = new Property(4, String.class, "title", false, "TITLE");
        public final static Property Snippet = new Property(5, String.class, "snippet", false, "SNIPPET");
    }


    public LocalPoiltemDao(DaoConfig config) {
        super(config);
    }
    
    public LocalPoiltemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, creating a table that already exists does nothing instead of
        // raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT keeps ids from being reused after deletes. The coordinate columns reject
        // NULL, while the text columns allow it.
        db.execSQL("CREATE TABLE " + constraint + "\"LOCAL_POILTEM\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"LATITUDE\" REAL NOT NULL ," + // 1: latitude
                "\"LONGITUDE\" REAL NOT NULL ," + // 2: longitude
                "\"AD_NAME\" TEXT," + // 3: adName
                "\"TITLE\" TEXT," + // 4: title
                "\"SNIPPET\" TEXT);"); // 5: snippet
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a missing table is not an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LOCAL_POILTEM\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LocalPoiltem entity) {
        // The statement is reused between calls, and clearing resets every parameter to NULL. A
        // null field is then simply skipped, so it is stored as NULL and not as a value left from
        // the previous entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id leaves parameter 1 NULL, so SQLite assigns the key on insert.
            stmt.bindLong(1, id);
        }
        // SQLite parameters are one-based, so latitude (ordinal 1) binds at 2 and longitude
        // (ordinal 2) binds at 3.
        stmt.bindDouble(2, entity.getLatitude());
        stmt.bindDouble(3, entity.getLongitude());
 
        String adName = entity.getAdName();
        if (adName != null) {
            stmt.bindString(4, adName);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(5, title);
        }
 
        String snippet = entity.getSnippet();
        if (snippet != null) {
            stmt.bindString(6, snippet);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, LocalPoiltem entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindDouble(2, entity.getLatitude());
        stmt.bindDouble(3, entity.getLongitude());
 
        String adName = entity.getAdName();
        if (adName != null) {
            stmt.bindString(4, adName);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(5, title);
        }
 
        String snippet = entity.getSnippet();
        if (snippet != null) {
            stmt.bindString(6, snippet);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset lets these columns start anywhere in a wider cursor; with offset 0, _id is read
        // from column 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public LocalPoiltem readEntity(Cursor cursor, int offset) {
        // A NULL id or text column becomes a null field, while the doubles are read directly
        // because their columns are NOT NULL.
        LocalPoiltem entity = new LocalPoiltem( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getDouble(offset + 1), // latitude
            cursor.getDouble(offset + 2), // longitude
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // adName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // title
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // snippet
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, LocalPoiltem entity, int offset) {
        // Refreshes an existing object in place from the row, overwriting every field including
        // the id.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLatitude(cursor.getDouble(offset + 1));
        entity.setLongitude(cursor.getDouble(offset + 2));
        entity.setAdName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTitle(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSnippet(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(LocalPoiltem entity, long rowId) {
        // Writes the SQLite rowid back so that the object passed to insert now holds its key; for
        // an INTEGER PRIMARY KEY the rowid is that key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(LocalPoiltem entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(LocalPoiltem entity) {
        // Unlike getKey, this reads from the entity directly, so the argument must not be null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows update calls for this entity type.
        return true;
    }
    
}
