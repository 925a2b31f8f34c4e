// Stand-in for DBFlow 4.0.0-beta's DatabaseHolder (com.raizlabs.android.dbflow.config): the registry that
// the generated GeneratedDatabaseHolder fills with type converters and database definitions.
package com.raizlabs.android.dbflow.config;

import com.raizlabs.android.dbflow.converter.TypeConverter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DatabaseHolder {

    protected final Map<Class<?>, TypeConverter> typeConverters = new LinkedHashMap<>();
    private final Map<Class<?>, DatabaseDefinition> databaseForTable = new LinkedHashMap<>();
    private final Map<Class<?>, DatabaseDefinition> databaseForClass = new LinkedHashMap<>();

    public TypeConverter getTypeConverterForClass(Class<?> clazz) {
        return typeConverters.get(clazz);
    }

    public void putDatabaseForTable(Class<?> table, DatabaseDefinition databaseDefinition) {
        databaseForTable.put(table, databaseDefinition);
        // Unlike DBFlow's holder, this one keeps no lookup by database name, so definitions are
        // found only by table or by @Database class.
        databaseForClass.put(databaseDefinition.getAssociatedDatabaseClassFile(), databaseDefinition);
    }

    public DatabaseDefinition getDatabaseForTable(Class<?> table) {
        return databaseForTable.get(table);
    }

    /**
     * @param databaseClass the class annotated with @Database
     */
    public DatabaseDefinition getDatabase(Class<?> databaseClass) {
        return databaseForClass.get(databaseClass);
    }

    public List<DatabaseDefinition> getDatabaseDefinitions() {
        return new ArrayList<>(databaseForClass.values());
    }
}
