/*
 * One static setter places a PermissionChecker in the public userPermissions field of a
 * PartnerFlowFragment4.
 */
package app.contacts;

import app.session.PermissionChecker;

import com.ralmetia.contacts.controllers.PartnerFlowFragment4;

public final class PartnerFlowFragment4MembersInjector {

    public static void setUserPermissions(PartnerFlowFragment4 instance, PermissionChecker userPermissions) {
        instance.userPermissions = userPermissions;
    }
}
