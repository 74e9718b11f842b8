/*
 * Models each kind of entry in the contact list as one sealed, parcelable hierarchy. Every
 * subclass maps its own fields onto the shared id, name, phone and email members that list rows,
 * the cache and search read. Each subclass also lists its fields in jsonFields. toJson adds the
 * contact type and divider flag to those fields, and that one string is both the cache form and
 * the whole Parcel payload. A contact therefore comes back through its type's JSON mapper: Creator
 * does this for parcels, and Factory picks the mapper by ContactType for cache reads. Companion
 * objects also hold mappers from GraphQL nodes and Retrofit converters, so a contact can be built
 * from the server, the cache or an Intent.
 */
package contacts

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes
import app.graphql.AppUsersQuery
import app.graphql.GetTeamMemberQuery
import app.graphql.ProspectsQuery
import app.graphql.ExternalContactQuery
import app.graphql.GetRecentContactsQuery
import app.loan.Loan
import app.loan.Loan2
import app.loan.LoanAppInfo
import app.loan.LoanBorrower
import app.loan.LoanDoc
import app.loan.LoanInfo
import app.loan.LoanType
import app.loan.optLoanRefOrEmpty
import loan.graphql.LoanAppUserFragment
import org.json.JSONArray
import org.json.JSONObject
import com.ralmetia.loans.client.R
import app.drawing.DateUtils2
import app.drawing.StringUtils
import app.drawing.getBoolean
import app.drawing.getObjectList
import app.drawing.getString
import app.drawing.getString as string
import app.converter.responseParser
import app.converter.jsonMapRequestConverter
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter

/**
 * Sealed, so a when over a Contact subclass is exhaustive. Every subclass must implement
 * jsonFields, and whatever it leaves out of that map is lost when the contact is parcelled or
 * cached.
 */
sealed class Contact : Parcelable {

    /** The members every contact row, the cache and the search read. */
    abstract val contactId: ContactId
    abstract val firstName: String
    abstract val lastName: String
    /**
     * Trimming keeps a missing part from leaving a stray space, e.g. firstName "Ann" and lastName
     * "" give "Ann", not "Ann ".
     */
    open val fullName: String get() = "$firstName $lastName".trim()
    abstract val email: String
    abstract val unformattedPhone: String
    /**
     * Empty unless a subclass keeps an activity time (app user, external, prospect and CRM
     * contacts do).
     */
    open val lastActivity: String get() = ""
    /**
     * Only DividerContact returns true; toJson writes this flag into every cached or parcelled
     * contact.
     */
    open val isDivider: Boolean get() = false
    open val title: String get() = ""
    /** The title line under the name; "res:..." keys are resolved when shown. */
    open val displayTitle: String get() = title
    /**
     * Empty by default; subclasses with a picture or thumbnail override it.
     */
    open val profileImgUrl: String get() = ""
    /** The number to call or text first. */
    open val preferredPhone: String get() = unformattedPhone
    /**
     * Blank numbers are dropped, so a contact with no phone gives an empty set rather than a set
     * holding "". BorrowerContact and PhoneContact override this to return several numbers.
     */
    open val phoneNumbers: Set<String> get() = setOf(unformattedPhone).filter { it.isNotBlank() }.toSet()

    /** The fields under the keys that this type's JSON mapper (see [Factory]) reads back. */
    protected abstract fun jsonFields(): Map<String, Any?>

    /** Cache form: read back by app.contacts2.ContactJson through [Factory]. */
    fun toJson(): String = JSONObject(jsonFields())
        .put("contact_type", contactId.contactType.key)
        .put("is_divider", isDivider)
        .toString()

    /** Same number when the digits match, e.g. "(555) 123-4567" and "5551234567". */
    open fun matchesPhoneNumber(phoneNumber: String): Boolean {
        val digits = phoneNumber.filter(Char::isDigit)
        // A query with no digits never matches, not even a contact whose phone is also blank.
        // Without the isNotEmpty check, "" would equal the digits of every phoneless contact.
        return digits.isNotEmpty() && unformattedPhone.filter(Char::isDigit) == digits
    }

    /** Screens hand contacts on in Intents in their cache form. */
    override fun describeContents(): Int = 0

    /**
     * Only the cache-form string is written and flags are ignored. Creator reverses this, so state
     * that is not in jsonFields (such as PartnerContact's flagged or note) comes back at its
     * default after a trip through an Intent.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(toJson())
    }

    /** Reads a contact that [writeToParcel] wrote, through this type's JSON mapper. */
    class Creator<T : Contact>(
        private val mapper: (JSONObject) -> T,
        private val array: (Int) -> Array<T?>
    ) : Parcelable.Creator<T> {
        /**
         * If the Parcel holds no string, the mapper gets an empty object instead of the call
         * failing before the mapper runs.
         */
        override fun createFromParcel(source: Parcel): T = mapper(JSONObject(source.readString() ?: "{}"))
        /**
         * Each subclass passes arrayOfNulls of its own type, so the array has the runtime element
         * type that the Parcelable framework expects.
         */
        override fun newArray(size: Int): Array<T?> = array(size)
    }

    /** The JSON mapper of each contact type. */
    object Factory {
        /**
         * The when has no else branch, so adding a ContactType value fails to compile until it
         * gets a mapper here (and a title in DividerContact.titleResId). toJson writes
         * contact_type from contactId.contactType.key, and that is the value a cache reader uses
         * to pick the branch.
         */
        fun decoderFor(type: ContactType): (JSONObject) -> Contact = when (type) {
            ContactType.SERVICER -> ServicerFromJsonMapper.INSTANCE
            ContactType.PARTNER -> PartnerFromJsonMapper.INSTANCE
            ContactType.APP_USER -> AppUserContact.Companion.UserJsonMapper
            ContactType.BORROWER -> CoBorrowerFromJsonMapper.INSTANCE
            ContactType.PHONE_CONTACT -> PhoneContactFromJsonMapper.INSTANCE
            ContactType.EXTERNAL -> ExternalContact.Companion.ExternalUserJsonMapper
            ContactType.PROSPECT -> ProspectJsonMapper
            ContactType.HERMES -> ClientFromJsonMapper.INSTANCE
            ContactType.TEAM_MEMBER -> TeamMemberJsonMapper
        }

