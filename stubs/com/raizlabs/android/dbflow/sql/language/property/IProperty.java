// Stand-in for DBFlow 4.0.0-beta's IProperty (com.raizlabs.android.dbflow.sql.language.property).
package com.raizlabs.android.dbflow.sql.language.property;

/**
 * A column of a model's table.
 */
public interface IProperty {
    /**
     * @return the quoted column name
     */
    String getQuery();
}
