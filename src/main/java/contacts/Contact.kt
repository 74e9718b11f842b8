package contacts

import app.graphql.AppUsersQuery
import app.graphql.ExternalContactQuery
import app.graphql.GetRecentContactsQuery
import app.loan.Loan
import app.loan.LoanAppInfo
import app.loan.LoanDoc
import app.loan.LoanInfo
import app.loan.LoanType
import app.loan.optLoanRefOrEmpty
import loan.graphql.LoanAppUserFragment
import org.json.JSONObject
import app.drawing.DateUtils2
import app.drawing.StringUtils
import app.drawing.getBoolean
import app.drawing.getObjectList
import app.drawing.getString
import app.drawing.getString as string

/**
 * Namespace only. The nested contact shapes share no base type, and each one carries its own
 * mappers from JSON or query results.
 */
class Contact {

    /**
     * First and last name stay separate here, while the other contact shapes hold one display
     * name.
     */
    data class AssignmentContact(
        val contactId: ContactId,
        val firstName: String,
        val lastName: String,
        val mobilePhone: String,
        val email: String
    ) {
        companion object {
            /**
             * Both name parts come from the single "full_name" field. The contact type is read
             * from "contact_type" in the same object, where the other mappers fix it.
             */
            object AssignmentJsonMapper : Function1<JSONObject, AssignmentContact> {
                override fun invoke(json: JSONObject): AssignmentContact {
                    return AssignmentContact(
                        contactId = json.parseContactWithType("contact_type", "contact_guid"),
                        firstName = StringUtils.firstName(json.string("full_name")),
                        lastName = StringUtils.lastName(json.string("full_name")),
                        mobilePhone = json.string("phone"),
                        email = json.string("email")
                    )
                }
            }
        }
    }

