/*
 * Maps PlayDataDB objects to and from rows of the PlayDataDB SQLite table for DBFlow. It declares
 * the typed column properties used to build queries, binds model fields to statements and
 * ContentValues, and reads cursor rows back into models. The id column is autoincrementing, so
 * plain inserts leave it out, and updateAutoIncrement writes the assigned id back into the model.
 * Booleans are stored as 1 or 0 and read back as true only when the value equals 1.
 */
package br.com.dalvetec.appmeditacao.data.playdata.models;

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
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.LongProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public final class PlayDataDB_Table extends ModelAdapter<PlayDataDB> {

  /**
   * These properties let queries compare columns in a typed way, such as sent.eq(true) in the
   * local data source.
   */
  public static final IntProperty id = new IntProperty(PlayDataDB.class, "id");

  public static final LongProperty playDate = new LongProperty(PlayDataDB.class, "playDate");

  public static final Property<String> exerciseId = new Property<String>(PlayDataDB.class, "exerciseId");

  public static final IntProperty duration = new IntProperty(PlayDataDB.class, "duration");

  public static final Property<Boolean> done = new Property<Boolean>(PlayDataDB.class, "done");

  public static final Property<Boolean> sent = new Property<Boolean>(PlayDataDB.class, "sent");

  /**
   * Keeps the table's column order, which is also the placeholder order of the compiled statement.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,playDate,exerciseId,duration,done,sent};

  public PlayDataDB_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<PlayDataDB> getModelClass() {
    return PlayDataDB.class;
  }

  @Override
  public final String getTableName() {
    return "`PlayDataDB`";
  }

  @Override
  public final BaseProperty getProperty(String columnName) {
    // Quoting first lets both raw and backquoted names match: getProperty("sent") becomes "`sent`"
    // and returns the sent property.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch(columnName) {
      case "`id`": {
        return id;
      }
      case "`playDate`": {
        return playDate;
      }
      case "`exerciseId`": {
        return exerciseId;
      }
      case "`duration`": {
        return duration;
      }
      case "`done`": {
        return done;
      }
      case "`sent`": {
        return sent;
      }
      default:
        // Any name outside the six columns fails at once instead of returning null.
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final void updateAutoIncrement(PlayDataDB model, Number id) {
    // Receives the row id that the database assigned on insert; intValue narrows it to fit the
    // model's int field.
    model.setId(id.intValue());
  }

  @Override
  public final Number getAutoIncrementingId(PlayDataDB model) {
    return model.getId();
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, PlayDataDB model) {
    values.put("`playDate`", model.getPlayDate());
    String exerciseId = model.getExerciseId();
    values.put("`exerciseId`", exerciseId != null ? exerciseId : null);
    values.put("`duration`", model.getDuration());
    // Booleans become 1 or 0 because the column is declared INTEGER.
    values.put("`done`", model.isDone() ? 1 : 0);
    values.put("`sent`", model.isSent() ? 1 : 0);
  }

  @Override
  public final void bindToContentValues(ContentValues values, PlayDataDB model) {
    // Puts the id ahead of the shared fields, so the values describe a full row including its key.
    values.put("`id`", model.getId());
    bindToInsertValues(values,model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, PlayDataDB model, int start) {
    // start shifts every placeholder index; with start 0, the five fields fill positions 1 to 5 of
    // the insert query.
    statement.bindLong(1 + start, model.getPlayDate());
    String exerciseId = model.getExerciseId();
    // Binds a null exercise id explicitly as SQL NULL.
    if (exerciseId != null) {
      statement.bindString(2 + start, exerciseId);
    } else {
      statement.bindNull(2 + start);
    }
    statement.bindLong(3 + start, model.getDuration());
    statement.bindLong(4 + start, model.isDone() ? 1 : 0);
    statement.bindLong(5 + start, model.isSent() ? 1 : 0);
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, PlayDataDB model) {
    statement.bindLong(1, model.getId());
    // With the id in position 1, a start of 1 moves the other fields to positions 2 to 6, matching
    // the six placeholders of the compiled query.
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final String getInsertStatementQuery() {
    // OR IGNORE means a row that breaks a constraint is skipped without raising an error.
    return "INSERT OR IGNORE INTO `PlayDataDB`(`playDate`,`exerciseId`,`duration`,`done`,`sent`) VALUES (?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT OR IGNORE INTO `PlayDataDB`(`id`,`playDate`,`exerciseId`,`duration`,`done`,`sent`) VALUES (?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS makes running this creation query again harmless when the table is already
    // there.
    return "CREATE TABLE IF NOT EXISTS `PlayDataDB`(`id` INTEGER PRIMARY KEY AUTOINCREMENT,`playDate` INTEGER,`exerciseId` TEXT,`duration` INTEGER,`done` INTEGER,`sent` INTEGER);";
  }

  @Override
  public final void loadFromCursor(Cursor cursor, PlayDataDB model) {
    // getColumnIndex returns -1 when the cursor lacks a column; a missing column or a NULL value
    // falls back to a default of 0, 0L, null or false.
    int index_id = cursor.getColumnIndex("id");
    if (index_id != -1 && !cursor.isNull(index_id)) {
      model.setId(cursor.getInt(index_id));
    } else {
      model.setId(0);
    }

    int index_playDate = cursor.getColumnIndex("playDate");
    if (index_playDate != -1 && !cursor.isNull(index_playDate)) {
      model.setPlayDate(cursor.getLong(index_playDate));
    } else {
      model.setPlayDate(0L);
    }

    int index_exerciseId = cursor.getColumnIndex("exerciseId");
    if (index_exerciseId != -1 && !cursor.isNull(index_exerciseId)) {
      model.setExerciseId(cursor.getString(index_exerciseId));
    } else {
      model.setExerciseId(null);
    }

    int index_duration = cursor.getColumnIndex("duration");
    if (index_duration != -1 && !cursor.isNull(index_duration)) {
      model.setDuration(cursor.getInt(index_duration));
    } else {
      model.setDuration(0);
    }

    int index_done = cursor.getColumnIndex("done");
    if (index_done != -1 && !cursor.isNull(index_done)) {
      // Only exactly 1 reads as true; a stored 2, for example, would read as false.
      model.setDone(cursor.getInt(index_done) == 1);
    } else {
      model.setDone(false);
    }

    int index_sent = cursor.getColumnIndex("sent");
    if (index_sent != -1 && !cursor.isNull(index_sent)) {
      model.setSent(cursor.getInt(index_sent) == 1);
    } else {
      model.setSent(false);
    }
  }

  @Override
  public final boolean exists(PlayDataDB model, DatabaseWrapper wrapper) {
    // An id of 0 or less means the model was never inserted, so the count query is skipped and
    // false is returned.
    return model.getId() > 0 && SQLite.selectCountOf()
    .from(PlayDataDB.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(PlayDataDB model) {
    ConditionGroup clause = ConditionGroup.clause();
    // The primary key is the id alone, so the clause matches only the row whose id equals the
    // model's id.
    clause.and(id.eq(model.getId()));
    return clause;
  }

  @Override
  public final PlayDataDB newInstance() {
    return new PlayDataDB();
  }

  @Override
  public final ConflictAction getUpdateOnConflictAction() {
    // Updates replace the conflicting row, while inserts ignore a conflict and leave the existing
    // row in place.
    return ConflictAction.REPLACE;
  }

  @Override
  public final ConflictAction getInsertOnConflictAction() {
    return ConflictAction.IGNORE;
  }
}
