/*
 * Reads and writes one Node of ServicerProfilesQuery: a servicer profile of nineteen fields. These
 * are thirteen strings, two flags and four nested objects handed to PartnersEnabledAdapter,
 * ShortUrlAdapter, BioAdapter and EmailInputAdapter2. fromJson keeps one holder per field, fills
 * it by the index selectName returns and builds Node once no listed names remain; toJson writes
 * every key in RESPONSE_NAMES order. Only featureSetting, id and guid are required.
 */
package app.graphql.adapter


import app.graphql.ServicerProfilesQuery.DefaultCode
import app.graphql.ServicerProfilesQuery.EffectiveBio
import app.graphql.ServicerProfilesQuery.FeatureSetting
import app.graphql.ServicerProfilesQuery.Node
import app.graphql.ServicerProfilesQuery.User
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object UserProfileAdapter : Adapter<Node> {
   /**
    * Each name's position is its branch number in fromJson, for example "default_code" is 15 and
    * "user" is 18. A new field needs an entry here, a matching holder and branch, and a write in
    * toJson.
    */
   val RESPONSE_NAMES = listOf("feature_setting", "effective_allow_servicer_to_create_partner_links", "id", "guid", "presigned_profile_url", "name", "last_name", "title", "website", "effective_company_name", "display_license", "header_img_url", "formatted_address", "unformatted_phone", "office_unformatted_phone", "default_code", "effective_bio", "display_share_button", "user")
   override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Node {
      // Every holder starts null, so a key absent from the response leaves it null; only the three
      // required holders are checked later with !!.
      var _featureSetting: FeatureSetting? = null
      var _effectiveAllowServicerToCreatePartnerLinks: Boolean? = null
      var _id: String? = null
      var _guid: String? = null
      var _presignedProfileUrl: String? = null
      var _name: String? = null
      var _lastName: String? = null
      var _title: String? = null
      var _website: String? = null
      var _effectiveCompanyName: String? = null
      var _displayLicense: String? = null
      var _headerImgUrl: String? = null
      var _formattedAddress: String? = null
      var _unformattedPhone: String? = null
      var _officeUnformattedPhone: String? = null
      var _defaultCode: DefaultCode? = null
      var _effectiveBio: EffectiveBio? = null
      var _displayShareButton: Boolean? = null
      var _user: User? = null
      loop@while (true) {
         when (reader.selectName(RESPONSE_NAMES)) {
            // feature_setting is read with obj() but without nullable(), so a JSON null here fails
            // inside the nested read instead of giving a null featureSetting.
            0 -> _featureSetting = PartnersEnabledAdapter.obj().fromJson(reader, customScalarAdapters)
            // The two flag fields use NullableBooleanAdapter, so true, false and null are all
            // accepted.
            1 -> _effectiveAllowServicerToCreatePartnerLinks = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
            // id and guid use StringAdapter, which does not accept JSON null, unlike the optional
            // strings that follow.
            2 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
            3 -> _guid = StringAdapter.fromJson(reader, customScalarAdapters)
            // Indices 4 to 14 are eleven optional strings, each read as a single value, with null
            // kept as null.
            4 -> _presignedProfileUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
            5 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
            6 -> _lastName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
            7 -> _title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
            8 -> _website = NullableStringAdapter.fromJson(reader, customScalarAdapters)
            9 -> _effectiveCompanyName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
            10 -> _displayLicense = NullableStringAdapter.fromJson(reader, customScalarAdapters)
            11 -> _headerImgUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
            12 -> _formattedAddress = NullableStringAdapter.fromJson(reader, customScalarAdapters)
            13 -> _unformattedPhone = NullableStringAdapter.fromJson(reader, customScalarAdapters)
            14 -> _officeUnformattedPhone = NullableStringAdapter.fromJson(reader, customScalarAdapters)
            // The three optional nested objects, at indices 15, 16 and 18, combine obj() with
            // nullable(), so each may arrive as null.
            15 -> _defaultCode = ShortUrlAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
            16 -> _effectiveBio = BioAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
            17 -> _displayShareButton = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
            18 -> _user = EmailInputAdapter2.obj().nullable().fromJson(reader, customScalarAdapters)
            else -> break@loop
         }

      }
      // A response lacking feature_setting, id or guid throws at the matching !! here, only after
      // the whole object has been read.
      return Node(
         featureSetting = _featureSetting!!,
         effectiveAllowServicerToCreatePartnerLinks = _effectiveAllowServicerToCreatePartnerLinks,
         id = _id!!,
         guid = _guid!!,
         presignedProfileUrl = _presignedProfileUrl,
         name = _name,
         lastName = _lastName,
         title = _title,
         website = _website,
         effectiveCompanyName = _effectiveCompanyName,
         displayLicense = _displayLicense,
         headerImgUrl = _headerImgUrl,
         formattedAddress = _formattedAddress,
         unformattedPhone = _unformattedPhone,
         officeUnformattedPhone = _officeUnformattedPhone,
         defaultCode = _defaultCode,
         effectiveBio = _effectiveBio,
         displayShareButton = _displayShareButton,
         user = _user
      )
   }

   /**
    * Writes the keys without opening or closing an object, so callers go through obj(), as this
    * file does with its nested adapters.
    */
   override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Node) {
      writer.name("feature_setting")
      // As in the reader, featureSetting is written without nullable() because the property is
      // required.
      PartnersEnabledAdapter.obj().toJson(writer, customScalarAdapters, value.featureSetting)
      writer.name("effective_allow_servicer_to_create_partner_links")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.effectiveAllowServicerToCreatePartnerLinks)
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("guid")
      StringAdapter.toJson(writer, customScalarAdapters, value.guid)
      writer.name("presigned_profile_url")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.presignedProfileUrl)
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("last_name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.lastName)
      writer.name("title")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("website")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.website)
      writer.name("effective_company_name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.effectiveCompanyName)
      writer.name("display_license")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.displayLicense)
      writer.name("header_img_url")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.headerImgUrl)
      writer.name("formatted_address")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.formattedAddress)
      writer.name("unformatted_phone")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.unformattedPhone)
      writer.name("office_unformatted_phone")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.officeUnformattedPhone)
      writer.name("default_code")
      ShortUrlAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.defaultCode)
      writer.name("effective_bio")
      BioAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.effectiveBio)
      writer.name("display_share_button")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.displayShareButton)
      writer.name("user")
      // Null nested values are written as explicit JSON null, so the output always carries all
      // nineteen keys.
      EmailInputAdapter2.obj().nullable().toJson(writer, customScalarAdapters, value.user)
   }
}