    /**
     * phone holds the unformatted number and locPhone the "phone" field as received. Mobile, work
     * and home numbers are kept apart from both.
     */
    data class AppUserContact(
        val contactId: ContactId,
        val pic: String,
        val name: String,
        val title: String,
        val phone: String,
        val email: String,
        val role: String,
        val lastActivityAt: String,
        val locPhone: String,
        val personalMobile: String,
        val workPhone: String,
        val homePhone: String,
        val partner: ContactId,
        val servicer: ContactId,
        val defaultLoan: Loan,
        val defaultLoanApp: Loan? = null,
        val allowPartnerLoanAccessEnabled: Boolean,
        val mivoVio: List<LoanDoc>? = null,
        val loans: List<LoanInfo> = listOf(),
        val loanApps: List<LoanAppInfo> = listOf()
    ) {
        /**
         * Only a subset goes out: phone, role, loans and loan apps are dropped. personalMobile is
         * written twice, as "mobile" inside "contact" and as top-level "cell_phone", so readers of
         * either key see the same value. partner and servicer go in as ContactId values, not
         * flattened maps.
         */
        fun toMap(): Map<String, Any?> {
            return mapOf(
                "contact" to mapOf(
                    "data_source" to this.contactId.contactType.toString(),
                    "id" to this.contactId.id,
                    "name" to this.name,
                    "mobile" to this.personalMobile,
                    "work_phone" to this.workPhone,
                    "email" to this.email,
                ),
                "pic" to this.pic,
                "title" to this.title,
                "partner" to this.partner,
                "servicer" to this.servicer,
                "last_activity_at" to this.lastActivityAt,
                "cell_phone" to this.personalMobile,
                "home_phone" to this.homePhone,
            )
        }

        companion object {
            /**
             * In every AppUserContact mapper, title carries the last name. role holds the JSON
             * "title" field, with "res:client" as the fallback, the same role the query mappers
             * always assign.
             */
            object UserJsonMapper :
                Function1<JSONObject, AppUserContact> {
                override fun invoke(json: JSONObject): AppUserContact {
                    return AppUserContact(
                        contactId = ContactId(
                            contactType = ContactType.APP_USER,
                            guid = json.string("guid"),
                            id  = json.string("id")
                        ),
                        pic = json.string("profile_img_url"),
                        name = json.string("name"),
                        title = json.string("last_name"),
                        phone = json.string("unformatted_phone"),
                        email = json.string("email"),
                        role = json.getString("title", "res:client"),
                        lastActivityAt = json.string("last_activity_at"),

                        locPhone = json.string("phone"),
                        personalMobile = json.string("cell_phone"),
                        workPhone = json.string("work_phone"),
                        homePhone = json.string("home_phone"),
                        partner = json.parseContactOrEmpty(ContactType.PARTNER, "partner_guid"),
                        servicer = json.parseContactOrEmpty(ContactType.SERVICER, "servicer_guid"),
                        defaultLoan = json.optLoanRefOrEmpty(LoanType.LOAN, "loan_guid"),
                        defaultLoanApp = json.optLoanRefOrEmpty(LoanType.LOAN_APP, "loan_app_guid"),
                        allowPartnerLoanAccessEnabled = json.getBoolean("allow_loan_app_access", false),
                        mivoVio = json.getObjectList("loan_docs", LoanDoc.jsonParser),
                        loans = json.getObjectList("loans", LoanInfo.jsonParser),
                        loanApps = json.getObjectList("loan_apps", LoanAppInfo.jsonParser)
                    )
                }
            }

            /**
             * A null fragment still yields a contact with empty strings, a false flag and empty
             * lists, so callers get no null here. name joins the two parts with a space: with both
             * parts missing it is " ", not empty, and with only a first name "X" it is "X ". pic
             * is always empty and role always "res:client". defaultLoanApp and mivoVio stay null.
             * The partner dbId falls back to "", but the contact's own dbId stays null when
             * missing.
             */
            object UserModelMapper: Function1<LoanAppUserFragment?, AppUserContact> {
                override fun invoke(u6: LoanAppUserFragment?): AppUserContact {
                    return AppUserContact(
                        contactId = ContactId(
                            contactType = ContactType.APP_USER,
                            guid = u6?.guid ?: "",
                            id = u6?.id
                        ),
                        pic = "",
                        name = "${u6?.firstName ?: ""} ${u6?.lastName ?: ""}",
                        title = u6?.lastName ?: "",
                        phone = u6?.unformattedPhone ?: "",
                        email = u6?.user?.email ?: "",
                        role = "res:client",
                        lastActivityAt = u6?.lastActivityAt?.let { DateUtils2.formatDate(it) } ?: "",
                        locPhone = u6?.unformattedPhone ?: "",
                        personalMobile = u6?.loanBorrower?.cellPhone ?: "",
                        workPhone = u6?.loanBorrower?.workPhone ?: "",
                        homePhone = u6?.loanBorrower?.homePhone ?: "",
                        partner = ContactId(
                            contactType = ContactType.PARTNER,
                            guid = u6?.partner?.guid ?: "",
                            id = u6?.partner?.id ?: ""
                        ),
                        servicer = ContactId(
                            contactType = ContactType.SERVICER,
                            guid = u6?.servicerProfile?.guid ?: ""
                        ),
                        defaultLoan = Loan(
                            loanType = LoanType.LOAN,
                            guid = u6?.defaultLoanGuid ?: ""
                        ),
                        allowPartnerLoanAccessEnabled = u6?.allowLoanAppAccess ?: false,
                        loans = u6?.loans?.map { LoanInfo.fragmentMapper(it) } ?: emptyList(),
                        loanApps = u6?.userLoanApps?.map { LoanAppInfo.fragmentMapper(it) } ?: emptyList()
                    )
                }
            }

            /**
             * Same field mapping as UserModelMapper, over the AppUsersQuery node, so keep the two
             * in step when a field changes. Loans and loan apps go through the appUsersQuery
             * mappers for that node's types.
             */
            object UserDtoMapper: Function1<AppUsersQuery.Node?, AppUserContact> {
                override fun invoke(h: AppUsersQuery.Node?): AppUserContact {
                    return AppUserContact(
                        contactId = ContactId(
                            contactType = ContactType.APP_USER,
                            guid = h?.guid ?: "",
                            id = h?.id
                        ),
                        pic = "",
                        name = "${h?.firstName ?: ""} ${h?.lastName ?: ""}",
                        title = h?.lastName ?: "",
                        phone = h?.unformattedPhone ?: "",
                        email = h?.user?.email ?: "",
                        role = "res:client",
                        lastActivityAt = h?.lastActivityAt?.let { DateUtils2.formatDate(it) } ?: "",
                        locPhone = h?.unformattedPhone ?: "",
                        personalMobile = h?.loanBorrower?.cellPhone ?: "",
                        workPhone = h?.loanBorrower?.workPhone ?: "",
                        homePhone = h?.loanBorrower?.homePhone ?: "",
                        partner = ContactId(
                            contactType = ContactType.PARTNER,
                            guid = h?.partner?.guid ?: "",
                            id = h?.partner?.id ?: ""
                        ),
                        servicer = ContactId(
                            contactType = ContactType.SERVICER,
                            guid = h?.servicerProfile?.guid ?: ""
                        ),
                        defaultLoan = Loan(
                            loanType = LoanType.LOAN,
                            guid = h?.defaultLoanGuid ?: ""
                        ),
                        allowPartnerLoanAccessEnabled = h?.allowLoanAppAccess ?: false,
                        loans = h?.loans?.map { LoanInfo.appUsersQueryMapper(it) } ?: emptyList(),
                        loanApps = h?.userLoanApps?.map { LoanAppInfo.appUsersQueryMapper(it) } ?: emptyList()
                    )
                }
            }

            /**
             * Fields sit one level down, under appUser, so a node without appUser maps like a null
             * one. loans and loanApps are not read and stay at their empty-list defaults.
             */
            object UserResponseMapper: Function1<GetRecentContactsQuery.Node?, AppUserContact> {
                override fun invoke(e: GetRecentContactsQuery.Node?): AppUserContact{
                    return AppUserContact(
                        contactId = ContactId(
                            contactType = ContactType.APP_USER,
                            guid = e?.appUser?.guid ?: "",
                            id = e?.appUser?.id,
                        ),
                        pic = "",
                        name = "${e?.appUser?.firstName ?: ""} ${e?.appUser?.lastName ?: ""}",
                        title = e?.appUser?.lastName ?: "",
                        phone = e?.appUser?.unformattedPhone ?: "",
                        email = e?.appUser?.user?.email ?: "",
                        role = "res:client",
                        lastActivityAt = e?.appUser?.lastActivityAt?.let { DateUtils2.formatDate(it) } ?: "",
                        locPhone = e?.appUser?.unformattedPhone ?: "",
                        personalMobile = e?.appUser?.loanBorrower?.cellPhone ?: "",
                        workPhone = e?.appUser?.loanBorrower?.workPhone ?: "",
                        homePhone = e?.appUser?.loanBorrower?.homePhone ?: "",
                        partner = ContactId(
                            contactType = ContactType.PARTNER,
                            guid = e?.appUser?.partner?.guid ?: "",
                            id = e?.appUser?.partner?.id ?: ""
                        ),
                        servicer = ContactId(
                            contactType = ContactType.SERVICER,
                            guid = e?.appUser?.servicerProfile?.guid ?: ""
                        ),
                        defaultLoan = Loan(
                            loanType = LoanType.LOAN,
                            guid = e?.appUser?.defaultLoanGuid ?: ""
                        ),
                        allowPartnerLoanAccessEnabled = e?.appUser?.allowLoanAppAccess ?: false
                    )
                }
            }

            /**
             * Wraps toMap as a function object so it can be handed to code that takes a mapper.
             */
            object UserToMapConverter: Function1<AppUserContact, Map<String, Any?>> {
                override fun invoke(it: AppUserContact): Map<String, Any?> {
                    return it.toMap()
                }
            }
        }
    }

