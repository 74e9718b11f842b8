package app.mapper

import app.graphql.GetDefaultPartnerQuery
import app.graphql.SyncPartnerProfilesMutation
import app.graphql.UpdatePartnerMutation
import app.graphql.UpdatePartnerPhotosMutation
import app.model2.PartnerProfile
import com.apollographql.apollo3.api.ApolloResponse

// companyName is not mapped here and keeps its default value
fun ApolloResponse<GetDefaultPartnerQuery.GetDefaultPartnerData>.toVideoItem(): PartnerProfile {
    // Any null along data, user, partner or partnerFragment makes partner null, so every field
    // below becomes null instead of throwing; a response with no data still yields a
    // PartnerProfile.
    val partner = this.data?.user?.partner?.partnerFragment

    // office_phone is filled from the fragment's unformatted_office_phone. The same pairing
    // repeats in all four mappers, so a change to it must be made in each one.
    return PartnerProfile(
        id = partner?.id,
        guid = partner?.guid,
        title = partner?.title,
        name = partner?.name,
        last_name = partner?.last_name,
        phone = partner?.phone,
        office_phone = partner?.unformatted_office_phone,
        formatted_address = partner?.formatted_address,
        email = partner?.email,
        website = partner?.website,
        bio = partner?.bio,
        license = partner?.license,
        profile_file_name = partner?.profile_file_name,
        street1 = partner?.street1,
        street2 = partner?.street2,
        city = partner?.city,
        state = partner?.state,
        profile_img_url = partner?.profile_img_url,
        header_img_url = partner?.header_img_url,
        zip = partner?.zip
    )
}

/**
 * Maps the SyncPartnerProfilesMutation result into a PartnerProfile and, unlike toVideoItem, also
 * copies company_name.
 */
fun ApolloResponse<SyncPartnerProfilesMutation.Data>.toPlaylistItem(): PartnerProfile {
    // The path is data, syncPartners, partner, partnerFragment; a null at any step gives a profile
    // whose fields are all null.
    val partner = this.data?.syncPartners?.partner?.partnerFragment
    return PartnerProfile(
        id = partner?.id,
        guid = partner?.guid,
        title = partner?.title,
        name = partner?.name,
        last_name = partner?.last_name,
        phone = partner?.phone,
        office_phone = partner?.unformatted_office_phone,
        formatted_address = partner?.formatted_address,
        email = partner?.email,
        website = partner?.website,
        bio = partner?.bio,
        license = partner?.license,
        profile_file_name = partner?.profile_file_name,
        street1 = partner?.street1,
        street2 = partner?.street2,
        city = partner?.city,
        state = partner?.state,
        profile_img_url = partner?.profile_img_url,
        header_img_url = partner?.header_img_url,
        company_name = partner?.company_name,
        zip = partner?.zip,
    )
}
/**
 * Maps the UpdatePartnerPhotosMutation result through the same updatePartner.partner path as
 * toShortItem, but reads partnerFragment.
 */
fun ApolloResponse<UpdatePartnerPhotosMutation.Data>.toChannelItem(): PartnerProfile {
    val partner = this.data?.updatePartner?.partner?.partnerFragment
    // The field list matches toPlaylistItem one for one, so equal fragments give equal profiles
    // from either mapper.
    return PartnerProfile(
        id = partner?.id,
        guid = partner?.guid,
        title = partner?.title,
        name = partner?.name,
        last_name = partner?.last_name,
        phone = partner?.phone,
        office_phone = partner?.unformatted_office_phone,
        formatted_address = partner?.formatted_address,
        email = partner?.email,
        website = partner?.website,
        bio = partner?.bio,
        license = partner?.license,
        profile_file_name = partner?.profile_file_name,
        street1 = partner?.street1,
        street2 = partner?.street2,
        city = partner?.city,
        state = partner?.state,
        profile_img_url = partner?.profile_img_url,
        header_img_url = partner?.header_img_url,
        company_name = partner?.company_name,
        zip = partner?.zip,
     )
}
/**
 * Maps the UpdatePartnerMutation result and is the only mapper here that reads userProfileFragment
 * instead of partnerFragment.
 */
fun ApolloResponse<UpdatePartnerMutation.Data>.toShortItem(): PartnerProfile {
    // userProfileFragment must expose every property read below, including
    // unformatted_office_phone and company_name, or this function will not compile.
    val partner = this.data?.updatePartner?.partner?.userProfileFragment
    // The constructor arguments are the same as in toPlaylistItem and toChannelItem, so callers
    // get the same profile shape whichever mutation produced it.
    return PartnerProfile(
        id = partner?.id,
        guid = partner?.guid,
        title = partner?.title,
        name = partner?.name,
        last_name = partner?.last_name,
        phone = partner?.phone,
        office_phone = partner?.unformatted_office_phone,
        formatted_address = partner?.formatted_address,
        email = partner?.email,
        website = partner?.website,
        bio = partner?.bio,
        license = partner?.license,
        profile_file_name = partner?.profile_file_name,
        street1 = partner?.street1,
        street2 = partner?.street2,
        city = partner?.city,
        state = partner?.state,
        profile_img_url = partner?.profile_img_url,
        header_img_url = partner?.header_img_url,
        company_name = partner?.company_name,
        zip = partner?.zip
    )
}
