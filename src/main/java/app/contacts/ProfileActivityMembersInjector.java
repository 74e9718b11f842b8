/*
 * One static setter writes a PicassoUtils into the public picassoUtils field of a ProfileActivity.
 */
package app.contacts;

import app.loan2.PicassoUtils;

import com.ralmetia.contacts.controllers.ProfileActivity;

public final class ProfileActivityMembersInjector {

    public static void setPicassoUtils(ProfileActivity instance, PicassoUtils picassoUtils) {
        instance.picassoUtils = picassoUtils;
    }
}
