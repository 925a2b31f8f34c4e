// Stand-in for DBFlow 4.0.0-beta's @Column annotation (com.raizlabs.android.dbflow.annotation): marks a stored field.
package com.raizlabs.android.dbflow.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
public @interface Column {
}
