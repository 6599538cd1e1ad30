/*
 * Persists TaskHistoryEvent objects in the TASK_HISTORY table through greenDAO's AbstractDao.
 * createTable and dropTable manage the schema, bindValues writes fields into parameters numbered
 * ordinal + 1, and readKey and readEntity read columns at offset + ordinal. The layout has no
 * priority or timeout column and adds a mandatory PROCESSED flag, so fields shared with TASKS sit
 * at other positions; taskMetadata, for instance, is ordinal 5 here. TaskType and TaskState are
 * converted to text, the event time is stored as epoch milliseconds, and the flag is stored as 1
 * or 0.
 */
package com.amazon.helix.generated.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.amazon.helix.domain.TaskState;
import com.amazon.helix.domain.TaskType;
import com.amazon.helix.domain.converters.TaskStateConverter;
import com.amazon.helix.domain.converters.TaskTypeConverter;
import com.amazon.helix.domain.entities.TaskHistoryEvent;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "TASK_HISTORY".
 */
public class TaskHistoryEventDao extends AbstractDao<TaskHistoryEvent, Long> {

    public static final String TABLENAME = "TASK_HISTORY";

    /**
     * Properties of entity TaskHistoryEvent.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property TaskIdentifier = new Property(1, String.class, "taskIdentifier", false, "TASK_IDENTIFIER");
        public final static Property TaskExtIdentifier = new Property(2, String.class, "taskExtIdentifier", false, "TASK_EXT_IDENTIFIER");
        public final static Property TaskType = new Property(3, String.class, "taskType", false, "TASK_TYPE");
        public final static Property TaskState = new Property(4, String.class, "taskState", false, "TASK_STATE");
        public final static Property TaskMetadata = new Property(5, String.class, "taskMetadata", false, "TASK_METADATA");
        public final static Property EventTimeStamp = new Property(6, java.util.Date.class, "eventTimeStamp", false, "EVENT_TIME_STAMP");
        /**
         * The only primitive property. It maps to the NOT NULL PROCESSED column and is never null
         * on either side.
         */
        public final static Property Processed = new Property(7, boolean.class, "processed", false, "PROCESSED");
    }


    /**
     * Converters run both ways: to text when binding and back to enums when reading. Null values
     * skip them.
     */
    private final TaskTypeConverter taskTypeConverter = new TaskTypeConverter();
    private final TaskStateConverter taskStateConverter = new TaskStateConverter();

    public TaskHistoryEventDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * The session goes to the base class only; there is no attachEntity override here.
     */
    public TaskHistoryEventDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, an existing TASK_HISTORY table is left untouched. With false,
        // execSQL fails if the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // PROCESSED is the only NOT NULL column besides the key, which is why readEntity reads it
        // without an isNull test.
        db.execSQL("CREATE TABLE " + constraint + "\"TASK_HISTORY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TASK_IDENTIFIER\" TEXT," + // 1: taskIdentifier
                "\"TASK_EXT_IDENTIFIER\" TEXT," + // 2: taskExtIdentifier
                "\"TASK_TYPE\" TEXT," + // 3: taskType
                "\"TASK_STATE\" TEXT," + // 4: taskState
                "\"TASK_METADATA\" TEXT," + // 5: taskMetadata
                "\"EVENT_TIME_STAMP\" INTEGER," + // 6: eventTimeStamp
                "\"PROCESSED\" INTEGER NOT NULL );"); // 7: processed
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TASK_HISTORY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TaskHistoryEvent entity) {
        // Clearing first lets fields skipped for being null go in as SQL NULL, instead of values
        // left over from an earlier binding.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id leaves _id NULL so SQLite assigns one on insert; updateKeyAfterInsert then
            // copies it back.
            stmt.bindLong(1, id);
        }
 
        String taskIdentifier = entity.getTaskIdentifier();
        if (taskIdentifier != null) {
            stmt.bindString(2, taskIdentifier);
        }
 
        String taskExtIdentifier = entity.getTaskExtIdentifier();
        if (taskExtIdentifier != null) {
            stmt.bindString(3, taskExtIdentifier);
        }
 
        TaskType taskType = entity.getTaskType();
        if (taskType != null) {
            // Stored as the converter's text and reversed with convertToEntityProperty on read.
            stmt.bindString(4, taskTypeConverter.convertToDatabaseValue(taskType));
        }
 
        TaskState taskState = entity.getTaskState();
        if (taskState != null) {
            stmt.bindString(5, taskStateConverter.convertToDatabaseValue(taskState));
        }
 
        String taskMetadata = entity.getTaskMetadata();
        if (taskMetadata != null) {
            stmt.bindString(6, taskMetadata);
        }
 
        java.util.Date eventTimeStamp = entity.getEventTimeStamp();
        if (eventTimeStamp != null) {
            stmt.bindLong(7, eventTimeStamp.getTime());
        }
 
        // Always bound, with true as 1 and false as 0, so the NOT NULL constraint on PROCESSED is
        // always met.
        stmt.bindLong(8, entity.getProcessed() ? 1L: 0L);
    }

    /**
     * Same bindings for a raw SQLiteStatement; keep indexes and checks in step with the overload
     * above.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, TaskHistoryEvent entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String taskIdentifier = entity.getTaskIdentifier();
        if (taskIdentifier != null) {
            stmt.bindString(2, taskIdentifier);
        }
 
        String taskExtIdentifier = entity.getTaskExtIdentifier();
        if (taskExtIdentifier != null) {
            stmt.bindString(3, taskExtIdentifier);
        }
 
        TaskType taskType = entity.getTaskType();
        if (taskType != null) {
            stmt.bindString(4, taskTypeConverter.convertToDatabaseValue(taskType));
        }
 
        TaskState taskState = entity.getTaskState();
        if (taskState != null) {
            stmt.bindString(5, taskStateConverter.convertToDatabaseValue(taskState));
        }
 
        String taskMetadata = entity.getTaskMetadata();
        if (taskMetadata != null) {
            stmt.bindString(6, taskMetadata);
        }
 
        java.util.Date eventTimeStamp = entity.getEventTimeStamp();
        if (eventTimeStamp != null) {
            stmt.bindLong(7, eventTimeStamp.getTime());
        }
 
        stmt.bindLong(8, entity.getProcessed() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the row. A NULL _id reads as null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public TaskHistoryEvent readEntity(Cursor cursor, int offset) {
        // Reads offset + ordinal in constructor order. For example, with offset 0,
        // EVENT_TIME_STAMP is column 6 and PROCESSED is column 7. Any nonzero PROCESSED value
        // reads as true: 1 or 2 gives true, and 0 gives false.
        TaskHistoryEvent entity = new TaskHistoryEvent( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // taskIdentifier
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // taskExtIdentifier
            cursor.isNull(offset + 3) ? null : taskTypeConverter.convertToEntityProperty(cursor.getString(offset + 3)), // taskType
            cursor.isNull(offset + 4) ? null : taskStateConverter.convertToEntityProperty(cursor.getString(offset + 4)), // taskState
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // taskMetadata
            cursor.isNull(offset + 6) ? null : new java.util.Date(cursor.getLong(offset + 6)), // eventTimeStamp
            cursor.getShort(offset + 7) != 0 // processed
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, TaskHistoryEvent entity, int offset) {
        // Refreshes an existing event in place, using the same mapping as the constructor-based
        // readEntity; both must change together.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTaskIdentifier(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTaskExtIdentifier(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTaskType(cursor.isNull(offset + 3) ? null : taskTypeConverter.convertToEntityProperty(cursor.getString(offset + 3)));
        entity.setTaskState(cursor.isNull(offset + 4) ? null : taskStateConverter.convertToEntityProperty(cursor.getString(offset + 4)));
        entity.setTaskMetadata(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setEventTimeStamp(cursor.isNull(offset + 6) ? null : new java.util.Date(cursor.getLong(offset + 6)));
        // No isNull check here, relying on the NOT NULL column. The != 0 test matches the 1 or 0
        // written by bindValues.
        entity.setProcessed(cursor.getShort(offset + 7) != 0);
     }
    
    @Override
    protected final Long updateKeyAfterInsert(TaskHistoryEvent entity, long rowId) {
        // The inserted row's id becomes the event's id. Because _id is the INTEGER PRIMARY KEY,
        // the two match.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(TaskHistoryEvent entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TaskHistoryEvent entity) {
        // Dereferences the entity, so it must be non-null.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class write the new id back through updateKeyAfterInsert
        // after an insert.
        return true;
    }
    
}
