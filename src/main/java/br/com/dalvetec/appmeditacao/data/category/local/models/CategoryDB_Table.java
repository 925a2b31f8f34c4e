/*
 * Maps CategoryDB objects to the SQLite table `CategoryDB` for DBFlow. Static column properties
 * build typed query conditions. The bind methods copy model fields into ContentValues or
 * prepared-statement slots, and loadFromCursor copies a result row back into a model. All of them
 * handle the nine columns in one order, id through lastUpdatedAt, which must stay aligned with the
 * insert query's placeholders and with ALL_COLUMN_PROPERTIES. The Boolean novel field is stored as
 * an INTEGER through a converter fetched from the database holder at construction, and rows are
 * keyed by id alone.
 */
package br.com.dalvetec.appmeditacao.data.category.local.models;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.annotation.ConflictAction;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.converter.BooleanConverter;
import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.raizlabs.android.dbflow.data.Blob;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.LongProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty;
import com.raizlabs.android.dbflow.sql.language.property.WrapperProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public final class CategoryDB_Table extends ModelAdapter<CategoryDB> {
  /**
   * Primary Key
   */
  public static final Property<String> id = new Property<>(CategoryDB.class, "id");

  public static final Property<String> name = new Property<>(CategoryDB.class, "name");

  public static final Property<String> imageUrl = new Property<>(CategoryDB.class, "imageUrl");

  /**
   * The model holds a Blob while the column stores raw BLOB bytes; the bind methods unwrap the
   * Blob and loadFromCursor wraps the bytes again.
   */
  public static final WrapperProperty<byte[], Blob> image = new WrapperProperty<>(CategoryDB.class, "image");

  public static final Property<Integer> exerciseCount = new Property<>(CategoryDB.class, "exerciseCount");

  /**
   * The model side is Boolean and the column is INTEGER. The converter is looked up lazily from
   * the adapter instance FlowManager holds for the table, so it is the BooleanConverter that the
   * constructor fetched.
   */
  public static final TypeConvertedProperty<Integer, Boolean> novel = new TypeConvertedProperty<>(CategoryDB.class, "novel", true,
    new TypeConvertedProperty.TypeConverterGetter() {
      @Override
      public TypeConverter getTypeConverter(Class<?> table) {
        CategoryDB_Table adapter = (CategoryDB_Table)
            FlowManager.getInstanceAdapter(table);
        return adapter.global_typeConverterBooleanConverter;
      }
    });

  public static final Property<Integer> sequence = new Property<>(CategoryDB.class, "sequence");

  public static final Property<Integer> moduleType = new Property<>(CategoryDB.class, "moduleType");

  /**
   * Unlike the other columns, this one is never bound as NULL, and an absent or NULL column reads
   * back as 0.
   */
  public static final LongProperty lastUpdatedAt = new LongProperty(CategoryDB.class, "lastUpdatedAt");

  /**
   * The order matches the column list in the insert query and the 1-based slots used by
   * bindToInsertStatement.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, name, imageUrl, image, exerciseCount, novel, sequence, moduleType, lastUpdatedAt};

  /**
   * Shared by the novel property's getter, the bind methods and loadFromCursor. The cast requires
   * the holder's Boolean converter to be a BooleanConverter; any other converter type makes
   * construction throw.
   */
  private final BooleanConverter global_typeConverterBooleanConverter;

  public CategoryDB_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    global_typeConverterBooleanConverter = (BooleanConverter) holder.getTypeConverterForClass(Boolean.class);
  }

  @Override
  public final Class<CategoryDB> getModelClass() {
    return CategoryDB.class;
  }

  @Override
  public final String getTableName() {
    // Returned already backtick-quoted, so callers can place it directly into SQL.
    return "`CategoryDB`";
  }

  @Override
  public final BaseProperty getProperty(String columnName) {
    // Quoting first lets both name and `name` match the backticked cases. Any other string, such
    // as a column of a different table, throws.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`": {
        return id;
      }
      case "`name`": {
        return name;
      }
      case "`imageUrl`": {
        return imageUrl;
      }
      case "`image`": {
        return image;
      }
      case "`exerciseCount`": {
        return exerciseCount;
      }
      case "`novel`": {
        return novel;
      }
      case "`sequence`": {
        return sequence;
      }
      case "`moduleType`": {
        return moduleType;
      }
      case "`lastUpdatedAt`": {
        return lastUpdatedAt;
      }
      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, CategoryDB model) {
    // Keys are the quoted column names. A null field, including a null Blob or a null novel, is
    // put as SQL NULL, and novel is first converted to its INTEGER form.
    String refid;
    values.put("`id`", (refid = model.getId()) != null ? refid : null);
    String refname;
    values.put("`name`", (refname = model.getName()) != null ? refname : null);
    String refimageUrl;
    values.put("`imageUrl`", (refimageUrl = model.getImageUrl()) != null ? refimageUrl : null);
    byte[] refimage;
    values.put("`image`", (refimage = model.getImage() != null ? model.getImage().getBlob() : null) != null ? refimage : null);
    Integer refexerciseCount;
    values.put("`exerciseCount`", (refexerciseCount = model.getExerciseCount()) != null ? refexerciseCount : null);
    Integer refnovel;
    values.put("`novel`", (refnovel = model.isNovel() != null ? global_typeConverterBooleanConverter.getDBValue(model.isNovel()) : null) != null ? refnovel : null);
    Integer refsequence;
    values.put("`sequence`", (refsequence = model.getSequence()) != null ? refsequence : null);
    Integer refmoduleType;
    values.put("`moduleType`", (refmoduleType = model.getModuleType()) != null ? refmoduleType : null);
    values.put("`lastUpdatedAt`", model.getLastUpdatedAt());
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, CategoryDB model, int start) {
    // Slots run from start + 1 to start + 9 because statement indices are 1-based. With start 0,
    // id binds to slot 1 and lastUpdatedAt to slot 9, matching the insert query's placeholders.
    // Each nullable field binds NULL when absent.
    String refid;
    if((refid = model.getId()) != null) {
      statement.bindString(start + 1, refid);
    } else {
      statement.bindNull(start + 1);
    }
    String refname;
    if((refname = model.getName()) != null) {
      statement.bindString(start + 2, refname);
    } else {
      statement.bindNull(start + 2);
    }
    String refimageUrl;
    if((refimageUrl = model.getImageUrl()) != null) {
      statement.bindString(start + 3, refimageUrl);
    } else {
      statement.bindNull(start + 3);
    }
    byte[] refimage;
    // A null Blob and a Blob holding null bytes both bind NULL.
    if((refimage = model.getImage() != null ? model.getImage().getBlob() : null) != null) {
      statement.bindBlob(start + 4, refimage);
    } else {
      statement.bindNull(start + 4);
    }
    Integer refexerciseCount;
    if((refexerciseCount = model.getExerciseCount()) != null) {
      statement.bindLong(start + 5, refexerciseCount);
    } else {
      statement.bindNull(start + 5);
    }
    Integer refnovel;
    // The converter turns the Boolean into an INTEGER before binding. A null Boolean binds NULL
    // without calling the converter.
    if((refnovel = model.isNovel() != null ? global_typeConverterBooleanConverter.getDBValue(model.isNovel()) : null) != null) {
      statement.bindLong(start + 6, refnovel);
    } else {
      statement.bindNull(start + 6);
    }
    Integer refsequence;
    if((refsequence = model.getSequence()) != null) {
      statement.bindLong(start + 7, refsequence);
    } else {
      statement.bindNull(start + 7);
    }
    Integer refmoduleType;
    if((refmoduleType = model.getModuleType()) != null) {
      statement.bindLong(start + 8, refmoduleType);
    } else {
      statement.bindNull(start + 8);
    }
    statement.bindLong(start + 9, model.getLastUpdatedAt());
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, CategoryDB model) {
    // Uses offset 0, so the nine values fill slots 1 to 9 of a statement built from the compiled
    // query.
    bindToInsertStatement(statement, model, 0);
  }

  @Override
  public final String getInsertStatementQuery() {
    // OR IGNORE means that inserting a model whose id already exists leaves the stored row
    // unchanged, consistent with getInsertOnConflictAction.
    return "INSERT OR IGNORE INTO `CategoryDB`(`id`,`name`,`imageUrl`,`image`,`exerciseCount`,`novel`,`sequence`,`moduleType`,`lastUpdatedAt`) VALUES (?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT OR IGNORE INTO `CategoryDB`(`id`,`name`,`imageUrl`,`image`,`exerciseCount`,`novel`,`sequence`,`moduleType`,`lastUpdatedAt`) VALUES (?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // id is the only primary key and is TEXT. IF NOT EXISTS makes running this against an existing
    // table a no-op.
    return "CREATE TABLE IF NOT EXISTS `CategoryDB`(`id` TEXT,`name` TEXT,`imageUrl` TEXT,`image` BLOB,`exerciseCount` INTEGER,`novel` INTEGER,`sequence` INTEGER,`moduleType` INTEGER,`lastUpdatedAt` INTEGER, PRIMARY KEY(`id`));";
  }

  @Override
  public final void loadFromCursor(Cursor cursor, CategoryDB model) {
    // Columns are found by unquoted name. A column missing from the cursor (index -1) is treated
    // like SQL NULL, so a partial projection sets the absent fields to null.
    int index_id = cursor.getColumnIndex("id");
    if(index_id != -1 && !cursor.isNull(index_id)) {
      model.setId(cursor.getString(index_id));
    } else {
      model.setId(null);
    }
    int index_name = cursor.getColumnIndex("name");
    if(index_name != -1 && !cursor.isNull(index_name)) {
      model.setName(cursor.getString(index_name));
    } else {
      model.setName(null);
    }
    int index_imageUrl = cursor.getColumnIndex("imageUrl");
    if(index_imageUrl != -1 && !cursor.isNull(index_imageUrl)) {
      model.setImageUrl(cursor.getString(index_imageUrl));
    } else {
      model.setImageUrl(null);
    }
    int index_image = cursor.getColumnIndex("image");
    if(index_image != -1 && !cursor.isNull(index_image)) {
      // Wraps the raw bytes in a new Blob, the reverse of the unwrapping done in the bind methods.
      model.setImage(new Blob(cursor.getBlob(index_image)));
    } else {
      model.setImage(null);
    }
    int index_exerciseCount = cursor.getColumnIndex("exerciseCount");
    if(index_exerciseCount != -1 && !cursor.isNull(index_exerciseCount)) {
      model.setExerciseCount(cursor.getInt(index_exerciseCount));
    } else {
      model.setExerciseCount(null);
    }
    int index_novel = cursor.getColumnIndex("novel");
    if(index_novel != -1 && !cursor.isNull(index_novel)) {
      model.setNovel(global_typeConverterBooleanConverter.getModelValue(cursor.getInt(index_novel)));
    } else {
      // A NULL novel is still passed through the converter instead of being set to null directly.
      model.setNovel(global_typeConverterBooleanConverter.getModelValue((Integer) null));
    }
    int index_sequence = cursor.getColumnIndex("sequence");
    if(index_sequence != -1 && !cursor.isNull(index_sequence)) {
      model.setSequence(cursor.getInt(index_sequence));
    } else {
      model.setSequence(null);
    }
    int index_moduleType = cursor.getColumnIndex("moduleType");
    if(index_moduleType != -1 && !cursor.isNull(index_moduleType)) {
      model.setModuleType(cursor.getInt(index_moduleType));
    } else {
      model.setModuleType(null);
    }
    int index_lastUpdatedAt = cursor.getColumnIndex("lastUpdatedAt");
    if(index_lastUpdatedAt != -1 && !cursor.isNull(index_lastUpdatedAt)) {
      model.setLastUpdatedAt(cursor.getLong(index_lastUpdatedAt));
    } else {
      // An absent or NULL value falls back to 0 rather than null.
      model.setLastUpdatedAt(0);
    }
  }

  @Override
  public final boolean exists(CategoryDB model, DatabaseWrapper wrapper) {
    // Counts the rows matching the model's id, running the query through the supplied wrapper.
    return SQLite.selectCountOf()
    .from(CategoryDB.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(CategoryDB model) {
    ConditionGroup clause = ConditionGroup.clause();
    // Only the id column identifies a row, so updates, deletes and exists all locate the model by
    // id alone.
    clause.and(id.eq(model.getId()));
    return clause;
  }

  @Override
  public final CategoryDB newInstance() {
    return new CategoryDB();
  }

  @Override
  public final ConflictAction getUpdateOnConflictAction() {
    // An update that collides with an existing key replaces that row, whereas an insert ignores
    // the collision, as below.
    return ConflictAction.REPLACE;
  }

  @Override
  public final ConflictAction getInsertOnConflictAction() {
    return ConflictAction.IGNORE;
  }
}
