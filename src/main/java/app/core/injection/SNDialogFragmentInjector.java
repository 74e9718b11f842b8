/*
 * One static setter that stores an AnalyticsTracker in the logUtils field of an SNDialogFragment.
 */
package app.core.injection;

import com.ralmetia.core.controllers.SNDialogFragment;

import app.logging.AnalyticsTracker;

public final class SNDialogFragmentInjector {
    public static void injectLogUtils(SNDialogFragment target, AnalyticsTracker logUtils) {
        target.logUtils = logUtils;
    }
}
