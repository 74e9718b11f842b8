/*
 * Writes an AnalyticsTracker into eventRepository and an ApiServices into snServiceProvider on a
 * LoanMilestoneContactDialog; both are plain field assignments.
 */
package app.dialogs;

import com.ralmetia.loans.client.dialogs.LoanMilestoneContactDialog;

import app.logging.AnalyticsTracker;

import app.api.ApiServices;

public final class LoanMilestoneContactInjector {
  public static void injectEventRepository(LoanMilestoneContactDialog instance,
      AnalyticsTracker eventRepository) {
    instance.eventRepository = eventRepository;
  }

  public static void injectServiceProvider(LoanMilestoneContactDialog instance,
      ApiServices serviceProvider) {
    instance.snServiceProvider = serviceProvider;
  }
}
