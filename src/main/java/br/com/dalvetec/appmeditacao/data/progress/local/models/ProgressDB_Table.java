/*
 * Maps the ProgressDB model to a SQLite table named ProgressDB through DBFlow's ModelAdapter. The
 * table has an auto-incrementing integer id and six statistics, each stored as a TEXT unit column
 * paired with an INTEGER quantity column. The write path binds model getters to ContentValues or
 * to prepared-statement slots. The insert variants leave out id so SQLite assigns it, and the full
 * variants put id first. The read path fills a model from a Cursor through its setters, and the
 * existence check and primary clause key only on id, with inserts ignoring conflicts and updates
 * replacing them.
 */
package br.com.dalvetec.appmeditacao.data.progress.local.models;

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

/**
 * Holds no per-instance column state of its own. Every column is a static property shared by all
 * instances, so the column name strings here, in the SQL strings and in the cursor lookups must
 * stay identical when a column is renamed or added.
 */
public final class ProgressDB_Table extends ModelAdapter<ProgressDB> {



  /**
   * Typed handle for the primary key column. getCreationQuery declares it INTEGER PRIMARY KEY
   * AUTOINCREMENT, and getPrimaryConditionClause uses it to build the id equality.
   */
  public static final IntProperty id = new IntProperty(ProgressDB.class, "id");

  /**
   * Each statistic is split into a String unit property and an Integer quantity property. A value
   * and the unit it is counted in are therefore stored and queried as two separate nullable
   * columns.
   */
  public static final Property<String> alreadyMeditatedUnit = new Property<String>(ProgressDB.class, "alreadyMeditatedUnit");

  public static final Property<Integer> alreadyMeditatedQuantity = new Property<Integer>(ProgressDB.class, "alreadyMeditatedQuantity");

  public static final Property<String> averageSessionTimeUnit = new Property<String>(ProgressDB.class, "averageSessionTimeUnit");

  public static final Property<Integer> averageSessionTimeQuantity = new Property<Integer>(ProgressDB.class, "averageSessionTimeQuantity");

  public static final Property<String> daysInARowMeditatingUnit = new Property<String>(ProgressDB.class, "daysInARowMeditatingUnit");

  public static final Property<Integer> daysInARowMeditatingQuantity = new Property<Integer>(ProgressDB.class, "daysInARowMeditatingQuantity");

  public static final Property<String> totalMeditationTimeUnit = new Property<String>(ProgressDB.class, "totalMeditationTimeUnit");

  public static final Property<Integer> totalMeditationTimeQuantity = new Property<Integer>(ProgressDB.class, "totalMeditationTimeQuantity");

  public static final Property<String> totalSessionsUnit = new Property<String>(ProgressDB.class, "totalSessionsUnit");

  public static final Property<Integer> totalSessionsQuantity = new Property<Integer>(ProgressDB.class, "totalSessionsQuantity");

  public static final Property<String> totalMeditatingDaysUnit = new Property<String>(ProgressDB.class, "totalMeditatingDaysUnit");

  public static final Property<Integer> totalMeditatingDaysQuantity = new Property<Integer>(ProgressDB.class, "totalMeditatingDaysQuantity");

