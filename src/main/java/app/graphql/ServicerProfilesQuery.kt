/*
 * Fetches one page of servicer profiles, optionally filtered by search text and sorted by order,
 * and models the page returned. PageInputAdapter2 writes the variables from this query's own
 * properties. ServicerProfilesAdapter2 reads the reply into Data, which nests ServicerProfiles,
 * PageInfo, Node and Node's small child types in the same shape as the selection in document().
 * pageInfo follows the cursor-connection pattern: hasNextPage says whether more rows exist, and
 * endCursor marks where this page ends. Every type overrides equals and hashCode over all of its
 * properties, so results compare by value.
 */
package app.graphql

import app.graphql.adapter.PageInputAdapter2
import app.graphql.adapter.ServicerProfilesAdapter2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * The document declares first as Int! and after as String!, so both must be supplied on every
 * call, including the first page. search and order are nullable String variables wrapped in
 * Optional, so they can be left out entirely.
 */
class ServicerProfilesQuery(
        val first: Int,
        val after: String,
        val search: Optional<String?>,
        val order: Optional<String?>
) : Query<ServicerProfilesQuery.Data> {
    companion object {
        fun document(): String = "query servicerProfiles(\$first: Int!, \$after: String!, \$search: String, \$order: String) { servicer_profiles(first: \$first, after: \$after, search: \$search, order: \$order) { pageInfo { hasNextPage endCursor } filteredTotal nodes { feature_setting { partners_enabled } effective_allow_servicer_to_create_partner_links id guid presigned_profile_url name last_name title website effective_company_name display_license header_img_url formatted_address unformatted_phone office_unformatted_phone default_code { id } effective_bio { bio } display_share_button default_code { short_url } user { email } } } }"     }

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // Passing this lets the adapter take all four variables from the properties above.
        PageInputAdapter2.toJson(writer, customScalarAdapters, this)
    }

    override fun adapter(): Adapter<Data> = ServicerProfilesAdapter2.obj()

    override fun document() = ServicerProfilesQuery.document()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ServicerProfilesQuery) return false

        if (first != other.first) return false
        if (after != other.after) return false
        if (search != other.search) return false
        if (order != other.order) return false

        return true
    }

    override fun hashCode(): Int {
        var result = 0

        // Each step multiplies the running value by 31 before adding, so order matters. first's
        // hash ends up multiplied by 29791 (31 cubed), after's by 961, search's by 31, and order's
        // by 1.
        result = 31 * result + first.hashCode()
        result = 31 * result + after.hashCode()
        result = 31 * result + search.hashCode()
        result = 31 * result + order.hashCode()

        return result
    }

    override fun id(): String = "3cc0087eeec55b705f87b218b8867b55fb5defe92041758ac1df99b51de05ae0"

    override fun name(): String = "servicerProfiles"

    override fun rootField(): com.apollographql.apollo3.api.CompiledField = operationRootField("Query")

    override fun toString(): String = "ServicerProfilesQuery(first=$first, after=$after, search=$search, order=$order)"

    /**
     * Data wraps the root servicer_profiles field, which may come back null, and keeps its
     * snake_case name.
     */
    data class Data(val servicer_profiles: ServicerProfiles?) : Query.Data {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Data) return false

            if (servicer_profiles != other.servicer_profiles) return false

            return true
        }

        override fun hashCode(): Int {
            var result = 0

            result = 31 * result + (servicer_profiles?.hashCode() ?: 0)

            return result
        }
    }

    /**
     * filteredTotal is a non-null count. nodes can be null as a whole, and any single entry can
     * also be null, so readers must check both levels.
     */
    data class ServicerProfiles(
            val pageInfo: PageInfo,
            val filteredTotal: Int,
            val nodes: List<Node?>?
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ServicerProfiles) return false

            if (pageInfo != other.pageInfo) return false
            if (filteredTotal != other.filteredTotal) return false
            if (nodes != other.nodes) return false

            return true
        }

        override fun hashCode(): Int {
            var result = 0

            result = 31 * result + (pageInfo.hashCode())
            result = 31 * result + filteredTotal.hashCode()
            // A null list adds 0, while a non-null list hashes its elements in order, so the same
            // nodes in a different order give a different hash.
            result = 31 * result + (nodes?.hashCode() ?: 0)

            return result
        }

        /**
         * The printed name keeps the snake_case field name from the query rather than the class
         * name.
         */
        override fun toString(): String = "Servicer_profiles(pageInfo=$pageInfo, filteredTotal=$filteredTotal, nodes=$nodes)"
    }

    /**
     * hasNextPage is always present, but endCursor may be null, so it cannot be passed unchecked
     * as the non-null after of another query.
     */
    data class PageInfo(
            val hasNextPage: Boolean,
            val endCursor: String?
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PageInfo) return false

            if (hasNextPage != other.hasNextPage) return false
            if (endCursor != other.endCursor) return false

            return true
        }

        override fun hashCode(): Int {
            var result = 0

            // Booleans hash as 1 or 0
            result = 31 * result + (if (hasNextPage) 1 else 0)
            // With hasNextPage true and endCursor null, the hash is 31 * (31 * 0 + 1) + 0 = 31.
            result = 31 * result + (endCursor?.hashCode() ?: 0)

            return result
        }
    }

    /**
     * Each property is the camelCase form of a snake_case field in the selection, for example
     * display_license becomes displayLicense. Only featureSetting, id and guid are non-null.
     * defaultCode combines id and short_url, which the selection requests under two separate
     * default_code entries.
     */
    data class Node(
      val featureSetting: FeatureSetting,
      val effectiveAllowServicerToCreatePartnerLinks: Boolean?,
      val id: String,
      val guid: String,
      val presignedProfileUrl: String?,
      val name: String?,
      val lastName: String?,
      val title: String?,
      val website: String?,
      val effectiveCompanyName: String?,
      val displayLicense: String?,
      val headerImgUrl: String?,
      val formattedAddress: String?,
      val unformattedPhone: String?,
      val officeUnformattedPhone: String?,
      val defaultCode: DefaultCode?,
      val effectiveBio: EffectiveBio?,
      val displayShareButton: Boolean?,
      val user: User?,
    ) {
        /**
         * All 19 properties are compared in declaration order, and the first difference returns
         * false.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Node) return false

            if (featureSetting != other.featureSetting) return false
            if (effectiveAllowServicerToCreatePartnerLinks != other.effectiveAllowServicerToCreatePartnerLinks) return false
            if (id != other.id) return false
            if (guid != other.guid) return false
            if (presignedProfileUrl != other.presignedProfileUrl) return false
            if (name != other.name) return false
            if (lastName != other.lastName) return false
            if (title != other.title) return false
            if (website != other.website) return false
            if (effectiveCompanyName != other.effectiveCompanyName) return false
            if (displayLicense != other.displayLicense) return false
            if (headerImgUrl != other.headerImgUrl) return false
            if (formattedAddress != other.formattedAddress) return false
            if (unformattedPhone != other.unformattedPhone) return false
            if (officeUnformattedPhone != other.officeUnformattedPhone) return false
            if (defaultCode != other.defaultCode) return false
            if (effectiveBio != other.effectiveBio) return false
            if (displayShareButton != other.displayShareButton) return false
            if (user != other.user) return false

            return true
        }

        override fun hashCode(): Int {
            var result = 0

            result = 31 * result + (featureSetting.hashCode())
            result = 31 * result + (effectiveAllowServicerToCreatePartnerLinks?.hashCode() ?: 0)
            result = 31 * result + id.hashCode()
            result = 31 * result + guid.hashCode()
            result = 31 * result + (presignedProfileUrl?.hashCode() ?: 0)
            result = 31 * result + (name?.hashCode() ?: 0)
            result = 31 * result + (lastName?.hashCode() ?: 0)
            result = 31 * result + (title?.hashCode() ?: 0)
            result = 31 * result + (website?.hashCode() ?: 0)
            result = 31 * result + (effectiveCompanyName?.hashCode() ?: 0)
            result = 31 * result + (displayLicense?.hashCode() ?: 0)
            result = 31 * result + (headerImgUrl?.hashCode() ?: 0)
            result = 31 * result + (formattedAddress?.hashCode() ?: 0)
            result = 31 * result + (unformattedPhone?.hashCode() ?: 0)
            result = 31 * result + (officeUnformattedPhone?.hashCode() ?: 0)
            result = 31 * result + (defaultCode?.hashCode() ?: 0)
            result = 31 * result + (effectiveBio?.hashCode() ?: 0)
            // hasNextPage and partnersEnabled fold in 1 or 0. This nullable Boolean, like
            // effectiveAllowServicerToCreatePartnerLinks, instead uses Boolean.hashCode() and
            // falls back to 0 only when null.
            result = 31 * result + (displayShareButton?.hashCode() ?: 0)
            result = 31 * result + (user?.hashCode() ?: 0)

            return result
        }
    }

    /**
     * Every node must carry a FeatureSetting, and partnersEnabled within it is a non-null Boolean.
     */
    data class FeatureSetting(
      val partnersEnabled: Boolean,
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is FeatureSetting) return false

            if (partnersEnabled != other.partnersEnabled) return false

            return true
        }

        override fun hashCode(): Int {
            var result = 0

            // Booleans hash as 1 or 0
            result = 31 * result + (if (partnersEnabled) 1 else 0)

            return result
        }

        override fun toString(): String = "Feature_setting(partners_enabled=$partnersEnabled)"
    }

    /**
     * id is required and shortUrl is optional. Equality and hash cover both, so two codes with the
     * same id but different shortUrl values are unequal.
     */
    data class DefaultCode(
      val id: String,
      val shortUrl: String?,
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is DefaultCode) return false

            if (id != other.id) return false
            if (shortUrl != other.shortUrl) return false

            return true
        }

        override fun hashCode(): Int {
            var result = 0

            result = 31 * result + id.hashCode()
            result = 31 * result + (shortUrl?.hashCode() ?: 0)

            return result
        }

        override fun toString(): String = "Default_code(id=$id, short_url=$shortUrl)"
    }

    /**
     * EffectiveBio and User each wrap one nullable string, so an object that is present can still
     * carry no bio or no email.
     */
    data class EffectiveBio(
            val bio: String?
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is EffectiveBio) return false

            if (bio != other.bio) return false

            return true
        }

        override fun hashCode(): Int {
            var result = 0

            result = 31 * result + (bio?.hashCode() ?: 0)

            return result
        }

        override fun toString(): String = "Effective_bio(bio=$bio)"
    }

    data class User(
            val email: String?
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is User) return false

            if (email != other.email) return false

            return true
        }

        override fun hashCode(): Int {
            var result = 0

            // The hash equals the email's hash, or 0 for a null email, because the fold starts at
            // 0.
            result = 31 * result + (email?.hashCode() ?: 0)

            return result
        }
    }
}
