/*
 * Static setters that write a CustomStrings, an AnalyticsTracker and a PermissionChecker into
 * fields of an SNAppCompatActivity. Each one overwrites its field unchecked.
 */
package app.core.injection;

import com.ralmetia.core.controllers.SNAppCompatActivity;

import app.session.PermissionChecker;

import app.strings.CustomStrings;

import app.logging.AnalyticsTracker;

public final class SNAppCompatActivityInjector {
    /**
     * The CustomStrings instance is stored in the field named cRes.
     */
    public static void injectCustomStrings(SNAppCompatActivity target, CustomStrings customStrings) {
        target.cRes = customStrings;
    }

    public static void injectLogUtils(SNAppCompatActivity target, AnalyticsTracker logUtils) {
        target.logUtils = logUtils;
    }

    public static void injectUserPermissions(SNAppCompatActivity target,
            PermissionChecker userPermissions) {
        target.userPermissions = userPermissions;
    }
}
