/*
 * One static setter writes a PicassoUtils into the public factory field of a ProfileInfoFragment.
 */
package app.contacts;

import app.loan2.PicassoUtils;

import com.ralmetia.contacts.controllers.ProfileInfoFragment;

public final class ProfileInfoFragmentMembersInjector {

    public static void setFactory(ProfileInfoFragment instance, PicassoUtils factory) {
        instance.factory = factory;
    }
}
