/*
 * Fills ten fields of a LoanBottomSheet with shared objects, one field per method, each by a
 * direct assignment that replaces any earlier value. Several field names differ from the method
 * names: injectApplication writes app, injectCRes writes cRes from a CustomStrings, injectEnvCache
 * writes envCache from an EnvironmentManager, and injectServiceProvider writes snServiceProvider.
 */
package app.dialogs;

import com.ralmetia.GlobalApplication;
import com.ralmetia.loans.client.dialogs.LoanBottomSheet;

import app.contact.ProfileRepository;

import app.api.ApiServices;

import app.loan2.LoanLetterRepository;

import app.strings.CustomStrings;

import app.session.EnvironmentManager;

import app.logging.AnalyticsTracker;

import app.prefs.AppPrefs;

import app.session.SessionStorage;

import app.session.PermissionChecker;

public final class LoanBottomSheetInjector {
  public static void injectApplication(LoanBottomSheet instance, GlobalApplication application) {
    instance.app = application;
  }

  public static void injectCRes(LoanBottomSheet instance, CustomStrings customStrings) {
    instance.cRes = customStrings;
  }

  public static void injectEnvCache(LoanBottomSheet instance, EnvironmentManager environmentManager) {
    instance.envCache = environmentManager;
  }

  public static void injectLoanUtils(LoanBottomSheet instance, LoanLetterRepository loanUtils) {
    instance.loanUtils = loanUtils;
  }

  public static void injectLogUtils(LoanBottomSheet instance, AnalyticsTracker logUtils) {
    instance.logUtils = logUtils;
  }

  public static void injectPrefs(LoanBottomSheet instance, AppPrefs prefs) {
    instance.prefs = prefs;
  }

  public static void injectProfileRepository(LoanBottomSheet instance,
      ProfileRepository profileRepository) {
    instance.profileRepository = profileRepository;
  }

  public static void injectSessionStorage(LoanBottomSheet instance, SessionStorage sessionStorage) {
    instance.sessionStorage = sessionStorage;
  }

  public static void injectServiceProvider(LoanBottomSheet instance, ApiServices serviceProvider) {
    // The target field carries an sn prefix, the same field name LoanMilestoneContactInjector
    // fills from an ApiServices on its dialog.
    instance.snServiceProvider = serviceProvider;
  }

  public static void injectUserPermissions(LoanBottomSheet instance,
      PermissionChecker userPermissions) {
    instance.userPermissions = userPermissions;
  }
}
