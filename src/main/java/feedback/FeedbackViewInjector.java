/*
 * Static helpers that assign dependencies directly into fields of an InAppFeedbackWebView, one
 * field per method. They perform no checks and hold no state. Each call simply overwrites its
 * target field, so the calls are independent of each other and can be made in any order.
 */
package feedback;

import com.ralmetia.GlobalApplication;
import com.ralmetia.inAppFeedback.views.InAppFeedbackWebView;

import app.logging.AnalyticsTracker;
import app.prefs.AppPrefs;
import app.session.EnvironmentManager;
import app.session.SessionStorage;
import pdf.document.PdfRepository;

public final class FeedbackViewInjector {

    public static void injectApplication(InAppFeedbackWebView instance, GlobalApplication globalApplication) {
        instance.application = globalApplication;
    }

    /**
     * Takes an EnvironmentManager and stores it in the view's envCache field.
     */
    public static void injectFeedbackService(InAppFeedbackWebView instance, EnvironmentManager environmentManager) {
        instance.envCache = environmentManager;
    }

    public static void injectFeedbackConfig(InAppFeedbackWebView instance, AnalyticsTracker analyticsTracker) {
        instance.logUtils = analyticsTracker;
    }

    /**
     * Takes a PdfRepository and stores it in the view's pdfUtils field.
     */
    public static void injectTracker(InAppFeedbackWebView instance, PdfRepository pdfRepository) {
        instance.pdfUtils = pdfRepository;
    }

    /**
     * Stores the AppPrefs in the view's prefs field.
     */
    public static void injectRepository(InAppFeedbackWebView instance, AppPrefs appPrefs) {
        instance.prefs = appPrefs;
    }

    public static void injectSubmitter(InAppFeedbackWebView instance, SessionStorage sessionStorage) {
        instance.sessionStorage = sessionStorage;
    }
}
