// Stand-in for DBFlow 4.0.0-beta's @Database annotation (com.raizlabs.android.dbflow.annotation).
package com.raizlabs.android.dbflow.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
public @interface Database {
    String name();

    int version();
}
