/*
 * start only stores the given config in a static field, replacing any earlier one.
 */
package android.core.support.service;

/**
 * The remote service: an outside service, so it keeps its config and listener and delivers
 * nothing here.
 */
public class ServiceManager {
    private static ServiceConfig config;

    public static void start(ServiceConfig serviceConfig) {
        config = serviceConfig;
    }
}