        /**
         * Lets callers write Factory(type)(json); it returns exactly what decoderFor returns.
         */
        operator fun invoke(type: ContactType): (JSONObject) -> Contact = decoderFor(type)
    }

    companion object {
        /**
         * Exposed as a static field so Java code can reach the Factory object without going
         * through Companion.
         */
        @JvmField
        val factory = Factory
    }

    /**
     * A contact built from an assignment. It stores one full name, which its mapper splits back
     * into first and last name through StringUtils.
     */
    data class AssignmentContact(
        override val contactId: ContactId,
        override val firstName: String,
        override val lastName: String,
        val mobilePhone: String,
        override val email: String
    ) : Contact() {
        /**
         * The mobile number is the only phone this type has, so search and matchesPhoneNumber use
         * it.
         */
        override val unformattedPhone: String get() = mobilePhone

        /**
         * The name is cached joined and trimmed, e.g. "Ann" and "Lee" give "Ann Lee".
         * AssignmentJsonMapper splits it again with StringUtils.firstName and lastName, so a name
         * with more than two words comes back as those helpers split it, not necessarily as it was
         * stored.
         */
        override fun jsonFields(): Map<String, Any?> = mapOf(
            "contact_guid" to contactId.guid, "full_name" to "$firstName $lastName".trim(),
            "phone" to mobilePhone, "email" to email
        )

        companion object {
            // Parcels are read back through AssignmentJsonMapper below.
            @JvmField
            val CREATOR = Creator(AssignmentJsonMapper) { arrayOfNulls<AssignmentContact>(it) }

            object AssignmentJsonMapper : Function1<JSONObject, AssignmentContact> {
                /**
                 * The contact type is read from "contact_type", which toJson writes from
                 * contactId, so a parcelled assignment keeps whatever type its id had.
                 */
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
     * A client who uses the app. Four mappers fill it: UserJsonMapper from cached JSON,
     * UserModelMapper from a loan app fragment, UserDtoMapper from an app-users node and
     * UserResponseMapper from a recent-contacts node. Each of them stores the last name in title
     * and the job title or role key in role.
     */
    data class AppUserContact(
        override val contactId: ContactId,
        val pic: String,
        val name: String,
        override val title: String,
        val phone: String,
        override val email: String,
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
    ) : Contact(), CardContact {
        /**
         * The first name is derived from the one name string through StringUtils; lastName does
         * not come from name.
         */
        override val firstName: String get() = StringUtils.firstName(name)
        /**
         * Returns title, which every mapper here fills with the last name (JSON "last_name" or the
         * node's lastName).
         */
        override val lastName: String get() = title
        /**
         * Trimming turns the node mappers' joined names into clean ones, e.g. " " becomes "" and
         * "Ann " becomes "Ann".
         */
        override val fullName: String get() = name.trim()
        override val unformattedPhone: String get() = phone
        /**
         * The node mappers store this already formatted by DateUtils2; UserJsonMapper takes it as
         * cached.
         */
        override val lastActivity: String get() = lastActivityAt
        /**
         * The alias getters from here on return the named field unchanged, under the names other
         * screens use.
         */
        val cellPhone: String get() = personalMobile
        val partnerId: ContactId get() = partner
        val servicerId: ContactId get() = servicer
        val hasLoanAppAccess: Boolean get() = allowPartnerLoanAccessEnabled
        /** The default loan, as the contact sheet and contact page open it. */
        val loanId: Loan get() = defaultLoan
        /**
         * Null when there is no default loan app. Only UserJsonMapper sets defaultLoanApp (through
         * optLoanRefOrEmpty); the three node mappers leave it null.
         */
        val loanAppID: String? get() = defaultLoanApp?.loanId
        /**
         * The same value as firstName, i.e. derived from name and not stored separately.
         */
        val storedFirstName: String get() = firstName
        /** The app user's own id, which the loan sheet opens the contact sheet with. */
        val user: ContactId get() = contactId

        /** The JSON form that [UserJsonMapper] reads back (a loan app's "app_user"). */
        fun buildMap(): Map<String, Any?> = jsonFields()
        /**
         * Only UserJsonMapper fills pic; the node mappers set it to "", so those contacts have no
         * image URL until they are cached with one.
         */
        override val profileImgUrl: String get() = pic
        /**
         * Falls back to the main phone only when the mobile is blank, e.g. personalMobile "" and
         * phone "5551234567" give "5551234567".
         */
        override val preferredPhone: String get() = personalMobile.ifBlank { phone }
        /**
         * Formatted on each read from phone, not from locPhone or the mobile number.
         */
        override val formattedPhone: String get() = StringUtils.formatPhone(phone)

        /**
         * The keys mirror UserJsonMapper: title goes under "last_name", role under "title" and
         * locPhone under "phone". loans, loanApps and mivoVio have no key here, so a copy read
         * back through UserJsonMapper does not carry them.
         */
        override fun jsonFields(): Map<String, Any?> = mapOf(
            "guid" to contactId.guid, "id" to contactId.id, "profile_img_url" to pic, "name" to name,
            "last_name" to title, "unformatted_phone" to phone, "email" to email, "title" to role,
            "last_activity_at" to lastActivityAt, "phone" to locPhone, "cell_phone" to personalMobile,
            "work_phone" to workPhone, "home_phone" to homePhone, "partner_guid" to partner.guid,
            "servicer_guid" to servicer.guid, "loan_guid" to defaultLoan.guid,
            "loan_app_guid" to defaultLoanApp?.guid, "allow_loan_app_access" to allowPartnerLoanAccessEnabled
        )
        /**
         * A different shape from jsonFields, so UserJsonMapper cannot read it back. data_source
         * uses contactType.toString() rather than the key that toJson writes. partner and servicer
         * go in as ContactId objects, not as guids. UserToMapConverter is the shown caller.
         */
        fun toMap(): Map<String, Any> {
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
             * Parcels are read back through UserJsonMapper, the same mapper that fromJson and
             * parser expose.
             */
            @JvmField
            val CREATOR = Creator(UserJsonMapper) { arrayOfNulls<AppUserContact>(it) }
            /** The mappers below under the names their callers use. */
            @JvmField
            val fromJson: (JSONObject) -> AppUserContact = UserJsonMapper
            @JvmField
            val parser: (JSONObject) -> AppUserContact = UserJsonMapper
            /**
             * For loan app fragments; a null fragment still yields a contact (see
             * UserModelMapper).
             */
            @JvmField
            val fromModel: (LoanAppUserFragment?) -> AppUserContact = UserModelMapper
            /**
             * For recent-contacts nodes, which nest the user under appUser.
             */
            @JvmField
            val nodeMapper: (GetRecentContactsQuery.Node?) -> AppUserContact = UserResponseMapper
            /**
             * For app-users query nodes.
             */
            @JvmField
            val toAppUserContact: (AppUsersQuery.Node?) -> AppUserContact = UserDtoMapper
            /**
             * Inside AppUserContact this field shadows Contact.factory. AppUserContact.factory is
             * the Factory object below, not Contact.Factory, and it decodes only app users.
             */
            @JvmField
            val factory = Factory

            /** The JSON mapper, with the fragment mapper as its converter. */
            object Factory : (JSONObject) -> AppUserContact by UserJsonMapper {
                /**
                 * Lets holders of Factory also map GraphQL fragments without naming
                 * UserModelMapper.
                 */
                val converter: (LoanAppUserFragment?) -> AppUserContact = UserModelMapper
            }

            /**
             * The reader of jsonFields' keys. The contact type is always APP_USER, whatever
             * "contact_type" says. role falls back to "res:client" when "title" is missing;
             * displayTitle's doc says such keys are resolved when shown. Partner, servicer and
             * loan references come through the OrEmpty helpers.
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
                        mivoVio = json.getObjectList("loan_docs", LoanDoc.JSON_TO_LOAN_DOC),
                        loans = json.getObjectList("loans", LoanInfo.jsonParser),
                        loanApps = json.getObjectList("loan_apps", LoanAppInfo.JSON_PARSER)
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
                override fun invoke(user: LoanAppUserFragment?): AppUserContact {
                    // lastActivityAt is formatted only when the fragment has one, and ""
                    // otherwise. Each loan goes through LoanInfo.u6Parser and each loan app
                    // through LoanAppInfo.FROM_REMOTE. The servicer ContactId gets no id argument,
                    // only a guid.
                    return AppUserContact(
                        contactId = ContactId(
                            contactType = ContactType.APP_USER,
                            guid = user?.guid ?: "",
                            id = user?.id
                        ),
                        pic = "",
                        name = "${user?.firstName ?: ""} ${user?.lastName ?: ""}",
                        title = user?.lastName ?: "",
                        phone = user?.unformattedPhone ?: "",
                        email = user?.user?.email ?: "",
                        role = "res:client",
                        lastActivityAt = user?.lastActivityAt?.let { DateUtils2.formatDate(it) } ?: "",
                        locPhone = user?.unformattedPhone ?: "",
                        personalMobile = user?.loanBorrower?.cellPhone ?: "",
                        workPhone = user?.loanBorrower?.workPhone ?: "",
                        homePhone = user?.loanBorrower?.homePhone ?: "",
                        partner = ContactId(
                            contactType = ContactType.PARTNER,
                            guid = user?.partner?.guid ?: "",
                            id = user?.partner?.id ?: ""
                        ),
                        servicer = ContactId(
                            contactType = ContactType.SERVICER,
                            guid = user?.servicerProfile?.guid ?: ""
                        ),
                        defaultLoan = Loan(
                            loanType = LoanType.LOAN,
                            guid = user?.defaultLoanGuid ?: ""
                        ),
                        allowPartnerLoanAccessEnabled = user?.allowLoanAppAccess ?: false,
                        loans = user?.loans?.map { LoanInfo.u6Parser(it) } ?: emptyList(),
                        loanApps = user?.userLoanApps?.map { LoanAppInfo.FROM_REMOTE(it) } ?: emptyList()
                    )
                }
            }

            /**
             * Follows the same field rules as UserModelMapper, including the " " name for a null
             * node and the fixed "res:client" role. The source is an app-users node, so loans go
             * through LoanInfo.cbParser and loan apps through LoanAppInfo.FROM_LOAN.
             */
            object UserDtoMapper: Function1<AppUsersQuery.Node?, AppUserContact> {
                override fun invoke(node: AppUsersQuery.Node?): AppUserContact {
                    return AppUserContact(
                        contactId = ContactId(
                            contactType = ContactType.APP_USER,
                            guid = node?.guid ?: "",
                            id = node?.id
                        ),
                        pic = "",
                        name = "${node?.firstName ?: ""} ${node?.lastName ?: ""}",
                        title = node?.lastName ?: "",
                        phone = node?.unformattedPhone ?: "",
                        email = node?.user?.email ?: "",
                        role = "res:client",
                        lastActivityAt = node?.lastActivityAt?.let { DateUtils2.formatDate(it) } ?: "",
                        locPhone = node?.unformattedPhone ?: "",
                        personalMobile = node?.loanBorrower?.cellPhone ?: "",
                        workPhone = node?.loanBorrower?.workPhone ?: "",
                        homePhone = node?.loanBorrower?.homePhone ?: "",
                        partner = ContactId(
                            contactType = ContactType.PARTNER,
                            guid = node?.partner?.guid ?: "",
                            id = node?.partner?.id ?: ""
                        ),
                        servicer = ContactId(
                            contactType = ContactType.SERVICER,
                            guid = node?.servicerProfile?.guid ?: ""
                        ),
                        defaultLoan = Loan(
                            loanType = LoanType.LOAN,
                            guid = node?.defaultLoanGuid ?: ""
                        ),
                        allowPartnerLoanAccessEnabled = node?.allowLoanAppAccess ?: false,
                        loans = node?.loans?.map { LoanInfo.cbParser(it) } ?: emptyList(),
                        loanApps = node?.userLoanApps?.map { LoanAppInfo.FROM_LOAN(it) } ?: emptyList()
                    )
                }
            }

            /**
             * Every field comes from node.appUser, so a null node and a node with no appUser both
             * give the all-empty contact. loans and loanApps are not passed and take their
             * empty-list defaults; defaultLoanApp and mivoVio stay null.
             */
            object UserResponseMapper: Function1<GetRecentContactsQuery.Node?, AppUserContact> {
                override fun invoke(node: GetRecentContactsQuery.Node?): AppUserContact{
                    return AppUserContact(
                        contactId = ContactId(
                            contactType = ContactType.APP_USER,
                            guid = node?.appUser?.guid ?: "",
                            id = node?.appUser?.id,
                        ),
                        pic = "",
                        name = "${node?.appUser?.firstName ?: ""} ${node?.appUser?.lastName ?: ""}",
                        title = node?.appUser?.lastName ?: "",
                        phone = node?.appUser?.unformattedPhone ?: "",
                        email = node?.appUser?.user?.email ?: "",
                        role = "res:client",
                        lastActivityAt = node?.appUser?.lastActivityAt?.let { DateUtils2.formatDate(it) } ?: "",
                        locPhone = node?.appUser?.unformattedPhone ?: "",
                        personalMobile = node?.appUser?.loanBorrower?.cellPhone ?: "",
                        workPhone = node?.appUser?.loanBorrower?.workPhone ?: "",
                        homePhone = node?.appUser?.loanBorrower?.homePhone ?: "",
                        partner = ContactId(
                            contactType = ContactType.PARTNER,
                            guid = node?.appUser?.partner?.guid ?: "",
                            id = node?.appUser?.partner?.id ?: ""
                        ),
                        servicer = ContactId(
                            contactType = ContactType.SERVICER,
                            guid = node?.appUser?.servicerProfile?.guid ?: ""
                        ),
                        defaultLoan = Loan(
                            loanType = LoanType.LOAN,
                            guid = node?.appUser?.defaultLoanGuid ?: ""
                        ),
                        allowPartnerLoanAccessEnabled = node?.appUser?.allowLoanAppAccess ?: false
                    )
                }
            }

            object UserToMapConverter: Function1<AppUserContact, Map<String, Any?>> {
                /**
                 * Exposes toMap as a function object for code that wants a (AppUserContact) -> Map
                 * value.
                 */
                override fun invoke(it: AppUserContact): Map<String, Any?> {
                    return it.toMap()
                }
            }
        }
    }

    /**
     * A contact from an outside source. Its cache keys follow AppUserContact's scheme, without the
     * id, the partner and servicer references or the loans.
     */
    data class ExternalContact(
        override val contactId: ContactId,
        val pic: String,
        val name: String,
        override val title: String,
        val phone: String,
        override val email: String,
        val role: String,
        val lastActivityAt: String,
        val locPhone: String,
        val personalMobile: String
    ) : Contact() {
        override val firstName: String get() = StringUtils.firstName(name)
        /**
         * Like AppUserContact, the last name lives in title and role holds the role or source.
         */
        override val lastName: String get() = title
        override val fullName: String get() = name.trim()
        override val unformattedPhone: String get() = phone
        override val lastActivity: String get() = lastActivityAt

        /**
         * There is no "id" key and ExternalUserJsonMapper reads only "guid", so an id set by
         * ExternalUserDtoMapper does not survive a parcel or cache round trip.
         */
        override fun jsonFields(): Map<String, Any?> = mapOf(
            "guid" to contactId.guid, "profile_img_url" to pic, "name" to name, "last_name" to title,
            "unformatted_phone" to phone, "email" to email, "title" to role,
            "last_activity_at" to lastActivityAt, "phone" to locPhone, "cell_phone" to personalMobile
        )
        companion object {
            @JvmField
            val toExternalContact = ExternalPersonMapper.INSTANCE
            @JvmField
            val CREATOR = Creator(ExternalUserJsonMapper) { arrayOfNulls<ExternalContact>(it) }

            object ExternalUserJsonMapper : Function1<JSONObject, ExternalContact> {
                override fun invoke(json: JSONObject): ExternalContact {
                    // A missing "guid" goes through parseContactOrEmpty, which supplies the
                    // EXTERNAL type.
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
            // All three phone fields take onContact's one mobile number. role holds
            // externalSource, and lastActivityAt is always "". A null node or a node without
            // onContact yields empty strings.
            object ExternalUserDtoMapper : Function1<ExternalContactQuery.Node?, ExternalContact> {
                override fun invoke(node: ExternalContactQuery.Node?): ExternalContact {
                    return ExternalContact(
                        contactId = ContactId(
                            contactType = ContactType.EXTERNAL,
                            guid = node?.guid ?: "", id = node?.id,
                        ),
                        pic = "",
                        name = node?.name ?: "",
                        title = node?.lastName ?: "",
                        phone = node?.onContact?.mobilePhone ?: "",
                        email = node?.onContact?.email ?: "",
                        role = node?.onContact?.externalSource ?: "",
                        lastActivityAt = "",
                        locPhone = node?.onContact?.mobilePhone ?: "",
                        personalMobile = node?.onContact?.mobilePhone ?: "",
                    )
                }
            }
        }
    }


    /**
     * A partner (real-estate agent and the like) of the loan officer. Field names follow the
     * mappers in this package; toMap writes the keys that PartnerFromJsonMapper reads.
     */
    data class PartnerContact(
        override val contactId: ContactId,
        override val title: String = "",
        override var firstName: String = "",
        override var lastName: String = "",
        val phoneNumber: String = "",
        override var unformattedPhone: String = "",
        override val formattedOfficePhone: String = "",
        val officeUnformattedPhone: String = "",
        override var email: String = "",
        override val website: String = "",
        override val bio: String = "",
        override val license: String = "",
        override val profileImgUrl: String = "",
        override val headerImgUrl: String = "",
        val streetAddress: String = "",
        val streetAddress2: String = "",
        val city: String = "",
        val state: String = "",
        val postalCode: String = "",
        val isPrimaryContact: Boolean = false,
        override val displayShareButton: Boolean = true,
        override val shortUrl: String = "",
        val partnerLOuniqueIdentifier: String = "",
        val formattedAddress: String = "",
        val enrollmentStatus: String = "",
        val inSendInstallNotifications: Boolean = true,
        val inEmailMilestoneProgress: Boolean = true,
        val inPushMilestoneProgress: Boolean = true,
        val inPushDocumentUploadNotification: Boolean = true,
        val servicerContactId: ContactId? = null,
        val companyName: String = "",
        val canBeEditedByOtherPersonas: Boolean = true,
        val canCoBrand: Boolean = true,
        val invitePending: Boolean = false,
        /** A draft that the partner flow fills before it is created on the server. */
        val isNew: Boolean = false
    ) : Contact(), ShareableContact {
        // The partner flow edits the notification choices in place; the in* values are the
        // ones the contact came with.
        var sendInstallNotifications: Boolean = inSendInstallNotifications
        // These are set only when the instance is built. copy(), equals and hashCode use the
        // constructor's in* values, so copy() drops edits made here, and two partners that differ
        // only in edited choices compare equal. toMap writes these edited values, not the in*
        // ones.
        var emailMilestoneProgress: Boolean = inEmailMilestoneProgress
        var pushMilestoneProgress: Boolean = inPushMilestoneProgress
        var pushDocumentUploadNotification: Boolean = inPushDocumentUploadNotification
        /** The loan officer a new partner is created for (share flow with LO selection). */
        var loUserId: String? = null
        /** Share flow: the partner's app lists this partner first. */
        var primaryContact: Boolean = isPrimaryContact
        /** Share flow: the note sent with the invitation; until one is written, the partner's name. */
        var note: String = ""
            get() = field.ifBlank { "$firstName $lastName".trim() }
        // Writes through to unformattedPhone, a constructor property, so unlike the toggles below
        // this edit does count in equals and survives copy().
        var phone: String
            get() = unformattedPhone
            set(value) {
                unformattedPhone = value
            }
        // The share flow's notification toggles, in the order the screen lists them.
        var isFirstNotificationEnabled: Boolean
            get() = sendInstallNotifications
            set(value) {
                // Sent by toMap as send_install_notifications.
                sendInstallNotifications = value
            }
        var isSecondNotificationEnabled: Boolean
            get() = emailMilestoneProgress
            set(value) {
                // Sent by toMap as email_milestone_progress.
                emailMilestoneProgress = value
            }
        var isThirdNotificationEnabled: Boolean
            get() = pushMilestoneProgress
            set(value) {
                // Sent by toMap as push_milestone_progress.
                pushMilestoneProgress = value
            }
        var isFourthNotificationEnabled: Boolean
            get() = pushDocumentUploadNotification
            set(value) {
                // Sent by toMap as push_document_upload_notification.
                pushDocumentUploadNotification = value
            }

        // Function forms of the name properties, returning the same values as firstName and
        // lastName.
        fun firstName(): String = firstName

        fun lastName(): String = lastName
        private var flagged: Boolean = false

        /** What the partner form requires before the partner can be saved. */
        fun hasRequiredFields(): Boolean = firstName.isNotBlank() && lastName.isNotBlank() &&
            unformattedPhone.isNotBlank() && email.isNotBlank()

        // The flag lives only on this instance: it is not in the constructor or in toMap, so
        // copy(), parcelling and caching all drop it.
        fun setFlagged(valid: Boolean) {
            flagged = valid
        }

        // The aliases from here on return constructor fields under the names other screens use;
        // key and id are the same contactId.
        val key: ContactId get() = contactId
        val partnerCanCobrand: Boolean get() = canCoBrand
        val aboutMe: String get() = bio
        val street1: String get() = streetAddress
        val street2: String get() = streetAddress2
        val licenseNumber: String get() = license
        val id: ContactId get() = contactId
        val invitationId: String get() = partnerLOuniqueIdentifier
        val servicer: ContactId? get() = servicerContactId
        val servicerId: ContactId? get() = servicerContactId
        override val unformattedOfficePhone: String get() = officeUnformattedPhone
        val imgUrl: String get() = profileImgUrl
        // Returns the stored phoneNumber (JSON "formatted_phone") as given. Unlike LoContact,
        // nothing is formatted here.
        override val formattedPhone: String get() = phoneNumber
        override val fullAddress: String get() = formattedAddress

        // "pid" carries contactId.id, while "id" carries partnerLOuniqueIdentifier, and "name"
        // holds the first name. servicer_guid and servicer_id become "" when there is no servicer.
        // lo_user_id is added only when loUserId is set, so the key is absent rather than null
        // otherwise.
        fun toMap(): Map<String, Any> = mapOf(
            "guid" to contactId.guid, "pid" to contactId.id, "title" to title, "name" to firstName,
            "last_name" to lastName, "formatted_phone" to phoneNumber, "unformatted_phone" to unformattedPhone,
            "formatted_office_phone" to formattedOfficePhone, "unformatted_office_phone" to officeUnformattedPhone,
            "email" to email, "website" to website, "bio" to bio, "license" to license,
            "profile_img_url" to profileImgUrl, "header_img_url" to headerImgUrl, "street1" to streetAddress,
            "street2" to streetAddress2, "city" to city, "state" to state, "zip" to postalCode,
            "primaryContact" to primaryContact, "display_share_button" to displayShareButton,
            "shortUrl" to shortUrl, "id" to partnerLOuniqueIdentifier, "formattedAddress" to formattedAddress,
            "enrollment_status" to enrollmentStatus, "send_install_notifications" to sendInstallNotifications,
            "email_milestone_progress" to emailMilestoneProgress, "push_milestone_progress" to pushMilestoneProgress,
            "push_document_upload_notification" to pushDocumentUploadNotification,
            "servicer_guid" to (servicerContactId?.guid ?: ""), "servicer_id" to (servicerContactId?.id ?: ""),
            "company_name" to companyName, "can_be_edited_by_other_personas" to canBeEditedByOtherPersonas,
            "partner_can_cobrand" to canCoBrand, "invite_pending" to invitePending
        ) + (loUserId?.let { mapOf("lo_user_id" to it) } ?: emptyMap())

        // The cache, the Parcel and the request body all share toMap's one key set.
        override fun jsonFields(): Map<String, Any?> = toMap()

        companion object {
            // Both factory and parser are the same mapper, the one that Contact.Factory uses for
            // PARTNER.
            @JvmField
            val factory: (JSONObject) -> PartnerContact = PartnerFromJsonMapper.INSTANCE
            @JvmField
            val parser: (JSONObject) -> PartnerContact = PartnerFromJsonMapper.INSTANCE
            @JvmField
            val toPartnerContact = PartnerFromContactMapper.INSTANCE
            // Parcels are read back through PartnerFromJsonMapper, so only the keys in toMap
            // survive.
            @JvmField
            val CREATOR = Creator(PartnerFromJsonMapper.INSTANCE) { arrayOfNulls<PartnerContact>(it) }
            /** Retrofit's reader and writer of a partner (LoanApi.updatePartnerContact), under toMap's keys. */
            @JvmField
            val responseConverter: Converter<ResponseBody, PartnerContact> = responseParser(PartnerFromJsonMapper.INSTANCE)
            @JvmField
            val requestConverter: Converter<PartnerContact, RequestBody> = jsonMapRequestConverter(PartnerContact::toMap)
        }
    }

    /** A loan officer (servicer) profile as a contact; see ServicerFromJsonMapper for the keys. */
    data class LoContact(
        override val contactId: ContactId,
        override val profileImgUrl: String = "",
        override val firstName: String = "",
        override val lastName: String = "",
        override val unformattedPhone: String = "",
        override val email: String = "",
        override val title: String = "",
        override val unformattedOfficePhone: String = "",
        val servicerWebsite: String = "",
        val servicerLicense: String = "",
        val servicerFormattedAddress: String = "",
        override val headerImgUrl: String = "",
        override val bio: String = "",
        val borrowerEnrollmentStatus: String = "",
        val servicerShortUrl: String = "",
        val isPrimaryContact: Boolean = false,
        override val displayShareButton: Boolean = true,
        val partnersEnabled: Boolean = true,
        val defaultCode: String = "",
        val effectiveCompanyName: String = "",
        val allowPartnerLinks: Boolean = false
    ) : Contact(), ShareableContact {
        /**
         * These getters serve ShareableContact's members from the servicer-prefixed fields.
         */
        override val website: String get() = servicerWebsite
        override val license: String get() = servicerLicense
        override val shortUrl: String get() = servicerShortUrl
        override val fullAddress: String get() = servicerFormattedAddress
        /**
         * Both phone strings are formatted on every read from the unformatted values, so they
         * always follow the stored digits.
         */
        override val formattedPhone: String get() = StringUtils.formatPhone(unformattedPhone)
        override val formattedOfficePhone: String get() = StringUtils.formatPhone(unformattedOfficePhone)

        /**
         * Keys are servicer-prefixed: the first name goes under "servicerName", bio under
         * "servicerMsg" and the id under "sid". ServicerFromJsonMapper, the mapper Contact.Factory
         * uses for SERVICER, reads them back.
         */
        override fun jsonFields(): Map<String, Any?> = mapOf(
            "guid" to contactId.guid, "sid" to contactId.id, "imgUrl" to profileImgUrl,
            "servicerName" to firstName, "servicerLastName" to lastName,
            "servicerUnformattedPhone" to unformattedPhone, "servicerEmail" to email, "servicerTitle" to title,
            "servicerOfficeUnformattedPhone" to unformattedOfficePhone, "servicerWebsite" to servicerWebsite,
            "servicerLicense" to servicerLicense, "servicerFormattedAddress" to servicerFormattedAddress,
            "headerImgUrl" to headerImgUrl, "servicerMsg" to bio, "enrollmentStatus" to borrowerEnrollmentStatus,
            "shortUrl" to servicerShortUrl, "isPrimaryContact" to isPrimaryContact,
            "display_share_button" to displayShareButton, "effectiveCompanyName" to effectiveCompanyName,
            "partnersEnabled" to partnersEnabled, "allowPartnerLinks" to allowPartnerLinks, "defaultCode" to defaultCode
        )

        companion object {
            // The same mapper serves the cache, the Parcel (CREATOR) and Retrofit
            // (responseConverter).
            @JvmField
            val factory: (JSONObject) -> LoContact = ServicerFromJsonMapper.INSTANCE
            @JvmField
            val toLoContact = ServicerFromContactMapper.INSTANCE
            @JvmField
            val CREATOR = Creator(ServicerFromJsonMapper.INSTANCE) { arrayOfNulls<LoContact>(it) }
            /** Retrofit's reader of a servicer contact answer (LoanApi.getServicerContact). */
            @JvmField
            val responseConverter: Converter<ResponseBody, LoContact> = responseParser(ServicerFromJsonMapper.INSTANCE)
        }
    }

    /** A prospect (lead) of the loan officer; built by the Prospect* mappers. */
    data class ProspectContact(
        override val contactId: ContactId,
        override val firstName: String,
        override val lastName: String,
        override val email: String,
        override val unformattedPhone: String,
        override val profileImgUrl: String,
        override val title: String,
        override val lastActivity: String
    ) : Contact() {
        /**
         * Both createdAt and lastActivity are one stored value; jsonFields writes it as
         * "createdAt".
         */
        val createdAt: String get() = lastActivity

        /**
         * This reuses LoContact's servicer-prefixed key names for the name, phone, email and
         * title, so a prospect's cache entry looks like a servicer's plus "createdAt".
         * ProspectJsonMapper is the reader.
         */
        override fun jsonFields(): Map<String, Any?> = mapOf(
            "guid" to contactId.guid, "sid" to contactId.id, "imgUrl" to profileImgUrl,
            "servicerName" to firstName, "servicerLastName" to lastName,
            "servicerUnformattedPhone" to unformattedPhone, "servicerEmail" to email,
            "servicerTitle" to title, "createdAt" to lastActivity
        )

        companion object {
            // A static for Java callers; a null node is passed through to ProspectContactMapper.
            @JvmStatic
            fun toProspectContact(node: ProspectsQuery.Node?): ProspectContact = ProspectContactMapper(node)

            // For recent-contacts nodes, via ProspectDetailMapper.
            @JvmField
            val nodeMapper: (GetRecentContactsQuery.Node?) -> ProspectContact = ProspectDetailMapper
            // This is the same ProspectJsonMapper that Contact.Factory uses for PROSPECT.
            @JvmField
            val CREATOR = Creator(ProspectJsonMapper) { arrayOfNulls<ProspectContact>(it) }
        }
    }

    /** A borrower or co-borrower of a loan that has no app user yet. */
    data class BorrowerContact(
        override val contactId: ContactId,
        val isCoBorrower: Boolean,
        val borrower: LoanBorrower?
    ) : Contact() {
        /** The borrower (or co-borrower) of the loan's [pairIndex]th pair, under LoanSyncManager's id. */
        constructor(loan: Loan2, isCoBorrower: Boolean, pairIndex: Int) : this(
            ContactId(ContactType.BORROWER, loan.loanAppInfo.guid + isCoBorrower.toString() + pairIndex.toString()),
            isCoBorrower,
            loan.borrowerPairs.getOrNull(pairIndex)?.let { if (isCoBorrower) it.coBorrower else it.borrower }
        )
        /**
         * The id joins the loan app guid, "true" or "false" and the pair index, e.g. guid "abc",
         * co-borrower, pair 0 gives "abctrue0". A pairIndex past borrowerPairs gives a null
         * borrower, and every name, email and phone getter here then falls back to "".
         */
        override val firstName: String get() = borrower?.firstName ?: ""
        override val lastName: String get() = borrower?.lastName ?: ""
        override val email: String get() = borrower?.email ?: ""
        override val unformattedPhone: String get() = borrower?.phone ?: ""
        /**
         * These extra numbers appear only in phoneNumbers; matchesPhoneNumber is not overridden,
         * so only unformattedPhone is matched.
         */
        val cellPhone: String get() = borrower?.cellPhone ?: ""
        val homePhone: String get() = borrower?.homePhone ?: ""
        val workPhone: String get() = borrower?.workPhone ?: ""
        /**
         * Order is cell, main, home, then work, with blanks dropped. toSet keeps the first
         * occurrence, so a cell number equal to the main phone appears once, in first place.
         */
        override val phoneNumbers: Set<String>
            get() = listOf(cellPhone, unformattedPhone, homePhone, workPhone).filter { it.isNotBlank() }.toSet()
        /** Whether the borrower already uses the app (then there is no one to invite). */
        val hasLoanBorrower: Boolean get() = borrower?.hasAppUser ?: false

        /**
         * The borrower is nested as a JSONObject of its own toMap and is null when there is no
         * borrower. contact_guid keeps the joined id, so a parcelled borrower does not need the
         * Loan2 to be rebuilt.
         */
        override fun jsonFields(): Map<String, Any?> = mapOf(
            "contact_guid" to contactId.guid, "is_co_borrower" to isCoBorrower,
            "borrower" to borrower?.let { JSONObject(it.toMap()) }
        )

        companion object {
            // Parcels are read back through CoBorrowerFromJsonMapper, the mapper that
            // Contact.Factory uses for BORROWER.
            @JvmField
            val CREATOR = Creator(CoBorrowerFromJsonMapper.INSTANCE) { arrayOfNulls<BorrowerContact>(it) }
        }
    }

    /** A member of the loan officer's team; see TeamMemberJsonMapper for the keys. */
    data class TeamMemberContact(
        override val contactId: ContactId,
        override val profileImgUrl: String = "",
        override val firstName: String = "",
        override val lastName: String = "",
        override val unformattedPhone: String = "",
        override val title: String = "",
        val name: String = "",
        override val email: String = "",
        val allowTextOption: Boolean = true
    ) : Contact(), CardContact {
        /**
         * The server-given name wins when non-blank; otherwise the parts are joined, e.g. name "",
         * "Ann" and "Lee" give "Ann Lee".
         */
        override val fullName: String get() = name.ifBlank { "$firstName $lastName".trim() }
        /**
         * Formatted on each read from unformattedPhone.
         */
        override val formattedPhone: String get() = StringUtils.formatPhone(unformattedPhone)

        /**
         * The keys are those TeamMemberJsonMapper reads back; jsonFields reuses this map, so cache
         * and Parcel share it.
         */
        fun toMap(): Map<String, Any?> = mapOf(
            "guid" to contactId.guid, "profile_img_url" to profileImgUrl, "first_name" to firstName,
            "last_name" to lastName, "unformatted_phone" to unformattedPhone, "title" to title,
            "name" to name, "email" to email, "allow_text_option" to allowTextOption
        )

        override fun jsonFields(): Map<String, Any?> = toMap()

        companion object {
            // A static for Java callers that turns a team-members query result into a contact
            // through TeamMemberMapper.
            @JvmStatic
            fun build(member: GetTeamMemberQuery.TeamMembers): TeamMemberContact = TeamMemberMapper(member)

            @JvmField
            val parser: (JSONObject) -> TeamMemberContact = TeamMemberJsonMapper
            // This is the same TeamMemberJsonMapper that parser and Contact.Factory use.
            @JvmField
            val CREATOR = Creator(TeamMemberJsonMapper) { arrayOfNulls<TeamMemberContact>(it) }
        }
    }

    /** A contact synced from the user's CRM; see ClientFromJsonMapper for the keys. */
    data class HermesContact(
        override val contactId: ContactId,
        val profileImageUrl: String = "",
        override val firstName: String = "",
        override val lastName: String = "",
        override val unformattedPhone: String = "",
        override val email: String = "",
        override val title: String = "",
        val lastActivityAt: String = "",
        val phone: String = "",
        val cellPhone: String = ""
    ) : Contact() {
        /**
         * The stored profileImageUrl and lastActivityAt are served under the base class's names.
         */
        override val lastActivity: String get() = lastActivityAt
        override val profileImgUrl: String get() = profileImageUrl
        /**
         * Prefers the mobile, e.g. cellPhone "" falls back to unformattedPhone.
         */
        override val preferredPhone: String get() = cellPhone.ifBlank { unformattedPhone }

        /**
         * The first name is cached under "name" and the image under "profile_img_url";
         * ClientFromJsonMapper, used by Contact.Factory for HERMES, reads them back.
         */
        override fun jsonFields(): Map<String, Any?> = mapOf(
            "guid" to contactId.guid, "profile_img_url" to profileImageUrl, "name" to firstName,
            "last_name" to lastName, "unformatted_phone" to unformattedPhone, "email" to email,
            "title" to title, "last_activity_at" to lastActivityAt, "phone" to phone, "cell_phone" to cellPhone
        )

        companion object {
            @JvmField
            val toHermesContact = ClientFromContactMapper.INSTANCE
            // Parcels are read back through ClientFromJsonMapper.
            @JvmField
            val CREATOR = Creator(ClientFromJsonMapper.INSTANCE) { arrayOfNulls<HermesContact>(it) }
        }
    }

    /** A contact from the device's address book (contacts2.PhoneContactsPuller). */
    data class PhoneContact(
        val phoneContactId: Long,
        val displayName: String,
        val thumbnailUri: Uri?,
        /** Filled row by row while the address book is read. */
        val emails: MutableList<String> = mutableListOf(),
        val phoneNumberSet: MutableSet<String> = linkedSetOf()
    ) : Contact() {
        /**
         * Copies both lists into mutable collections. toMutableSet keeps insertion order and drops
         * repeats, e.g. numbers ["1","1","2"] become {"1","2"}.
         */
        constructor(
            phoneContactId: Long,
            displayName: String,
            thumbnailUri: Uri?,
            emails: List<String>,
            phoneNumbers: List<String>
        ) : this(phoneContactId, displayName, thumbnailUri, emails.toMutableList(), phoneNumbers.toMutableSet())

        /**
         * The id is the address-book row id as a decimal string, e.g. 42 gives "42", and it is
         * rebuilt on each read.
         */
        override val contactId: ContactId get() = ContactId(ContactType.PHONE_CONTACT, phoneContactId.toString())
        /**
         * Both name parts are split from displayName by StringUtils, while fullName returns
         * displayName unchanged.
         */
        override val firstName: String get() = StringUtils.firstName(displayName)
        override val lastName: String get() = StringUtils.lastName(displayName)
        override val fullName: String get() = displayName
        /**
         * The first email added wins, and "" is used when there is none.
         */
        override val email: String get() = emails.firstOrNull() ?: ""
        /**
         * The first number in insertion order becomes the main phone.
         */
        override val unformattedPhone: String get() = phoneNumberSet.firstOrNull() ?: ""
        /**
         * Returns the live mutable set itself, so numbers added while the address book is read
         * show up here too.
         */
        override val phoneNumbers: Set<String> get() = phoneNumberSet
        override val profileImgUrl: String get() = thumbnailUri?.toString() ?: ""

        override fun matchesPhoneNumber(phoneNumber: String): Boolean {
            val digits = phoneNumber.filter(Char::isDigit)
            // Unlike the base version, this matches against every number in the set, compared as
            // digits only.
            return digits.isNotEmpty() && phoneNumberSet.any { it.filter(Char::isDigit) == digits }
        }

        /**
         * The emails and numbers are written as JSON arrays in their current order, and a missing
         * thumbnail becomes "".
         */
        override fun jsonFields(): Map<String, Any?> = mapOf(
            "phone_contact_id" to phoneContactId, "display_name" to displayName,
            "thumbnail_url" to (thumbnailUri?.toString() ?: ""), "emails" to JSONArray(emails), "phones" to JSONArray(phoneNumberSet.toList())
        )

        companion object {
            // Parcels are read back through PhoneContactFromJsonMapper, the mapper Contact.Factory
            // uses for PHONE_CONTACT.
            @JvmField
            val CREATOR = Creator(PhoneContactFromJsonMapper.INSTANCE) { arrayOfNulls<PhoneContact>(it) }
        }
    }

    /** The header row that leads each contact type's section in the contact list. */
    data class DividerContact(val type: ContactType) : Contact() {
        /**
         * Built from the type's key, e.g. "divider_" plus that key, so each type has one stable
         * divider id that differs from the others.
         */
        override val contactId: ContactId get() = ContactId(type, "divider_${type.key}")
        override val firstName: String get() = ""
        override val lastName: String get() = ""
        override val email: String get() = ""
        /**
         * With no phone digits, matchesPhoneNumber can never be true for a divider.
         */
        override val unformattedPhone: String get() = ""
        /**
         * This is the only override of isDivider in the hierarchy, and it is also written to
         * toJson.
         */
        override val isDivider: Boolean get() = true

        @get:StringRes
        val titleResId: Int
            get() = when (type) {
                // This when has no else branch either, so every ContactType value needs a section
                // title here.
                ContactType.SERVICER -> R.string.contacts_divider_loan_officers
                ContactType.PARTNER -> R.string.contacts_divider_partners
                ContactType.APP_USER -> R.string.contacts_divider_clients
                ContactType.BORROWER -> R.string.contacts_divider_borrowers
                ContactType.PHONE_CONTACT -> R.string.contacts_divider_phone_contacts
                ContactType.EXTERNAL -> R.string.contacts_divider_external
                ContactType.PROSPECT -> R.string.contacts_divider_prospects
                ContactType.HERMES -> R.string.contacts_divider_crm
                ContactType.TEAM_MEMBER -> R.string.contacts_divider_team
            }

        /**
         * No fields of its own; toJson still adds contact_type and is_divider = true.
         */
        override fun jsonFields(): Map<String, Any?> = emptyMap()
    }
}
