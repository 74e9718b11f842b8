/*
 * Holds one loan partner or agent contact, and converts several GraphQL result shapes and a JSON
 * object into that one form. Each companion lambda maps one generated query or mutation type field
 * by field. `writeToParcel` and `createFromParcel` carry the object across Android process and
 * bundle boundaries. `toFieldMap` and `fromJson` use the same snake_case keys, so a round trip
 * keeps every field except `subtitle` and `isLinked`.
 */
package app.loan

import android.os.Parcel
import android.os.Parcelable
import app.converter.jsonMapRequestConverter
import app.converter.responseParser
import app.drawing.JsonUtils
import app.graphql.GetPartnersForLoanQuery
import app.graphql.GetPartnersThroughLoanQuery
import app.graphql.RemoveLoanPartnerFromLoanMutation
import app.graphql.UpdateLoanPartnerMutation
import org.json.JSONObject

/**
 * Identity is the `id` alone, since both `equals` and `hashCode` read only that field. The `var`
 * fields can be changed after construction without affecting set or map membership.
 */
@Suppress("EqualsOrHashCode", "unused")
data class RelatedContactPartner(
    val id: String? = null,
    //this guid will be partner guid
    val guid: String? = null,
    val fullName: String? = null,
    var subtitle: String? = null,
    var profileImgUrl: String? = null,
    var phone: String? = null,
    var unformattedPhone: String? = null,
    var unformattedOfficePhone: String? = null,
    var email: String? = null,
    var isLinked: Boolean = true
) : Parcelable {

    /**
     * Builds the request body used by `requestConverter`. `subtitle` and `isLinked` are left out,
     * so after a send-and-parse round trip `isLinked` comes back as the default true.
     */
    fun toFieldMap(): Map<String, Any?> =
        mapOf(
            "id" to id,
            "guid" to guid,
            "full_name" to fullName,
            "phone" to phone,
            "unformatted_phone" to unformattedPhone,
            "unformatted_office_phone" to unformattedOfficePhone,
            "email" to email,
            "profile_img_url" to profileImgUrl
        )

    /**
     * Two contacts with the same `id` are equal even if every other field differs. Two contacts
     * whose `id` is null are also equal, for example two unlinked agents built by the agent
     * mappers below. Any other type falls through to reference identity, which gives false.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is RelatedContactPartner) {
            other.id == id
        } else {
            super.equals(other)
        }
    }

    /**
     * The write order here must match the read order in `createFromParcel` exactly. Adding,
     * removing or reordering a field on only one side shifts every later value into the wrong
     * property.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(guid)
        parcel.writeString(fullName)
        parcel.writeString(subtitle)
        parcel.writeString(profileImgUrl)
        parcel.writeString(phone)
        parcel.writeString(unformattedPhone)
        parcel.writeString(unformattedOfficePhone)
        parcel.writeString(email)
        // `Parcel` stores the boolean as an int, 1 or 0, and the reader turns any non-zero value
        // back into true.
        parcel.writeInt(if (isLinked) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Returns the text before the first single space. "Ann Lee Smith" gives "Ann". A null name
     * gives "", and an empty name also gives "".
     */
    fun getFirstName(): String {
        return fullName?.split(" ")?.get(0) ?: ""
    }

    /**
     * Strips the first name plus one space from the front. "Ann Lee Smith" gives "Lee Smith". A
     * one-word name like "Cher" has no "Cher " prefix to strip, so the whole name "Cher" is
     * returned.
     */
    fun getLastName(): String {
        return fullName?.removePrefix("${getFirstName()} ") ?: ""
    }

    /**
     * Sets `subtitle` on this same instance and returns it, rather than a copy. Every holder of
     * the reference therefore sees the new subtitle.
     */
    fun withSubtitle(st: String): RelatedContactPartner {
        this.subtitle = st
        return this
    }

    /**
     * Hashes only `id` to stay consistent with `equals`. A null `id` hashes to 0.
     */
    override fun hashCode(): Int {
        return id?.hashCode() ?: 0
    }

    /**
     * Named `CREATOR` so that Android's `Parcelable` machinery can find the factory.
     */
    companion object CREATOR : Parcelable.Creator<RelatedContactPartner> {
        override fun createFromParcel(parcel: Parcel): RelatedContactPartner {
            return RelatedContactPartner(
                id = parcel.readString(),
                guid = parcel.readString(),
                fullName = parcel.readString(),
                subtitle = parcel.readString(),
                profileImgUrl = parcel.readString(),
                phone = parcel.readString(),
                unformattedPhone = parcel.readString(),
                unformattedOfficePhone = parcel.readString(),
                email = parcel.readString(),
                isLinked = parcel.readInt() != 0
            )
        }

        /**
         * Returns an array of nulls, which callers then fill.
         */
        override fun newArray(size: Int): Array<RelatedContactPartner?> {
            return arrayOfNulls(size)
        }

        /**
         * The contact fields come from the nested `partner`, while `fullName` comes from
         * `loanAgent`. An agent with no linked partner still gets a name, but its `id`, `guid` and
         * contact details are null. `isLinked` is false in exactly that case. A null `agent` gives
         * every field null and `isLinked` false.
         */
        val fromRemovePartnerBuyerAgent = { agent: RemoveLoanPartnerFromLoanMutation.BuyerAgent? ->
            RelatedContactPartner(
                id = agent?.loanAgent?.partner?.id,
                guid = agent?.loanAgent?.partner?.guid,
                fullName = agent?.loanAgent?.fullName,
                profileImgUrl = agent?.loanAgent?.partner?.profileImgUrl,
                phone = agent?.loanAgent?.partner?.phone,
                unformattedPhone = agent?.loanAgent?.partner?.unformattedPhone,
                unformattedOfficePhone = agent?.loanAgent?.partner?.unformattedOfficePhone,
                email = agent?.loanAgent?.partner?.email,
                isLinked = agent?.loanAgent?.partner != null
            )
        }

        /**
         * Same mapping as `fromRemovePartnerBuyerAgent`, but for the buyer agent returned by the
         * update-partner mutation.
         */
        val fromUpdatePartnerBuyerAgent = { agent: UpdateLoanPartnerMutation.BuyerAgent? ->
            RelatedContactPartner(
                id = agent?.loanAgent?.partner?.id,
                guid = agent?.loanAgent?.partner?.guid,
                fullName = agent?.loanAgent?.fullName,
                profileImgUrl = agent?.loanAgent?.partner?.profileImgUrl,
                phone = agent?.loanAgent?.partner?.phone,
                unformattedPhone = agent?.loanAgent?.partner?.unformattedPhone,
                unformattedOfficePhone = agent?.loanAgent?.partner?.unformattedOfficePhone,
                email = agent?.loanAgent?.partner?.email,
                isLinked = agent?.loanAgent?.partner != null
            )
        }

        /**
         * Same agent mapping, applied to the buyer agent of the partners-for-loan query.
         */
        val fromLoanPartnersBuyerAgent = { agent: GetPartnersForLoanQuery.BuyerAgent? ->
            RelatedContactPartner(
                id = agent?.loanAgent?.partner?.id,
                guid = agent?.loanAgent?.partner?.guid,
                fullName = agent?.loanAgent?.fullName,
                profileImgUrl = agent?.loanAgent?.partner?.profileImgUrl,
                phone = agent?.loanAgent?.partner?.phone,
                unformattedPhone = agent?.loanAgent?.partner?.unformattedPhone,
                unformattedOfficePhone = agent?.loanAgent?.partner?.unformattedOfficePhone,
                email = agent?.loanAgent?.partner?.email,
                isLinked = agent?.loanAgent?.partner != null
            )
        }

        /**
         * Reads a flat partner with no agent wrapper. `isLinked` is not passed, so it keeps the
         * default true even when `agent` is null and every other field is null.
         */
        val fromPartnersThroughLoanPartner = { agent: GetPartnersThroughLoanQuery.Partner? ->
            RelatedContactPartner(
                id = agent?.id,
                guid = agent?.guid,
                fullName = agent?.fullName,
                profileImgUrl = agent?.profileImgUrl,
                phone = agent?.phone,
                unformattedPhone = agent?.unformattedPhone,
                unformattedOfficePhone = agent?.unformattedOfficePhone,
                email = agent?.email
            )
        }

        /**
         * The field names on this mutation type are snake_case (`full_name`, `profile_img_url`),
         * unlike the query types. Each mapper therefore has to match the generated accessor names
         * of its own source type.
         */
        val fromRemovePartnerPartner = { agent: RemoveLoanPartnerFromLoanMutation.Partner? ->
            RelatedContactPartner(
                id = agent?.id,
                guid = agent?.guid,
                fullName = agent?.full_name,
                profileImgUrl = agent?.profile_img_url,
                phone = agent?.phone,
                unformattedPhone = agent?.unformatted_phone,
                unformattedOfficePhone = agent?.unformatted_office_phone,
                email = agent?.email
            )
        }

        /**
         * Flat partner mapping for the partners-for-loan query. `isLinked` defaults to true here
         * as well.
         */
        val fromLoanPartnersPartner = { agent: GetPartnersForLoanQuery.Partner? ->
            RelatedContactPartner(
                id = agent?.id,
                guid = agent?.guid,
                fullName = agent?.fullName,
                profileImgUrl = agent?.profileImgUrl,
                phone = agent?.phone,
                unformattedPhone = agent?.unformattedPhone,
                unformattedOfficePhone = agent?.unformattedOfficePhone,
                email = agent?.email
            )
        }

        /**
         * Flat partner mapping for the update mutation, using that type's snake_case accessors.
         * `isLinked` defaults to true.
         */
        val fromUpdatePartnerPartner = { agent: UpdateLoanPartnerMutation.Partner? ->
            RelatedContactPartner(
                id = agent?.id,
                guid = agent?.guid,
                fullName = agent?.full_name,
                profileImgUrl = agent?.profile_img_url,
                phone = agent?.phone,
                unformattedPhone = agent?.unformatted_phone,
                unformattedOfficePhone = agent?.unformatted_office_phone,
                email = agent?.email
            )
        }

        /**
         * Seller-agent counterpart of the buyer-agent mappers. `isLinked` is false when no partner
         * is attached.
         */
        val fromLoanPartnersSellerAgent = { agent: GetPartnersForLoanQuery.SellerAgent? ->
            RelatedContactPartner(
                id = agent?.loanAgent?.partner?.id,
                guid = agent?.loanAgent?.partner?.guid,
                fullName = agent?.loanAgent?.fullName,
                profileImgUrl = agent?.loanAgent?.partner?.profileImgUrl,
                phone = agent?.loanAgent?.partner?.phone,
                unformattedPhone = agent?.loanAgent?.partner?.unformattedPhone,
                unformattedOfficePhone = agent?.loanAgent?.partner?.unformattedOfficePhone,
                email = agent?.loanAgent?.partner?.email,
                isLinked = agent?.loanAgent?.partner != null
            )
        }

        /**
         * Seller agent from the remove-partner mutation, mapped the same way as the other agent
         * types.
         */
        val fromRemovePartnerSellerAgent = { agent: RemoveLoanPartnerFromLoanMutation.SellerAgent? ->
            RelatedContactPartner(
                id = agent?.loanAgent?.partner?.id,
                guid = agent?.loanAgent?.partner?.guid,
                fullName = agent?.loanAgent?.fullName,
                profileImgUrl = agent?.loanAgent?.partner?.profileImgUrl,
                phone = agent?.loanAgent?.partner?.phone,
                unformattedPhone = agent?.loanAgent?.partner?.unformattedPhone,
                unformattedOfficePhone = agent?.loanAgent?.partner?.unformattedOfficePhone,
                email = agent?.loanAgent?.partner?.email,
                isLinked = agent?.loanAgent?.partner != null
            )
        }

        /**
         * The update mutation's seller type is `Seller_agent`, not `SellerAgent`. The field paths
         * below it are the same as in the other agent mappers.
         */
        val fromUpdatePartnerSellerAgent = { agent: UpdateLoanPartnerMutation.Seller_agent? ->
            RelatedContactPartner(
                id = agent?.loanAgent?.partner?.id,
                guid = agent?.loanAgent?.partner?.guid,
                fullName = agent?.loanAgent?.fullName,
                profileImgUrl = agent?.loanAgent?.partner?.profileImgUrl,
                phone = agent?.loanAgent?.partner?.phone,
                unformattedPhone = agent?.loanAgent?.partner?.unformattedPhone,
                unformattedOfficePhone = agent?.loanAgent?.partner?.unformattedOfficePhone,
                email = agent?.loanAgent?.partner?.email,
                isLinked = agent?.loanAgent?.partner != null
            )
        }

        /**
         * Reads the same keys that `toFieldMap` writes. `guid` uses `getStringOrNull` while every
         * other field uses `getString`. `subtitle` is not read, and `isLinked` keeps its default.
         */
        private val fromJson: (JSONObject) -> RelatedContactPartner = {
            RelatedContactPartner(
                id = JsonUtils.getString(it, "id"),
                guid = JsonUtils.getStringOrNull(it, "guid"),
                fullName = JsonUtils.getString(it, "full_name"),
                profileImgUrl = JsonUtils.getString(it, "profile_img_url"),
                phone = JsonUtils.getString(it, "phone"),
                unformattedPhone = JsonUtils.getString(it, "unformatted_phone"),
                unformattedOfficePhone = JsonUtils.getString(it, "unformatted_office_phone"),
                email = JsonUtils.getString(it, "email")
            )
        }

        /**
         * Wraps `fromJson` with `responseParser` to turn a response into this type.
         */
        private val responseConverter =
            responseParser(fromJson)

        /**
         * Serializes a contact for a request through `toFieldMap`, so the request carries the same
         * keys that `fromJson` expects.
         */
        private val requestConverter =
            jsonMapRequestConverter<RelatedContactPartner> { contactPartner ->
                contactPartner.toFieldMap()
            }
    }
}
