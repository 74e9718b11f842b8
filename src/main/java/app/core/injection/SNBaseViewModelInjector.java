/*
 * Static setters that write a logger, an API services object and a permission checker into fields
 * of an SNBaseViewModel. Each call overwrites its field unchecked.
 */
package app.core.injection;

import com.ralmetia.core.controllers.SNBaseViewModel;

import app.api.ApiServices;

import app.session.PermissionChecker;

import app.logging.AnalyticsTracker;

public final class SNBaseViewModelInjector {
    public static void injectLogUtils(SNBaseViewModel target, AnalyticsTracker logUtils) {
        target.logUtils = logUtils;
    }

    /**
     * The ApiServices value goes into the snServiceProvider field.
     */
    public static void injectSnServiceProvider(SNBaseViewModel target,
            ApiServices snServiceProvider) {
        target.snServiceProvider = snServiceProvider;
    }

    public static void injectUserPermissions(SNBaseViewModel target, PermissionChecker userPermissions) {
        target.userPermissions = userPermissions;
    }
}