  /**
   * Lists all thirteen columns in the order id, then each unit before its quantity. This is the
   * same order used by getCompiledStatementQuery and getCreationQuery, so a new column must be
   * added here and in those strings at the matching position.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, alreadyMeditatedUnit, alreadyMeditatedQuantity, averageSessionTimeUnit, averageSessionTimeQuantity, daysInARowMeditatingUnit, daysInARowMeditatingQuantity, totalMeditationTimeUnit, totalMeditationTimeQuantity, totalSessionsUnit, totalSessionsQuantity, totalMeditatingDaysUnit, totalMeditatingDaysQuantity};

  public ProgressDB_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    // Only the database definition is passed to the base adapter.
    super(databaseDefinition);
  }

  @Override
  public final Class<ProgressDB> getModelClass() {
    return ProgressDB.class;
  }

  @Override
  public final String getTableName() {
    // The name is returned already wrapped in backticks, so it can be spliced into SQL as a quoted
    // identifier.
    return "`ProgressDB`";
  }

  @Override
  public final BaseProperty getProperty(String columnName) {
    // Normalises the input to the backtick-quoted form used by the case labels, so both "id" and
    // "`id`" reach the first case. For example, "totalSessionsQuantity" becomes
    // "`totalSessionsQuantity`" and returns that property. Matching is case-sensitive, so "ID"
    // falls through to the default.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`":
        return id;

      case "`alreadyMeditatedUnit`":
        return alreadyMeditatedUnit;

      case "`alreadyMeditatedQuantity`":
        return alreadyMeditatedQuantity;

      case "`averageSessionTimeUnit`":
        return averageSessionTimeUnit;

      case "`averageSessionTimeQuantity`":
        return averageSessionTimeQuantity;

      case "`daysInARowMeditatingUnit`":
        return daysInARowMeditatingUnit;

      case "`daysInARowMeditatingQuantity`":
        return daysInARowMeditatingQuantity;

      case "`totalMeditationTimeUnit`":
        return totalMeditationTimeUnit;

      case "`totalMeditationTimeQuantity`":
        return totalMeditationTimeQuantity;

      case "`totalSessionsUnit`":
        return totalSessionsUnit;

      case "`totalSessionsQuantity`":
        return totalSessionsQuantity;

      case "`totalMeditatingDaysUnit`":
        return totalMeditatingDaysUnit;

      case "`totalMeditatingDaysQuantity`":
        return totalMeditatingDaysQuantity;

      // An unknown column name fails loudly here instead of returning null, so a caller that names
      // a column from another table gets an exception right away.
      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final void updateAutoIncrement(ProgressDB model, Number id) {
    // The database hands the new row id back as a generic Number. intValue stores it in the
    // model's int id, so the model learns its key after an insert that left id out.
    model.setId(id.intValue());
  }

  @Override
  public final Number getAutoIncrementingId(ProgressDB model) {
    // This value is also what exists checks. An id of 0, which loadFromCursor assigns when the
    // column is absent or NULL, makes exists return false without querying.
    return model.getId();
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    // Unlike getTableName, this returns the bare, unquoted column name.
    return "id";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, ProgressDB model) {

    String refalreadyMeditatedUnit = model.getAlreadyMeditatedUnit();
    if (refalreadyMeditatedUnit == null) {
      refalreadyMeditatedUnit = null;
    }
    // Keys are the backtick-quoted column names, matching the quoting used in the SQL strings
    // below.
    values.put("`alreadyMeditatedUnit`", refalreadyMeditatedUnit);

    Integer refalreadyMeditatedQuantity = model.getAlreadyMeditatedQuantity();
    if (refalreadyMeditatedQuantity == null) {
      refalreadyMeditatedQuantity = null;
    }
    values.put("`alreadyMeditatedQuantity`", refalreadyMeditatedQuantity);

    String refaverageSessionTimeUnit = model.getAverageSessionTimeUnit();
    if (refaverageSessionTimeUnit == null) {
      refaverageSessionTimeUnit = null;
    }
    values.put("`averageSessionTimeUnit`", refaverageSessionTimeUnit);

    Integer refaverageSessionTimeQuantity = model.getAverageSessionTimeQuantity();
    if (refaverageSessionTimeQuantity == null) {
      refaverageSessionTimeQuantity = null;
    }
    values.put("`averageSessionTimeQuantity`", refaverageSessionTimeQuantity);

    String refdaysInARowMeditatingUnit = model.getDaysInARowMeditatingUnit();
    if (refdaysInARowMeditatingUnit == null) {
      refdaysInARowMeditatingUnit = null;
    }
    values.put("`daysInARowMeditatingUnit`", refdaysInARowMeditatingUnit);

    Integer refdaysInARowMeditatingQuantity = model.getDaysInARowMeditatingQuantity();
    if (refdaysInARowMeditatingQuantity == null) {
      refdaysInARowMeditatingQuantity = null;
    }
    values.put("`daysInARowMeditatingQuantity`", refdaysInARowMeditatingQuantity);

    String reftotalMeditationTimeUnit = model.getTotalMeditationTimeUnit();
    if (reftotalMeditationTimeUnit == null) {
      reftotalMeditationTimeUnit = null;
    }
    values.put("`totalMeditationTimeUnit`", reftotalMeditationTimeUnit);

    Integer reftotalMeditationTimeQuantity = model.getTotalMeditationTimeQuantity();
    if (reftotalMeditationTimeQuantity == null) {
      reftotalMeditationTimeQuantity = null;
    }
    values.put("`totalMeditationTimeQuantity`", reftotalMeditationTimeQuantity);

    String reftotalSessionsUnit = model.getTotalSessionsUnit();
    if (reftotalSessionsUnit == null) {
      reftotalSessionsUnit = null;
    }
    values.put("`totalSessionsUnit`", reftotalSessionsUnit);

    Integer reftotalSessionsQuantity = model.getTotalSessionsQuantity();
    if (reftotalSessionsQuantity == null) {
      reftotalSessionsQuantity = null;
    }
    values.put("`totalSessionsQuantity`", reftotalSessionsQuantity);

    String reftotalMeditatingDaysUnit = model.getTotalMeditatingDaysUnit();
    if (reftotalMeditatingDaysUnit == null) {
      reftotalMeditatingDaysUnit = null;
    }
    values.put("`totalMeditatingDaysUnit`", reftotalMeditatingDaysUnit);

    Integer reftotalMeditatingDaysQuantity = model.getTotalMeditatingDaysQuantity();
    if (reftotalMeditatingDaysQuantity == null) {
      reftotalMeditatingDaysQuantity = null;
    }
    values.put("`totalMeditatingDaysQuantity`", reftotalMeditatingDaysQuantity);
  }

  @Override
  public final void bindToContentValues(ContentValues values, ProgressDB model) {
    // id is put first and the twelve other columns are then added by bindToInsertValues. This form
    // is for writes that must carry the existing key.
    values.put("`id`", model.getId());
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, ProgressDB model, int start) {

    String refalreadyMeditatedUnit = model.getAlreadyMeditatedUnit();
    if (refalreadyMeditatedUnit != null) {
    statement.bindString(start + 1, refalreadyMeditatedUnit);
    } else {
    // A null field is bound as an explicit SQL NULL, so the slot always gets a value for this
    // execution.
    statement.bindNull(start + 1);
    }

    Integer refalreadyMeditatedQuantity = model.getAlreadyMeditatedQuantity();
    if (refalreadyMeditatedQuantity != null) {
    // The Integer quantity is unboxed and widened to long, because the statement only has a long
    // binder for integer columns.
    statement.bindLong(start + 2, refalreadyMeditatedQuantity);
    } else {
    statement.bindNull(start + 2);
    }

    String refaverageSessionTimeUnit = model.getAverageSessionTimeUnit();
    if (refaverageSessionTimeUnit != null) {
    statement.bindString(start + 3, refaverageSessionTimeUnit);
    } else {
    statement.bindNull(start + 3);
    }

    Integer refaverageSessionTimeQuantity = model.getAverageSessionTimeQuantity();
    if (refaverageSessionTimeQuantity != null) {
    statement.bindLong(start + 4, refaverageSessionTimeQuantity);
    } else {
    statement.bindNull(start + 4);
    }

    String refdaysInARowMeditatingUnit = model.getDaysInARowMeditatingUnit();
    if (refdaysInARowMeditatingUnit != null) {
    statement.bindString(start + 5, refdaysInARowMeditatingUnit);
    } else {
    statement.bindNull(start + 5);
    }

    Integer refdaysInARowMeditatingQuantity = model.getDaysInARowMeditatingQuantity();
    if (refdaysInARowMeditatingQuantity != null) {
    statement.bindLong(start + 6, refdaysInARowMeditatingQuantity);
    } else {
    statement.bindNull(start + 6);
    }

    String reftotalMeditationTimeUnit = model.getTotalMeditationTimeUnit();
    if (reftotalMeditationTimeUnit != null) {
    statement.bindString(start + 7, reftotalMeditationTimeUnit);
    } else {
    statement.bindNull(start + 7);
    }

    Integer reftotalMeditationTimeQuantity = model.getTotalMeditationTimeQuantity();
    if (reftotalMeditationTimeQuantity != null) {
    statement.bindLong(start + 8, reftotalMeditationTimeQuantity);
    } else {
    statement.bindNull(start + 8);
    }

    String reftotalSessionsUnit = model.getTotalSessionsUnit();
    if (reftotalSessionsUnit != null) {
    statement.bindString(start + 9, reftotalSessionsUnit);
    } else {
    statement.bindNull(start + 9);
    }

    Integer reftotalSessionsQuantity = model.getTotalSessionsQuantity();
    if (reftotalSessionsQuantity != null) {
    statement.bindLong(start + 10, reftotalSessionsQuantity);
    } else {
    statement.bindNull(start + 10);
    }

    String reftotalMeditatingDaysUnit = model.getTotalMeditatingDaysUnit();
    if (reftotalMeditatingDaysUnit != null) {
    statement.bindString(start + 11, reftotalMeditatingDaysUnit);
    } else {
    statement.bindNull(start + 11);
    }

    Integer reftotalMeditatingDaysQuantity = model.getTotalMeditatingDaysQuantity();
    if (reftotalMeditatingDaysQuantity != null) {
    statement.bindLong(start + 12, reftotalMeditatingDaysQuantity);
    } else {
    statement.bindNull(start + 12);
    }
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, ProgressDB model) {
    // Slot 1 carries the primary key, the first column listed in getCompiledStatementQuery. The
    // rest are then shifted by one through the start argument.
    statement.bindLong(1, model.getId());
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final String getInsertStatementQuery() {
    // Leaves id out so AUTOINCREMENT assigns it. OR IGNORE makes SQLite skip, without an error, a
    // row that would break a table constraint, which matches getInsertOnConflictAction.
    return "INSERT OR IGNORE INTO `ProgressDB`(`alreadyMeditatedUnit`,`alreadyMeditatedQuantity`,`averageSessionTimeUnit`,`averageSessionTimeQuantity`,`daysInARowMeditatingUnit`,`daysInARowMeditatingQuantity`,`totalMeditationTimeUnit`,`totalMeditationTimeQuantity`,`totalSessionsUnit`,`totalSessionsQuantity`,`totalMeditatingDaysUnit`,`totalMeditatingDaysQuantity`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Has thirteen placeholders with id first, the layout that bindToStatement fills.
    return "INSERT OR IGNORE INTO `ProgressDB`(`id`,`alreadyMeditatedUnit`,`alreadyMeditatedQuantity`,`averageSessionTimeUnit`,`averageSessionTimeQuantity`,`daysInARowMeditatingUnit`,`daysInARowMeditatingQuantity`,`totalMeditationTimeUnit`,`totalMeditationTimeQuantity`,`totalSessionsUnit`,`totalSessionsQuantity`,`totalMeditatingDaysUnit`,`totalMeditatingDaysQuantity`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS lets this run again on an existing database without failing or touching
    // existing rows. AUTOINCREMENT keeps SQLite from reusing ids of deleted rows.
    return "CREATE TABLE IF NOT EXISTS `ProgressDB`(`id` INTEGER PRIMARY KEY AUTOINCREMENT,`alreadyMeditatedUnit` TEXT,`alreadyMeditatedQuantity` INTEGER,`averageSessionTimeUnit` TEXT,`averageSessionTimeQuantity` INTEGER,`daysInARowMeditatingUnit` TEXT,`daysInARowMeditatingQuantity` INTEGER,`totalMeditationTimeUnit` TEXT,`totalMeditationTimeQuantity` INTEGER,`totalSessionsUnit` TEXT,`totalSessionsQuantity` INTEGER,`totalMeditatingDaysUnit` TEXT,`totalMeditatingDaysQuantity` INTEGER);";
  }

  @Override
  public final void loadFromCursor(Cursor cursor, ProgressDB model) {
    // Columns are looked up by their unquoted names. getColumnIndex gives -1 when the cursor's
    // projection lacks the column, and that case is handled the same as a NULL value. In that case
    // id is reset to 0, which exists treats as an unsaved model.
    int index_id = cursor.getColumnIndex("id");
    if (index_id != -1 && !cursor.isNull(index_id)) {
      model.setId(cursor.getInt(index_id));
    } else {
      model.setId(0);
    }

    int index_alreadyMeditatedUnit = cursor.getColumnIndex("alreadyMeditatedUnit");
    if (index_alreadyMeditatedUnit != -1 && !cursor.isNull(index_alreadyMeditatedUnit)) {
      model.setAlreadyMeditatedUnit(cursor.getString(index_alreadyMeditatedUnit));
    } else {
      // Every setter is called on both branches, so a model being filled again never keeps a value
      // from an earlier row. A missing or NULL column leaves the field null.
      model.setAlreadyMeditatedUnit(null);
    }

    int index_alreadyMeditatedQuantity = cursor.getColumnIndex("alreadyMeditatedQuantity");
    if (index_alreadyMeditatedQuantity != -1 && !cursor.isNull(index_alreadyMeditatedQuantity)) {
      // The cursor reads an int that is autoboxed into the nullable Integer field. A NULL column
      // takes the else branch, so it gives null and not 0.
      model.setAlreadyMeditatedQuantity(cursor.getInt(index_alreadyMeditatedQuantity));
    } else {
      model.setAlreadyMeditatedQuantity(null);
    }

    int index_averageSessionTimeUnit = cursor.getColumnIndex("averageSessionTimeUnit");
    if (index_averageSessionTimeUnit != -1 && !cursor.isNull(index_averageSessionTimeUnit)) {
      model.setAverageSessionTimeUnit(cursor.getString(index_averageSessionTimeUnit));
    } else {
      model.setAverageSessionTimeUnit(null);
    }

    int index_averageSessionTimeQuantity = cursor.getColumnIndex("averageSessionTimeQuantity");
    if (index_averageSessionTimeQuantity != -1 && !cursor.isNull(index_averageSessionTimeQuantity)) {
      model.setAverageSessionTimeQuantity(cursor.getInt(index_averageSessionTimeQuantity));
    } else {
      model.setAverageSessionTimeQuantity(null);
    }

    int index_daysInARowMeditatingUnit = cursor.getColumnIndex("daysInARowMeditatingUnit");
    if (index_daysInARowMeditatingUnit != -1 && !cursor.isNull(index_daysInARowMeditatingUnit)) {
      model.setDaysInARowMeditatingUnit(cursor.getString(index_daysInARowMeditatingUnit));
    } else {
      model.setDaysInARowMeditatingUnit(null);
    }

    int index_daysInARowMeditatingQuantity = cursor.getColumnIndex("daysInARowMeditatingQuantity");
    if (index_daysInARowMeditatingQuantity != -1 && !cursor.isNull(index_daysInARowMeditatingQuantity)) {
      model.setDaysInARowMeditatingQuantity(cursor.getInt(index_daysInARowMeditatingQuantity));
    } else {
      model.setDaysInARowMeditatingQuantity(null);
    }

    int index_totalMeditationTimeUnit = cursor.getColumnIndex("totalMeditationTimeUnit");
    if (index_totalMeditationTimeUnit != -1 && !cursor.isNull(index_totalMeditationTimeUnit)) {
      model.setTotalMeditationTimeUnit(cursor.getString(index_totalMeditationTimeUnit));
    } else {
      model.setTotalMeditationTimeUnit(null);
    }

    int index_totalMeditationTimeQuantity = cursor.getColumnIndex("totalMeditationTimeQuantity");
    if (index_totalMeditationTimeQuantity != -1 && !cursor.isNull(index_totalMeditationTimeQuantity)) {
      model.setTotalMeditationTimeQuantity(cursor.getInt(index_totalMeditationTimeQuantity));
    } else {
      model.setTotalMeditationTimeQuantity(null);
    }

    int index_totalSessionsUnit = cursor.getColumnIndex("totalSessionsUnit");
    if (index_totalSessionsUnit != -1 && !cursor.isNull(index_totalSessionsUnit)) {
      model.setTotalSessionsUnit(cursor.getString(index_totalSessionsUnit));
    } else {
      model.setTotalSessionsUnit(null);
    }

    int index_totalSessionsQuantity = cursor.getColumnIndex("totalSessionsQuantity");
    if (index_totalSessionsQuantity != -1 && !cursor.isNull(index_totalSessionsQuantity)) {
      model.setTotalSessionsQuantity(cursor.getInt(index_totalSessionsQuantity));
    } else {
      model.setTotalSessionsQuantity(null);
    }

    int index_totalMeditatingDaysUnit = cursor.getColumnIndex("totalMeditatingDaysUnit");
    if (index_totalMeditatingDaysUnit != -1 && !cursor.isNull(index_totalMeditatingDaysUnit)) {
      model.setTotalMeditatingDaysUnit(cursor.getString(index_totalMeditatingDaysUnit));
    } else {
      model.setTotalMeditatingDaysUnit(null);
    }

    int index_totalMeditatingDaysQuantity = cursor.getColumnIndex("totalMeditatingDaysQuantity");
    if (index_totalMeditatingDaysQuantity != -1 && !cursor.isNull(index_totalMeditatingDaysQuantity)) {
      model.setTotalMeditatingDaysQuantity(cursor.getInt(index_totalMeditatingDaysQuantity));
    } else {
      model.setTotalMeditatingDaysQuantity(null);
    }
  }

  @Override
  public final boolean exists(ProgressDB model, DatabaseWrapper wrapper) {
    // The && short-circuits. A model with id 0 or less is reported as absent without touching the
    // database. Only a positive id leads to a count query filtered by the primary clause, whose
    // result decides the answer.
    return model.getId() > 0 && SQLite.selectCountOf()
    .from(ProgressDB.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(ProgressDB model) {
    ConditionGroup clause = ConditionGroup.clause();
    // The condition holds only the id equality, so two models with the same id match the same row
    // whatever their other fields hold.
    clause.and(id.eq(model.getId()));
    return clause;
  }

  @Override
  public final ProgressDB newInstance() {
    // Builds an empty model through the no-argument constructor, for the adapter to fill.
    return new ProgressDB();
  }

  @Override
  public final ConflictAction getUpdateOnConflictAction() {
    // On a constraint conflict during update, SQLite removes the conflicting row and writes this
    // one in its place.
    return ConflictAction.REPLACE;
  }

  @Override
  public final ConflictAction getInsertOnConflictAction() {
    // On insert, a conflicting row is dropped with no error. This matches the OR IGNORE in both
    // insert query strings.
    return ConflictAction.IGNORE;
  }
}
