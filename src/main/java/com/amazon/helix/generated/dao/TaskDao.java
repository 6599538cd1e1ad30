/*
 * Persists Task objects in the TASKS table through greenDAO's AbstractDao. createTable and
 * dropTable manage the schema. The two bindValues overloads write a Task into statement parameters
 * for insert and update, and readKey and the readEntity pair rebuild Tasks from cursor rows.
 * Column position ties these together: the CREATE TABLE column order, the Properties ordinals, the
 * bind index (ordinal + 1) and the cursor index (offset + ordinal) all follow the same sequence.
 * TaskType and TaskState go through converters to text, the event time is stored as epoch
 * milliseconds, and every other field is text.
 */
package com.amazon.helix.generated.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.amazon.helix.domain.TaskState;
import com.amazon.helix.domain.TaskType;
import com.amazon.helix.domain.converters.TaskStateConverter;
import com.amazon.helix.domain.converters.TaskTypeConverter;
import com.amazon.helix.domain.entities.Task;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "TASKS".
 */
public class TaskDao extends AbstractDao<Task, Long> {

    public static final String TABLENAME = "TASKS";

    /**
     * Properties of entity Task.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property TaskIdentifier = new Property(1, String.class, "taskIdentifier", false, "TASK_IDENTIFIER");
        public final static Property TaskExtIdentifier = new Property(2, String.class, "taskExtIdentifier", false, "TASK_EXT_IDENTIFIER");
        /**
         * TaskType and TaskState are declared as String, the stored type, because the columns hold
         * the converters' text rather than enum values.
         */
        public final static Property TaskType = new Property(3, String.class, "taskType", false, "TASK_TYPE");
        public final static Property TaskState = new Property(4, String.class, "taskState", false, "TASK_STATE");
        public final static Property TaskPriority = new Property(5, String.class, "taskPriority", false, "TASK_PRIORITY");
        public final static Property TaskMetadata = new Property(6, String.class, "taskMetadata", false, "TASK_METADATA");
        /**
         * Stored as INTEGER epoch milliseconds, as the schema below declares.
         */
        public final static Property EventTimeStamp = new Property(7, java.util.Date.class, "eventTimeStamp", false, "EVENT_TIME_STAMP");
        /**
         * Timeout is kept as text, not as a number or Date, both here and in the schema.
         */
        public final static Property Timeout = new Property(8, String.class, "timeout", false, "TIMEOUT");
    }


    /**
     * Each converter runs both ways: to text in bindValues and back in readEntity. Nulls are
     * filtered out before either call.
     */
    private final TaskTypeConverter taskTypeConverter = new TaskTypeConverter();
    private final TaskStateConverter taskStateConverter = new TaskStateConverter();

    public TaskDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * The session goes to the base class only. This DAO keeps no copy of it and does not override
     * attachEntity, so Task objects do not receive it here.
     */
    public TaskDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement becomes CREATE TABLE IF NOT EXISTS "TASKS" and
        // leaves an existing table untouched. With false, an existing table makes execSQL fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id as INTEGER PRIMARY KEY is the SQLite row id, and AUTOINCREMENT stops ids of deleted
        // rows from being reused. Every other column is nullable, matching the isNull checks in
        // readEntity.
        db.execSQL("CREATE TABLE " + constraint + "\"TASKS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TASK_IDENTIFIER\" TEXT," + // 1: taskIdentifier
                "\"TASK_EXT_IDENTIFIER\" TEXT," + // 2: taskExtIdentifier
                "\"TASK_TYPE\" TEXT," + // 3: taskType
                "\"TASK_STATE\" TEXT," + // 4: taskState
                "\"TASK_PRIORITY\" TEXT," + // 5: taskPriority
                "\"TASK_METADATA\" TEXT," + // 6: taskMetadata
                "\"EVENT_TIME_STAMP\" INTEGER," + // 7: eventTimeStamp
                "\"TIMEOUT\" TEXT);"); // 8: timeout
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TASKS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Task entity) {
        // Resetting bindings makes every field skipped below for being null go in as SQL NULL, not
        // a value left from an earlier use of the statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id leaves _id NULL, so SQLite picks the next id on insert;
            // updateKeyAfterInsert then copies it back to the Task.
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
            // Stored as the converter's text; readEntity turns it back with
            // convertToEntityProperty.
            stmt.bindString(4, taskTypeConverter.convertToDatabaseValue(taskType));
        }
 
        TaskState taskState = entity.getTaskState();
        if (taskState != null) {
            stmt.bindString(5, taskStateConverter.convertToDatabaseValue(taskState));
        }
 
        String taskPriority = entity.getTaskPriority();
        if (taskPriority != null) {
            stmt.bindString(6, taskPriority);
        }
 
        String taskMetadata = entity.getTaskMetadata();
        if (taskMetadata != null) {
            stmt.bindString(7, taskMetadata);
        }
 
        java.util.Date eventTimeStamp = entity.getEventTimeStamp();
        if (eventTimeStamp != null) {
            // For example, an event time 2000 ms after the epoch is stored as 2000.
            stmt.bindLong(8, eventTimeStamp.getTime());
        }
 
        String timeout = entity.getTimeout();
        if (timeout != null) {
            stmt.bindString(9, timeout);
        }
    }

    /**
     * Mirror of the overload above for a raw SQLiteStatement; indexes and null checks must stay in
     * step with it.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Task entity) {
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
 
        String taskPriority = entity.getTaskPriority();
        if (taskPriority != null) {
            stmt.bindString(6, taskPriority);
        }
 
        String taskMetadata = entity.getTaskMetadata();
        if (taskMetadata != null) {
            stmt.bindString(7, taskMetadata);
        }
 
        java.util.Date eventTimeStamp = entity.getEventTimeStamp();
        if (eventTimeStamp != null) {
            stmt.bindLong(8, eventTimeStamp.getTime());
        }
 
        String timeout = entity.getTimeout();
        if (timeout != null) {
            stmt.bindString(9, timeout);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset marks where this entity's columns start in the row. A NULL _id reads as null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Task readEntity(Cursor cursor, int offset) {
        // Each column is read at offset + ordinal and passed in constructor order. For example,
        // with offset 0, TASK_STATE comes from column 4 and TIMEOUT from column 8. The isNull test
        // on every column turns SQL NULL into Java null before any converter or Date constructor
        // sees it.
        Task entity = new Task( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // taskIdentifier
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // taskExtIdentifier
            cursor.isNull(offset + 3) ? null : taskTypeConverter.convertToEntityProperty(cursor.getString(offset + 3)), // taskType
            cursor.isNull(offset + 4) ? null : taskStateConverter.convertToEntityProperty(cursor.getString(offset + 4)), // taskState
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // taskPriority
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // taskMetadata
            cursor.isNull(offset + 7) ? null : new java.util.Date(cursor.getLong(offset + 7)), // eventTimeStamp
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // timeout
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Task entity, int offset) {
        // Refreshes an existing Task in place, using the same mapping as the constructor-based
        // readEntity; the two must change together.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTaskIdentifier(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTaskExtIdentifier(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTaskType(cursor.isNull(offset + 3) ? null : taskTypeConverter.convertToEntityProperty(cursor.getString(offset + 3)));
        entity.setTaskState(cursor.isNull(offset + 4) ? null : taskStateConverter.convertToEntityProperty(cursor.getString(offset + 4)));
        entity.setTaskPriority(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTaskMetadata(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setEventTimeStamp(cursor.isNull(offset + 7) ? null : new java.util.Date(cursor.getLong(offset + 7)));
        entity.setTimeout(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(Task entity, long rowId) {
        // The row id from the insert becomes the Task's id. Because _id is the INTEGER PRIMARY
        // KEY, the two are the same value.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Task entity) {
        // A null Task gives a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Task entity) {
        // Dereferences the entity, so it must be non-null.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class store the new id through updateKeyAfterInsert after
        // an insert.
        return true;
    }
    
}
