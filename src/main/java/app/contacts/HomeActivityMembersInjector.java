/*
 * Fourteen static setters copy collaborators into public fields of a HomeActivity: navigation,
 * strings, dashboard, links, loan cache, resolver, image, preference, profile, screenshot,
 * session, shortcut, updater and survey helpers. Twelve of them hand over ready instances. The
 * session and updater setters instead hand over dagger.Lazy holders, whose targets are created
 * only on first get(). The setters share no state and may run in any order, and each call
 * overwrites exactly one field.
 */
package app.contacts;

import app.contact.DashboardCards;
import app.contact.LinksRepository;
import app.contact.ProfileRepository;
import app.loan2.HomeActivityResolver;
import app.loan2.LoanCache;
import app.loan2.PicassoUtils;
import app.loan2.ScreenshotManager;
import app.loan2.ShortcutCreator;
import app.loan2.Updater;
import app.nav.BottomNavListBuilder;
import app.prefs.AppPrefs;
import app.session.SessionUtils;
import app.strings.CustomStrings;

import com.ralmetia.contacts.controllers.HomeActivity;

import survey.WootricPrompter;

public final class HomeActivityMembersInjector {

    public static void setBottomNavListBuilder(HomeActivity instance, BottomNavListBuilder bottomNavListBuilder) {
        instance.bottomNavListBuilder = bottomNavListBuilder;
    }

    public static void setDialogUtils(HomeActivity instance, CustomStrings dialogUtils) {
        // Despite the method and parameter names, the CustomStrings value is stored in
        // customStrings.
        instance.customStrings = dialogUtils;
    }

    public static void setHomeUtils(HomeActivity instance, DashboardCards homeUtils) {
        instance.homeUtils = homeUtils;
    }

    public static void setLinkUtils(HomeActivity instance, LinksRepository linkUtils) {
        instance.linkUtils = linkUtils;
    }

    public static void setAnalytics(HomeActivity instance, LoanCache analytics) {
        // The analytics parameter is a LoanCache and is written to loanCache.
        instance.loanCache = analytics;
    }

    public static void setMyLoanActivityResolver(HomeActivity instance, HomeActivityResolver myLoanActivityResolver) {
        instance.myLoanActivityResolver = myLoanActivityResolver;
    }

    public static void setPicassoUtils(HomeActivity instance, PicassoUtils picassoUtils) {
        instance.picassoUtils = picassoUtils;
    }

    public static void setPrefs(HomeActivity instance, AppPrefs prefs) {
        instance.prefs = prefs;
    }

    public static void setProfileProvider(HomeActivity instance, ProfileRepository profileProvider) {
        instance.profileProvider = profileProvider;
    }

    public static void setNavigator(HomeActivity instance, ScreenshotManager navigator) {
        // The navigator argument, a ScreenshotManager, ends up in screenshotManager.
        instance.screenshotManager = navigator;
    }

    /**
     * Stores the dagger.Lazy holder itself rather than a SessionUtils, so the field's declared type
     * must be that holder type.
     */
    public static void setSessionUtils(HomeActivity instance, dagger.Lazy<SessionUtils> sessionUtils) {
        // A dagger.Lazy builds the wrapped SessionUtils on its first get() call and returns that
        // same instance on later calls, so HomeActivity reaches the object only through get().
        instance.sessionUtils = sessionUtils;
    }

    public static void setShortcutUtils(HomeActivity instance, ShortcutCreator shortcutUtils) {
        instance.shortcutUtils = shortcutUtils;
    }

    /**
     * Like sessionUtils, this stores the dagger.Lazy holder for Updater rather than an Updater
     * instance.
     */
    public static void setUpdater(HomeActivity instance, dagger.Lazy<Updater> updater) {
        // The Updater behind this holder is likewise built only on the first get().
        instance.updater = updater;
    }

    public static void setWootricUtils(HomeActivity instance, WootricPrompter wootricUtils) {
        instance.wootricUtils = wootricUtils;
    }
}
