/*
 * Describes the MediteseDatabase SQLite database to DBFlow: the constructor ties each of five
 * model classes to this definition in the holder, registers the schema migrations for version 3,
 * and fills the model list, table-name lookup and adapter map; the overrides then report the name,
 * version 3 and which options are off.
 */
package com.raizlabs.android.dbflow.config;

import br.com.dalvetec.appmeditacao.data.category.local.models.CategoryDB;
import br.com.dalvetec.appmeditacao.data.category.local.models.CategoryDB_Table;
import br.com.dalvetec.appmeditacao.data.common.local.MediteseDatabase;
import br.com.dalvetec.appmeditacao.data.exercise.local.models.ExerciseDB;
import br.com.dalvetec.appmeditacao.data.exercise.local.models.ExerciseDB_Table;
import br.com.dalvetec.appmeditacao.data.playdata.models.PlayDataDB;
import br.com.dalvetec.appmeditacao.data.playdata.models.PlayDataDB_Table;
import br.com.dalvetec.appmeditacao.data.progress.local.models.ProgressDB;
import br.com.dalvetec.appmeditacao.data.progress.local.models.ProgressDB_Table;
import br.com.dalvetec.appmeditacao.data.seed.models.DatabaseSeedDB;
import br.com.dalvetec.appmeditacao.data.seed.models.DatabaseSeedDB_Table;

import com.raizlabs.android.dbflow.sql.migration.Migration;

import java.util.ArrayList;
import java.util.List;

public final class MediteseDatabaseMediteseDatabase_Database extends DatabaseDefinition {

  public MediteseDatabaseMediteseDatabase_Database(DatabaseHolder holder) {
    super();
    // Registering with the holder lets DBFlow find this database starting from any of these model
    // classes.
    holder.putDatabaseForTable(PlayDataDB.class, this);
    holder.putDatabaseForTable(ProgressDB.class, this);
    holder.putDatabaseForTable(ExerciseDB.class, this);
    holder.putDatabaseForTable(CategoryDB.class, this);
    holder.putDatabaseForTable(DatabaseSeedDB.class, this);


    List<Migration> migrations = new ArrayList<Migration>();
    // The list is put in the map before it is filled; because the map keeps the same list, the two
    // migrations added next still belong to version 3.
    migrationMap.put(3, migrations);
    migrations.add(new MediteseDatabase.Migration3(
        ExerciseDB.class));
    migrations.add(new MediteseDatabase.Migration3Progress(
        ProgressDB.class));
    // Each model is added to the model list, made findable by its table name, and paired with its
    // _Table adapter, which is built with the same holder and this database.
    models.add(PlayDataDB.class);
    modelTableNames.put("PlayDataDB", PlayDataDB.class);
    modelAdapters.put(PlayDataDB.class, new PlayDataDB_Table(holder, this));

    models.add(ProgressDB.class);
    modelTableNames.put("ProgressDB", ProgressDB.class);
    modelAdapters.put(ProgressDB.class, new ProgressDB_Table(holder, this));

    models.add(ExerciseDB.class);
    modelTableNames.put("ExerciseDB", ExerciseDB.class);
    modelAdapters.put(ExerciseDB.class, new ExerciseDB_Table(holder, this));

    models.add(CategoryDB.class);
    modelTableNames.put("CategoryDB", CategoryDB.class);
    modelAdapters.put(CategoryDB.class, new CategoryDB_Table(holder, this));

    models.add(DatabaseSeedDB.class);
    modelTableNames.put("DatabaseSeedDB", DatabaseSeedDB.class);
    modelAdapters.put(DatabaseSeedDB.class, new DatabaseSeedDB_Table(holder, this));

  }

  @Override
  public final Class<?> getAssociatedDatabaseClassFile() {
    return MediteseDatabase.class;
  }

  @Override
  public final boolean isForeignKeysSupported() {
    return false;
  }

  @Override
  public final boolean isInMemory() {
    return false;
  }

  @Override
  public final boolean backupEnabled() {
    return  false;
  }

  @Override
  public final boolean areConsistencyChecksEnabled() {
    return false;
  }

  @Override
  public final int getDatabaseVersion() {
    // Must match the migration key above; DBFlow applies the migrations stored under 3 when an
    // older database is upgraded to this version.
    return 3;
  }

  @Override
  public final String getDatabaseName() {
    return "MediteseDatabase";
  }


}
