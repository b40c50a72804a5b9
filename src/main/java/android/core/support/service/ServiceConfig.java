/*
 * Immutable settings built with the nested Builder: each setter stores one value and returns the
 * builder for chaining, and build copies the builder's fields into final fields.
 */
package android.core.support.service;

import android.content.Context;

/**
 * How the remote service is started: the context, debug mode and who hears it.
 */
public class ServiceConfig {
    public final Context context;
    public final boolean debug;
    public final ServiceListener listener;

    private ServiceConfig(Builder builder) {
        this.context = builder.context;
        this.debug = builder.debug;
        this.listener = builder.listener;
    }

    public static class Builder {
        private Context context;
        private boolean debug;
        private ServiceListener listener;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder setListener(ServiceListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Nothing is checked: unset fields stay null or false, and each call makes a new config
         * from the builder's current values.
         */
        public ServiceConfig build() {
            return new ServiceConfig(this);
        }
    }
}
