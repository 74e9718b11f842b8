/*
 * Stores an IntentResolver in the dynamicLinkResolver field of a DynamicLinkActivity, overwriting
 * any earlier value.
 */
package app.settings;

import com.ralmetia.auth.controllers.DynamicLinkActivity;

import app.session.IntentResolver;

public final class DynamicLinkInjector {
  public static void injectLinkHandler(DynamicLinkActivity dynamicLinkActivity,
      IntentResolver intentResolver) {
    dynamicLinkActivity.dynamicLinkResolver = intentResolver;
  }
}
