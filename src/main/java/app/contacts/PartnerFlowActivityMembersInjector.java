/*
 * Four static setters fill public fields of a PartnerFlowActivity with a sharing helper, a contact
 * repository, image utilities and a profile repository. Each call overwrites one field, in any
 * order.
 */
package app.contacts;

import app.contact.AppSharingHelper;
import app.contact.ProfileRepository;
import app.contacts2.ContactRepository;
import app.loan2.PicassoUtils;

import com.ralmetia.contacts.controllers.PartnerFlowActivity;

public final class PartnerFlowActivityMembersInjector {

    public static void setPartnerProvider(PartnerFlowActivity instance, AppSharingHelper partnerProvider) {
        instance.partnerProvider = partnerProvider;
    }

    public static void setShareRepository(PartnerFlowActivity instance, ContactRepository shareRepository) {
        instance.shareRepository = shareRepository;
    }

    /**
     * folderRepository receives a PicassoUtils, so that field must accept this type.
     */
    public static void setFolderRepository(PartnerFlowActivity instance, PicassoUtils folderRepository) {
        instance.folderRepository = folderRepository;
    }

    public static void setProfileProvider(PartnerFlowActivity instance, ProfileRepository profileProvider) {
        instance.profileProvider = profileProvider;
    }
}
