// Stand-in for DBFlow 4.0.0-beta's FlowConfig (com.raizlabs.android.dbflow.config).
package com.raizlabs.android.dbflow.config;

import android.content.Context;

public final class FlowConfig {

    private final Context context;
    private final boolean openDatabasesOnInit;

    private FlowConfig(Builder builder) {
        context = builder.context;
        openDatabasesOnInit = builder.openDatabasesOnInit;
    }

    public Context getContext() {
        return context;
    }

    public boolean openDatabasesOnInit() {
        return openDatabasesOnInit;
    }

    public static class Builder {
        private final Context context;
        private boolean openDatabasesOnInit;

        public Builder(Context context) {
            // Keeps the context exactly as passed, whereas DBFlow's own builder stores
            // context.getApplicationContext().
            this.context = context;
        }

        /**
         * Open (create or upgrade) every database during init instead of on first use.
         */
        public Builder openDatabasesOnInit(boolean openDatabasesOnInit) {
            this.openDatabasesOnInit = openDatabasesOnInit;
            return this;
        }

        public FlowConfig build() {
            return new FlowConfig(this);
        }
    }
}
