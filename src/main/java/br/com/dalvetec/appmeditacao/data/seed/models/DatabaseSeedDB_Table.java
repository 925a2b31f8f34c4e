/*
 * Maps DatabaseSeedDB objects to the SQLite table `DatabaseSeedDB` for DBFlow. It supplies the
 * create statement and insert SQL, binds model fields to ContentValues or statement slots, and
 * fills models back from cursors. The id column autoincrements, so the insert paths bind only
 * seeded, while the full-row paths bind id first and then delegate to the insert binders. Booleans
 * are stored as 1 or 0. A conflicting insert is ignored, and a conflicting update replaces the
 * row.
 */
package br.com.dalvetec.appmeditacao.data.seed.models;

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
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public final class DatabaseSeedDB_Table extends ModelAdapter<DatabaseSeedDB> {
  /**
   * Primary Key
   */
  public static final IntProperty id = new IntProperty(DatabaseSeedDB.class, "id");

  public static final Property<Boolean> seeded = new Property<Boolean>(DatabaseSeedDB.class, "seeded");

  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,seeded};

  public DatabaseSeedDB_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<DatabaseSeedDB> getModelClass() {
    return DatabaseSeedDB.class;
  }

  @Override
  public final String getTableName() {
    return "`DatabaseSeedDB`";
  }

  @Override
  public final BaseProperty getProperty(String p_name) {
    // The name is backtick-quoted when needed, so both "id" and "`id`" match here; any other name
    // throws.
    switch (QueryBuilder.quoteIfNeeded(p_name)) {
      case "`id`": {
        return id;
      }
      case "`seeded`": {
        return seeded;
      }
      default:
      throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final void updateAutoIncrement(DatabaseSeedDB model, Number id) {
    // Receives the row id SQLite assigned after an insert and narrows it to int.
    model.id = id.intValue();
  }

  @Override
  public final Number getAutoIncrementingId(DatabaseSeedDB model) {
    return model.id;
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
  public final void bindToInsertValues(ContentValues values, DatabaseSeedDB model) {
    // Only seeded is put, leaving id out so SQLite assigns it; true becomes 1 and false becomes 0.
    values.put("`seeded`", model.seeded ? 1 : 0);
  }

  @Override
  public final void bindToContentValues(ContentValues values, DatabaseSeedDB model) {
    // Full-row variant: id first, then the same seeded entry the insert path writes.
    values.put("`id`", model.id);
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, DatabaseSeedDB model,
      int start) {
    // Slots are 1-based and shifted by start. With start 0, seeded goes to slot 1, matching the
    // single ? in getInsertStatementQuery. With start 1, it goes to slot 2, after id.
    statement.bindLong(1 + start, model.seeded ? 1L : 0L);
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, DatabaseSeedDB model) {
    // id takes slot 1, so seeded is bound with start 1 into slot 2, matching the column order of
    // getCompiledStatementQuery.
    statement.bindLong(1, model.id);
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT OR IGNORE INTO `DatabaseSeedDB`(`seeded`) VALUES (?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT OR IGNORE INTO `DatabaseSeedDB`(`id`,`seeded`) VALUES (?,?)";
  }

  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `DatabaseSeedDB`(`id` INTEGER PRIMARY KEY AUTOINCREMENT,`seeded` INTEGER);";
  }

  @Override
  public final void loadFromCursor(Cursor cursor, DatabaseSeedDB model) {
    // A missing or NULL column resets the field to its default instead of keeping the old value,
    // so a reused model carries nothing over.
    int index_id = cursor.getColumnIndex("id");
    if(index_id != -1 && !cursor.isNull(index_id)) {
      model.id = cursor.getInt(index_id);
    } else {
      model.id = 0;
    }
    int index_seeded = cursor.getColumnIndex("seeded");
    if(index_seeded != -1 && !cursor.isNull(index_seeded)) {
      // Only a stored 1 reads as true; 0, or any other number such as 2, reads as false.
      model.seeded = cursor.getInt(index_seeded) == 1;
    } else {
      model.seeded = false;
    }
  }

  @Override
  public final boolean exists(DatabaseSeedDB model, DatabaseWrapper wrapper) {
    // An id of 0 or less counts as never saved and skips the query; otherwise the model exists if
    // the count query finds a row with that id.
    return model.id > 0 && SQLite.selectCountOf().from(DatabaseSeedDB.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(DatabaseSeedDB model) {
    ConditionGroup clause = ConditionGroup.clause();
    clause.and(id.eq(model.id));
    return clause;
  }

  @Override
  public final DatabaseSeedDB newInstance() {
    return new DatabaseSeedDB();
  }

  @Override
  public final ConflictAction getUpdateOnConflictAction() {
    return ConflictAction.REPLACE;
  }

  @Override
  public final ConflictAction getInsertOnConflictAction() {
    return ConflictAction.IGNORE;
  }
}
