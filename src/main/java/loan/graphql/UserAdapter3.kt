package loan.graphql

import i6.b_2
import i6.d_2
import i6.p_2
import m6.f_2
import m6.g_2

object UserAdapter3 : b_2<ShareFlowServicerProfileFragment> {
    /**
     * Twelve names map to branches 0 to 11 by position; keep the list and the when branches in
     * step.
     */
    private val FIELD_NAMES = listOf("id", "guid", "name", "lastName", "title", "email",
            "unformatted_phone", "presigned_profile_url", "header_img_url", "partners_enabled",
            "effective_allow_servicer_to_create_partner_links", "default_code")
    override fun a(reader: f_2, customScalarAdapters: p_2):
            ShareFlowServicerProfileFragment {
        var id: String? = null
        var guid: String? = null
        var name: String? = null
        var lastName: String? = null
        var title: String? = null
        var email: String? = null
        var unformattedPhone: String? = null
        var presignedProfileUrl: String? = null
        var headerImgUrl: String? = null
        var partnersEnabled: Boolean? = null
        var effectiveAllowServicerToCreatePartnerLinks: Boolean? = null
        var defaultCode: ShareFlowServicerProfileFragment.DefaultCode? = null
        while (true) {
            when (reader.X0(FIELD_NAMES)) {
                // id and guid are read through d_2.a and forced non-null below, unlike the
                // optional strings read through d_2.i.
                0 -> id = d_2.a.a(reader, customScalarAdapters)
                1 -> guid = d_2.a.a(reader, customScalarAdapters)
                2 -> name = d_2.i.a(reader, customScalarAdapters)
                3 -> lastName = d_2.i.a(reader, customScalarAdapters)
                4 -> title = d_2.i.a(reader, customScalarAdapters)
                5 -> email = d_2.i.a(reader, customScalarAdapters)
                6 -> unformattedPhone = d_2.i.a(reader, customScalarAdapters)
                7 -> presignedProfileUrl =
                    d_2.i.a(reader, customScalarAdapters)
                8 -> headerImgUrl = d_2.i.a(reader, customScalarAdapters)
                9 -> partnersEnabled = d_2.l.a(reader, customScalarAdapters)
                10 -> effectiveAllowServicerToCreatePartnerLinks =
                    d_2.l.a(reader, customScalarAdapters)
                // defaultCode uses ShortUrlAdapter wrapped the same way as in b; a change to one
                // wrapping must be made to both.
                11 -> defaultCode =
                    d_2.b(d_2.d(ShortUrlAdapter, false, 1, null)).a(reader, customScalarAdapters)
                else -> break
            }
        }
        // Only id and guid are required; if either is absent, !! throws NullPointerException.
        // Every other field, including both Boolean flags and defaultCode, may stay null.
        return ShareFlowServicerProfileFragment(
            id = id!!,
            guid = guid!!,
            name = name,
            lastName = lastName,
            title = title,
            email = email,
            unformattedPhone = unformattedPhone,
            presignedProfileUrl = presignedProfileUrl,
            headerImgUrl = headerImgUrl,
            partnersEnabled = partnersEnabled,
            effectiveAllowServicerToCreatePartnerLinks = effectiveAllowServicerToCreatePartnerLinks,
            defaultCode = defaultCode
        )
    }

    override fun b(
        writer: g_2,
        customScalarAdapters: p_2,
        value: ShareFlowServicerProfileFragment,
    ) {
        writer.o1("id")
        d_2.a.b(writer, customScalarAdapters, value.id)
        writer.o1("guid")
        d_2.a.b(writer, customScalarAdapters, value.guid)
        writer.o1("name")
        d_2.i.b(writer, customScalarAdapters, value.name)
        // lastName is the one camelCase key among snake_case ones here, and it must match
        // FIELD_NAMES exactly.
        writer.o1("lastName")
        d_2.i.b(writer, customScalarAdapters, value.lastName)
        writer.o1("title")
        d_2.i.b(writer, customScalarAdapters, value.title)
        writer.o1("email")
        d_2.i.b(writer, customScalarAdapters, value.email)
        writer.o1("unformatted_phone")
        d_2.i.b(writer, customScalarAdapters, value.unformattedPhone)
        writer.o1("presigned_profile_url")
        d_2.i.b(writer, customScalarAdapters, value.presignedProfileUrl)
        writer.o1("header_img_url")
        d_2.i.b(writer, customScalarAdapters, value.headerImgUrl)
        writer.o1("partners_enabled")
        d_2.l.b(writer, customScalarAdapters, value.partnersEnabled)
        writer.o1("effective_allow_servicer_to_create_partner_links")
        d_2.l.b(writer, customScalarAdapters,
                value.effectiveAllowServicerToCreatePartnerLinks)
        writer.o1("default_code")
        d_2.b(d_2.d(ShortUrlAdapter, false, 1, null)).b(writer, customScalarAdapters, value.defaultCode)
    }
}
