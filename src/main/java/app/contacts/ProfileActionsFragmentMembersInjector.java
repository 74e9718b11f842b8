/*
 * One static setter writes a PicassoUtils into the public injectedFactory field of a
 * ProfileActionsFragment.
 */
package app.contacts;

import app.loan2.PicassoUtils;

import com.ralmetia.contacts.controllers.ProfileActionsFragment;

public final class ProfileActionsFragmentMembersInjector {

    public static void setInjectedFactory(ProfileActionsFragment instance, PicassoUtils injectedFactory) {
        instance.injectedFactory = injectedFactory;
    }
}