    /**
     * Holds one display name plus phone fields, with no partner, servicer or loan data.
     */
    data class ExternalContact(
        val contactId: ContactId,
        val pic: String,
        val name: String,
        val title: String,
        val phone: String,
        val email: String,
        val role: String,
        val lastActivityAt: String,
        val locPhone: String,
        val personalMobile: String
    ) {
        companion object {
            /**
             * Uses parseContactOrEmpty for the id, where the app-user JSON mapper calls
             * parseContact for its linked ids.
             */
            object ExternalUserJsonMapper : Function1<JSONObject, ExternalContact> {
                override fun invoke(json: JSONObject): ExternalContact {
                    return ExternalContact(
                        contactId = json.parseContactOrEmpty(ContactType.EXTERNAL, "guid"),
                        pic = json.string("profile_img_url"),
                        name = json.string("name"),
                        title = json.string("last_name"),
                        phone = json.string("unformatted_phone"),
                        email = json.string("email"),
                        role = json.getString("title", "res:client"),
                        lastActivityAt = json.string("last_activity_at"),

                        locPhone = json.string("phone"),
                        personalMobile = json.string("cell_phone")
                    )
                }
            }
            /**
             * A null node gives an EXTERNAL id with an empty id and a null dbId. phone, locPhone
             * and personalMobile all come from onContact.mobilePhone. role holds externalSource
             * rather than a role string. lastActivityAt is always empty because it is not read.
             */
            object ExternalUserDtoMapper : Function1<ExternalContactQuery.Node?, ExternalContact> {
                override fun invoke(e: ExternalContactQuery.Node?): ExternalContact {
                    return ExternalContact(
                        contactId = ContactId(
                            contactType = ContactType.EXTERNAL,
                            guid = e?.guid ?: "", id = e?.id,
                        ),
                        pic = "",
                        name = e?.name ?: "",
                        title = e?.lastName ?: "",
                        phone = e?.onContact?.mobilePhone ?: "",
                        email = e?.onContact?.email ?: "",
                        role = e?.onContact?.externalSource ?: "",
                        lastActivityAt = "",
                        locPhone = e?.onContact?.mobilePhone ?: "",
                        personalMobile = e?.onContact?.mobilePhone ?: "",
                    )
                }
            }
        }
    }
}
