/*
 * Three static setters store image utilities, a profile repository and a screenshot manager into
 * public fields of a PartnerFlowFragment, one field per call and in any order.
 */
package app.contacts;

import app.contact.ProfileRepository;
import app.loan2.PicassoUtils;
import app.loan2.ScreenshotManager;

import com.ralmetia.contacts.controllers.PartnerFlowFragment;

public final class PartnerFlowFragmentMembersInjector {

    public static void setPicassoUtils(PartnerFlowFragment instance, PicassoUtils picassoUtils) {
        instance.picassoUtils = picassoUtils;
    }

    public static void setProfileProvider(PartnerFlowFragment instance, ProfileRepository profileProvider) {
        instance.profileProvider = profileProvider;
    }

    /**
     * The ScreenshotManager goes into screenshotUtils.
     */
    public static void setScreenshotUtils(PartnerFlowFragment instance, ScreenshotManager screenshotUtils) {
        instance.screenshotUtils = screenshotUtils;
    }
}
