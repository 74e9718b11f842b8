/*
 * Writes a PicassoUtils into a ProfileView's public picassoUtils field, with no null check.
 */
package app.contacts3;

import com.ralmetia.contacts.views.ProfileView;

import app.loan2.PicassoUtils;

public final class ProfileViewInjector {
  public static void setProfileStore(ProfileView instance, PicassoUtils dependencies) {
    instance.picassoUtils = dependencies;
  }
}
