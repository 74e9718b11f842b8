/*
 * Turns a ContactLabel into display text by resolving a string resource against the supplied
 * Resources. Address, phone, relation and event labels ask the platform ContactsContract kind
 * classes for the resource id of their standard type constant. Website labels use this module's
 * own strings, and Custom returns its stored text untouched. Nothing is cached, so the result
 * follows whatever configuration the passed Resources carries.
 */
package contacts.label

import android.content.res.Resources
import android.provider.ContactsContract.CommonDataKinds.Event
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.provider.ContactsContract.CommonDataKinds.Relation
import android.provider.ContactsContract.CommonDataKinds.StructuredPostal
import com.ralmetia.loans.client.R

/**
 * This is an exhaustive expression over the sealed type and returns a String. For example,
 * MobilePhone passes Phone.TYPE_MOBILE to Phone.getTypeLabelResource, which yields a platform
 * resource id that getString turns into the localized word, while Custom("Gym") gives "Gym" with
 * no lookup.
 */
fun ContactLabel.toDisplayString(resources: Resources) = when (this) {
	// Each branch pairs a type constant with the lookup of that same kind's class, because the int
	// constants are defined per kind and mean nothing to another kind's lookup.
	ContactLabel.WorkAddress -> resources.getString(StructuredPostal.getTypeLabelResource(StructuredPostal.TYPE_WORK))
	ContactLabel.HomeAddress -> resources.getString(StructuredPostal.getTypeLabelResource(StructuredPostal.TYPE_HOME))
	ContactLabel.MobilePhone -> resources.getString(Phone.getTypeLabelResource(Phone.TYPE_MOBILE))
	ContactLabel.MainPhone -> resources.getString(Phone.getTypeLabelResource(Phone.TYPE_MAIN))
	ContactLabel.PagerPhone -> resources.getString(Phone.getTypeLabelResource(Phone.TYPE_PAGER))
	ContactLabel.CarPhone -> resources.getString(Phone.getTypeLabelResource(Phone.TYPE_CAR))
	ContactLabel.FaxWorkPhone -> resources.getString(Phone.getTypeLabelResource(Phone.TYPE_FAX_WORK))
	ContactLabel.FaxHomePhone -> resources.getString(Phone.getTypeLabelResource(Phone.TYPE_FAX_HOME))
	ContactLabel.CallbackPhone -> resources.getString(Phone.getTypeLabelResource(Phone.TYPE_CALLBACK))
	ContactLabel.CompanyMainPhone -> resources.getString(Phone.getTypeLabelResource(Phone.TYPE_COMPANY_MAIN))
	ContactLabel.IsdnPhone -> resources.getString(Phone.getTypeLabelResource(Phone.TYPE_ISDN))
	ContactLabel.OtherFaxPhone -> resources.getString(Phone.getTypeLabelResource(Phone.TYPE_OTHER_FAX))
	ContactLabel.RadioPhone -> resources.getString(Phone.getTypeLabelResource(Phone.TYPE_RADIO))
	ContactLabel.TelexPhone -> resources.getString(Phone.getTypeLabelResource(Phone.TYPE_TELEX))
	ContactLabel.TtyTddPhone -> resources.getString(Phone.getTypeLabelResource(Phone.TYPE_TTY_TDD))
	ContactLabel.WorkMobilePhone -> resources.getString(Phone.getTypeLabelResource(Phone.TYPE_WORK_MOBILE))
	ContactLabel.WorkPagerPhone -> resources.getString(Phone.getTypeLabelResource(Phone.TYPE_WORK_PAGER))
	ContactLabel.AssistantPhone -> resources.getString(Phone.getTypeLabelResource(Phone.TYPE_ASSISTANT))
	ContactLabel.MmsPhone -> resources.getString(Phone.getTypeLabelResource(Phone.TYPE_MMS))
	ContactLabel.OtherPhone -> resources.getString(Phone.getTypeLabelResource(Phone.TYPE_OTHER))
	// The Event class names its lookup getTypeResource, but it still returns a string resource id
	// for getString.
	ContactLabel.BirthdayEvent -> resources.getString(Event.getTypeResource(Event.TYPE_BIRTHDAY))
	ContactLabel.AnniversaryEvent -> resources.getString(Event.getTypeResource(Event.TYPE_ANNIVERSARY))
	// Website labels skip the platform kind classes and read string resources from this module's
	// R, so these four strings must exist in its resources.
	ContactLabel.BlogLabel -> resources.getString(R.string.blog)
	ContactLabel.FtpLabel -> resources.getString(R.string.ftp)
	ContactLabel.HomePageLabel -> resources.getString(R.string.home_page)
	ContactLabel.ProfileLabel -> resources.getString(R.string.profile)
	// Relation branches follow the same pattern, using the Relation kind's constants and lookup.
	ContactLabel.BrotherRelation -> resources.getString(Relation.getTypeLabelResource(Relation.TYPE_BROTHER))
	ContactLabel.ChildRelation -> resources.getString(Relation.getTypeLabelResource(Relation.TYPE_CHILD))
	ContactLabel.DomesticPartnerRelation -> resources.getString(Relation.getTypeLabelResource(Relation.TYPE_DOMESTIC_PARTNER))
	ContactLabel.FatherRelation -> resources.getString(Relation.getTypeLabelResource(Relation.TYPE_FATHER))
	ContactLabel.FriendRelation -> resources.getString(Relation.getTypeLabelResource(Relation.TYPE_FRIEND))
	ContactLabel.ManagerRelation -> resources.getString(Relation.getTypeLabelResource(Relation.TYPE_MANAGER))
	ContactLabel.MotherRelation -> resources.getString(Relation.getTypeLabelResource(Relation.TYPE_MOTHER))
	ContactLabel.ParentRelation -> resources.getString(Relation.getTypeLabelResource(Relation.TYPE_PARENT))
	ContactLabel.PartnerRelation -> resources.getString(Relation.getTypeLabelResource(Relation.TYPE_PARTNER))
	ContactLabel.ReferredByRelation -> resources.getString(Relation.getTypeLabelResource(Relation.TYPE_REFERRED_BY))
	ContactLabel.RelativeRelation -> resources.getString(Relation.getTypeLabelResource(Relation.TYPE_RELATIVE))
	ContactLabel.SisterRelation -> resources.getString(Relation.getTypeLabelResource(Relation.TYPE_SISTER))
	ContactLabel.SpouseRelation -> resources.getString(Relation.getTypeLabelResource(Relation.TYPE_SPOUSE))
	is ContactLabel.Custom -> label
}
