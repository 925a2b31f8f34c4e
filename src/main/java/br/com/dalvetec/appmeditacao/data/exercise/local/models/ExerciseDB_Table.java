/*
 * Adapts ExerciseDB objects to a SQLite table for DBFlow: it declares one typed Property per
 * column, writes a model into ContentValues or positional statement bindings for inserts, reads a
 * Cursor row back into a model, and builds the id condition used by exists(). Column order is
 * shared by ALL_COLUMN_PROPERTIES, the INSERT column list, the CREATE TABLE statement and the
 * start + 1 to start + 11 binding offsets, so adding or moving a column means changing all four
 * together. Booleans are stored as 1 or 0 integers, and reading them back treats only 1 as true.
 * Inserts ignore a row whose id already exists, while updates replace on conflict.
 */
package br.com.dalvetec.appmeditacao.data.exercise.local.models;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.annotation.ConflictAction;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.LongProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public final class ExerciseDB_Table extends ModelAdapter<ExerciseDB> {

    public static final Property<String> id = new Property<String>(ExerciseDB.class, "id");

    public static final Property<String> name = new Property<String>(ExerciseDB.class, "name");

    public static final Property<String> moduleId = new Property<String>(ExerciseDB.class, "moduleId");

    public static final Property<Integer> sequence = new Property<Integer>(ExerciseDB.class, "sequence");

    public static final Property<String> videoName = new Property<String>(ExerciseDB.class, "videoName");

    public static final Property<String> audioName = new Property<String>(ExerciseDB.class, "audioName");

    public static final LongProperty lastUpdatedAt = new LongProperty(ExerciseDB.class, "lastUpdatedAt");

    public static final Property<Boolean> allowed = new Property<Boolean>(ExerciseDB.class, "allowed");

    public static final Property<Boolean> seen = new Property<Boolean>(ExerciseDB.class, "seen");

    public static final Property<Boolean> done = new Property<Boolean>(ExerciseDB.class, "done");

    public static final Property<Boolean> downloaded = new Property<Boolean>(ExerciseDB.class, "downloaded");

    /**
     * Follows the same column order as the insert query and the statement bindings, so the
     * position of a property here matches its placeholder.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, name, moduleId, sequence, videoName, audioName, lastUpdatedAt, allowed, seen, done, downloaded};

    public ExerciseDB_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<ExerciseDB> getModelClass() {
        return ExerciseDB.class;
    }

    @Override
    public final String getTableName() {
        return "`ExerciseDB`";
    }

    @Override
    public final BaseProperty getProperty(String columnName) {
        // Brings the name to its backtick-quoted form, so both a bare id and a quoted `id` reach
        // the same case below.
        columnName = QueryBuilder.quoteIfNeeded(columnName);
        switch (columnName) {
            case "`id`": {
                return id;
            }
            case "`name`": {
                return name;
            }
            case "`moduleId`": {
                return moduleId;
            }
            case "`sequence`": {
                return sequence;
            }
            case "`videoName`": {
                return videoName;
            }
            case "`audioName`": {
                return audioName;
            }
            case "`lastUpdatedAt`": {
                return lastUpdatedAt;
            }
            case "`allowed`": {
                return allowed;
            }
            case "`seen`": {
                return seen;
            }
            case "`done`": {
                return done;
            }
            case "`downloaded`": {
                return downloaded;
            }
            // An unknown column fails loudly instead of returning null, so a typo or a column from
            // another table surfaces at the call site.
            default: {
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
            }
        }
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final void bindToInsertValues(android.content.ContentValues contentValues, ExerciseDB model) {
        // Each nullable reference field is put as is, so a null model field is stored as SQL NULL
        // in that column.
        String refid = model.getId();
        contentValues.put("`id`", refid != null ? refid : null);
        String refname = model.getName();
        contentValues.put("`name`", refname != null ? refname : null);
        String refmoduleId = model.getModuleId();
        contentValues.put("`moduleId`", refmoduleId != null ? refmoduleId : null);
        Integer refsequence = model.getSequence();
        contentValues.put("`sequence`", refsequence != null ? refsequence : null);
        String refvideoName = model.getVideoName();
        contentValues.put("`videoName`", refvideoName != null ? refvideoName : null);
        String refaudioName = model.getAudioName();
        contentValues.put("`audioName`", refaudioName != null ? refaudioName : null);
        contentValues.put("`lastUpdatedAt`", model.getLastUpdatedAt());
        // Booleans are written as 1 for true and 0 for false, matching the INTEGER column type and
        // the == 1 test in loadFromCursor.
        contentValues.put("`allowed`", model.isAllowed() ? 1 : 0);
        contentValues.put("`seen`", model.isSeen() ? 1 : 0);
        contentValues.put("`done`", model.isDone() ? 1 : 0);
        contentValues.put("`downloaded`", model.isDownloaded() ? 1 : 0);
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, ExerciseDB model, int start) {
        // Statement positions are 1-based and shifted by start: with start 0, id binds to
        // placeholder 1 and downloaded to 11, matching the eleven ? marks of the insert query.
        String refid = model.getId();
        if (refid != null) {
            statement.bindString(start + 1, refid);
        } else {
            statement.bindNull(start + 1);
        }
        String refname = model.getName();
        if (refname != null) {
            statement.bindString(start + 2, refname);
        } else {
            statement.bindNull(start + 2);
        }
        String refmoduleId = model.getModuleId();
        if (refmoduleId != null) {
            statement.bindString(start + 3, refmoduleId);
        } else {
            statement.bindNull(start + 3);
        }
        Integer refsequence = model.getSequence();
        if (refsequence != null) {
            // The Integer sequence is unboxed and widened to long because the statement only binds
            // whole numbers as long.
            statement.bindLong(start + 4, refsequence);
        } else {
            statement.bindNull(start + 4);
        }
        String refvideoName = model.getVideoName();
        if (refvideoName != null) {
            statement.bindString(start + 5, refvideoName);
        } else {
            statement.bindNull(start + 5);
        }
        String refaudioName = model.getAudioName();
        if (refaudioName != null) {
            statement.bindString(start + 6, refaudioName);
        } else {
            statement.bindNull(start + 6);
        }
        statement.bindLong(start + 7, model.getLastUpdatedAt());
        // Same 1/0 encoding as in bindToInsertValues, so both insert paths store identical values.
        statement.bindLong(start + 8, model.isAllowed() ? 1 : 0);
        statement.bindLong(start + 9, model.isSeen() ? 1 : 0);
        statement.bindLong(start + 10, model.isDone() ? 1 : 0);
        statement.bindLong(start + 11, model.isDownloaded() ? 1 : 0);
    }

    @Override
    public final void bindToStatement(DatabaseStatement statement, ExerciseDB model) {
        // An offset of 0 makes binding start at placeholder 1, which the statement built from the
        // compiled query expects.
        bindToInsertStatement(statement, model, 0);
    }

    @Override
    public final String getInsertStatementQuery() {
        // OR IGNORE means inserting a model whose id is already stored leaves the existing row
        // unchanged and adds nothing, in line with getInsertOnConflictAction.
        return "INSERT OR IGNORE INTO `ExerciseDB`(`id`,`name`,`moduleId`,`sequence`,`videoName`,`audioName`,`lastUpdatedAt`,`allowed`,`seen`,`done`,`downloaded`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getCompiledStatementQuery() {
        // Identical to the insert query, so the compiled statement also skips rows whose id
        // already exists.
        return "INSERT OR IGNORE INTO `ExerciseDB`(`id`,`name`,`moduleId`,`sequence`,`videoName`,`audioName`,`lastUpdatedAt`,`allowed`,`seen`,`done`,`downloaded`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
        // id is the only constraint; no other column is declared NOT NULL, which is why the
        // binders and loadFromCursor handle NULL for each nullable field.
        return "CREATE TABLE IF NOT EXISTS `ExerciseDB`(`id` TEXT,`name` TEXT,`moduleId` TEXT,`sequence` INTEGER,`videoName` TEXT,`audioName` TEXT,`lastUpdatedAt` INTEGER,`allowed` INTEGER,`seen` INTEGER,`done` INTEGER,`downloaded` INTEGER, PRIMARY KEY(`id`));";
    }

    @Override
    public final void loadFromCursor(Cursor cursor, ExerciseDB model) {
        // Columns are looked up by bare name; -1 means the cursor's projection lacks that column,
        // for example after a partial select, and the field is then reset to null or its default
        // rather than left with its previous value.
        int index_id = cursor.getColumnIndex("id");
        if (index_id != -1 && !cursor.isNull(index_id)) {
            model.setId(cursor.getString(index_id));
        } else {
            model.setId(null);
        }
        int index_name = cursor.getColumnIndex("name");
        if (index_name != -1 && !cursor.isNull(index_name)) {
            model.setName(cursor.getString(index_name));
        } else {
            model.setName(null);
        }
        int index_moduleId = cursor.getColumnIndex("moduleId");
        if (index_moduleId != -1 && !cursor.isNull(index_moduleId)) {
            model.setModuleId(cursor.getString(index_moduleId));
        } else {
            model.setModuleId(null);
        }
        int index_sequence = cursor.getColumnIndex("sequence");
        if (index_sequence != -1 && !cursor.isNull(index_sequence)) {
            model.setSequence(cursor.getInt(index_sequence));
        } else {
            model.setSequence(null);
        }
        int index_videoName = cursor.getColumnIndex("videoName");
        if (index_videoName != -1 && !cursor.isNull(index_videoName)) {
            model.setVideoName(cursor.getString(index_videoName));
        } else {
            model.setVideoName(null);
        }
        int index_audioName = cursor.getColumnIndex("audioName");
        if (index_audioName != -1 && !cursor.isNull(index_audioName)) {
            model.setAudioName(cursor.getString(index_audioName));
        } else {
            model.setAudioName(null);
        }
        int index_lastUpdatedAt = cursor.getColumnIndex("lastUpdatedAt");
        if (index_lastUpdatedAt != -1 && !cursor.isNull(index_lastUpdatedAt)) {
            model.setLastUpdatedAt(cursor.getLong(index_lastUpdatedAt));
        } else {
            // A missing or NULL lastUpdatedAt becomes 0, so callers cannot tell it apart from a
            // stored 0.
            model.setLastUpdatedAt(0);
        }
        int index_allowed = cursor.getColumnIndex("allowed");
        if (index_allowed != -1 && !cursor.isNull(index_allowed)) {
            // Only exactly 1 reads as true; a stored 0 gives false, and any other stored integer
            // such as 2 also gives false.
            model.setAllowed((cursor.getInt(index_allowed) == 1) ? true : false);
        } else {
            model.setAllowed(false);
        }
        int index_seen = cursor.getColumnIndex("seen");
        if (index_seen != -1 && !cursor.isNull(index_seen)) {
            model.setSeen((cursor.getInt(index_seen) == 1) ? true : false);
        } else {
            model.setSeen(false);
        }
        int index_done = cursor.getColumnIndex("done");
        if (index_done != -1 && !cursor.isNull(index_done)) {
            model.setDone((cursor.getInt(index_done) == 1) ? true : false);
        } else {
            model.setDone(false);
        }
        int index_downloaded = cursor.getColumnIndex("downloaded");
        if (index_downloaded != -1 && !cursor.isNull(index_downloaded)) {
            model.setDownloaded((cursor.getInt(index_downloaded) == 1) ? true : false);
        } else {
            model.setDownloaded(false);
        }
    }

    @Override
    public final boolean exists(ExerciseDB model, DatabaseWrapper wrapper) {
        // Runs a count query limited to the model's id, so existence depends only on the primary
        // key and not on the other fields.
        return SQLite.selectCountOf()
                .from(ExerciseDB.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    @Override
    public final ConditionGroup getPrimaryConditionClause(ExerciseDB model) {
        ConditionGroup clause = ConditionGroup.clause();
        // Only id forms the condition, which exists() and DBFlow's update and delete paths use to
        // find the row.
        clause.and(id.eq(model.getId()));
        return clause;
    }

    @Override
    public final ExerciseDB newInstance() {
        return new ExerciseDB();
    }

    @Override
    public final ConflictAction getUpdateOnConflictAction() {
        // Updates that collide on a constraint replace the old row, whereas inserts with the same
        // id are ignored.
        return ConflictAction.REPLACE;
    }

    @Override
    public final ConflictAction getInsertOnConflictAction() {
        return ConflictAction.IGNORE;
    }
}
