/*
 * One static setter places a LinksRepository in the public linkUtils field of a
 * PartnerFlowFragment3.
 */
package app.contacts;

import app.contact.LinksRepository;

import com.ralmetia.contacts.controllers.PartnerFlowFragment3;

public final class PartnerFlowFragment3MembersInjector {

    public static void setLinkUtils(PartnerFlowFragment3 instance, LinksRepository linkUtils) {
        instance.linkUtils = linkUtils;
    }
}
