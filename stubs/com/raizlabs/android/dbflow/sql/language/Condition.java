// Stand-in for DBFlow 4.0.0-beta's Condition (com.raizlabs.android.dbflow.sql.language): column, operator, value.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.raizlabs.android.dbflow.data.Blob;

import java.util.List;

public class Condition implements SQLCondition {

    private final String column;
    private final String operation;
    private final Object value;

    /**
     * @param column    the quoted column name
     * @param operation an SQL comparison such as "="
     * @param value     the database value (see {@link #toDatabaseValue})
     */
    public Condition(String column, String operation, Object value) {
        this.column = column;
        this.operation = operation;
        this.value = value;
    }

    /**
     * Turns a model value into what the column stores: a Blob into its bytes, and a value whose
     * class has a registered type converter (Boolean) into the converter's database value.
     */
    @SuppressWarnings("unchecked")
    public static Object toDatabaseValue(Object value) {
        if (value instanceof Blob) {
            return ((Blob) value).getBlob();
        }
        if (value != null) {
            TypeConverter converter = FlowManager.getTypeConverterForClass(value.getClass());
            if (converter != null) {
                return converter.getDBValue(value);
            }
        }
        return value;
    }

    @Override
    public void appendConditionToQuery(StringBuilder query, List<Object> args) {
        query.append(column);
        if (value == null && "=".equals(operation)) {
            query.append(" IS NULL");
        } else {
            query.append(operation).append('?');
            args.add(value);
        }
    }
}
