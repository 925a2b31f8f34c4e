// Stand-in for DBFlow 4.0.0-beta's FlowManager (com.raizlabs.android.dbflow.config): loads the generated
// database holder by name and hands out databases, adapters and type converters.
package com.raizlabs.android.dbflow.config;

import android.content.Context;

import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.raizlabs.android.dbflow.structure.InstanceAdapter;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

public final class FlowManager {

    private static final String GENERATED_HOLDER = "com.raizlabs.android.dbflow.config.GeneratedDatabaseHolder";

    private static FlowConfig config;
    private static DatabaseHolder holder;

    private FlowManager() {
    }

    /**
     * Loads the generated holder (and with it every database definition). A later init replaces
     * the earlier one and closes its databases.
     */
    public static synchronized void init(FlowConfig flowConfig) {
        if (holder != null) {
            for (DatabaseDefinition definition : holder.getDatabaseDefinitions()) {
                definition.close();
            }
        }
        config = flowConfig;
        try {
            holder = (DatabaseHolder) Class.forName(GENERATED_HOLDER).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot load " + GENERATED_HOLDER, e);
        }
        if (flowConfig.openDatabasesOnInit()) {
            for (DatabaseDefinition definition : holder.getDatabaseDefinitions()) {
                definition.getWritableDatabase();
            }
        }
    }

    private static synchronized DatabaseHolder holder() {
        if (holder == null) {
            throw new IllegalStateException("FlowManager.init was not called");
        }
        return holder;
    }

    public static Context getContext() {
        holder();
        return config.getContext();
    }

    /**
     * @param databaseClass the class annotated with @Database
     */
    public static DatabaseDefinition getDatabase(Class<?> databaseClass) {
        DatabaseDefinition definition = holder().getDatabase(databaseClass);
        if (definition == null) {
            // This lookup and getDatabaseForTable throw IllegalArgumentException, and holder()
            // throws IllegalStateException, where DBFlow throws its InvalidDBConfiguration.
            throw new IllegalArgumentException("No database registered for " + databaseClass.getName());
        }
        return definition;
    }

    public static DatabaseDefinition getDatabaseForTable(Class<?> table) {
        DatabaseDefinition definition = holder().getDatabaseForTable(table);
        if (definition == null) {
            throw new IllegalArgumentException("No database holds the table " + table.getName());
        }
        return definition;
    }

    public static <TModel> ModelAdapter<TModel> getModelAdapter(Class<TModel> table) {
        return getDatabaseForTable(table).getModelAdapterForTable(table);
    }

    public static InstanceAdapter getInstanceAdapter(Class<?> table) {
        // Only table adapters are looked up, whereas DBFlow also falls back to view and
        // query-model adapters.
        return getModelAdapter(table);
    }

    public static TypeConverter getTypeConverterForClass(Class<?> clazz) {
        return holder().getTypeConverterForClass(clazz);
    }
}
