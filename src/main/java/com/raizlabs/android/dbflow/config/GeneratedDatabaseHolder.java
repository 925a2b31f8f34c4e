package com.raizlabs.android.dbflow.config;

import com.raizlabs.android.dbflow.converter.BooleanConverter;

/**
 * Loaded by name in FlowManager.init: registers the Boolean converter (CategoryDB_Table and
 * Boolean conditions use it) and the app's database.
 */
public final class GeneratedDatabaseHolder extends DatabaseHolder {
  public GeneratedDatabaseHolder() {
    typeConverters.put(Boolean.class, new BooleanConverter());
    new MediteseDatabaseMediteseDatabase_Database(this);
  }
}
