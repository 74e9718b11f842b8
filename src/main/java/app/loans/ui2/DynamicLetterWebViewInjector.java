/*
 * Provides six static setters that fill the dependencies of a DynamicLetterWebView by assigning
 * straight to its fields: GlobalApplication, EnvironmentManager, AnalyticsTracker, PdfRepository,
 * AppPrefs and SessionStorage. Each setter writes a different field, returns nothing and checks
 * nothing, so the calls may come in any order and a null argument simply clears that field. Match
 * setters by parameter type; injectLoanService, for example, takes the AppPrefs.
 */
package app.loans.ui2;

import com.ralmetia.GlobalApplication;
import com.ralmetia.loans.client.views.DynamicLetterWebView;

import app.prefs.AppPrefs;

import app.session.EnvironmentManager;
import app.session.SessionStorage;

import app.logging.AnalyticsTracker;

import pdf.document.PdfRepository;

public final class DynamicLetterWebViewInjector {
    public static void injectApplication(final DynamicLetterWebView dynamicLetterWebView, final GlobalApplication application) {
        dynamicLetterWebView.application = application;
    }

    public static void injectSessionState(final DynamicLetterWebView dynamicLetterWebView, final EnvironmentManager envCache) {
        dynamicLetterWebView.envCache = envCache;
    }

    public static void injectPresenter(final DynamicLetterWebView dynamicLetterWebView, final AnalyticsTracker logUtils) {
        dynamicLetterWebView.logUtils = logUtils;
    }

    public static void injectNetworkHelper(final DynamicLetterWebView dynamicLetterWebView, final PdfRepository pdfUtils) {
        dynamicLetterWebView.pdfUtils = pdfUtils;
    }

    public static void injectLoanService(final DynamicLetterWebView dynamicLetterWebView, final AppPrefs prefs) {
        dynamicLetterWebView.prefs = prefs;
    }

    public static void injectRequestTracker(final DynamicLetterWebView dynamicLetterWebView, final SessionStorage sessionStorage) {
        dynamicLetterWebView.sessionStorage = sessionStorage;
    }
}
