/*
 * One static setter that stores an AnalyticsTracker in the logUtils field of an SNFragment.
 */
package app.core.injection;

import com.ralmetia.core.controllers.SNFragment;

import app.logging.AnalyticsTracker;

public final class SNFragmentInjector {
    public static void injectLogUtils(SNFragment target, AnalyticsTracker logUtils) {
        target.logUtils = logUtils;
    }
}
