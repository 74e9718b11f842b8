/*
 * Builds a display model of subject property details from one nullable AUS findings property
 * section. The companion's factory lambda fills each of four CategoryItem slots from the
 * property's fields, either directly or through a code lookup, and leaves a slot null when its
 * data is absent or its code is unlisted. getItems returns the four slots in a fixed order with
 * nulls kept. A null property yields an instance with every slot null.
 */
package du.messages

import loan.graphql.AusFindingsType

data class DUPropertyInformation(
    val propertyStreetAddress: DuItem.Attribute.CategoryItem?,
    val propertyType: DuItem.Attribute.CategoryItem?,
    val numberOfUnits: DuItem.Attribute.CategoryItem?,
    val occupancyStatus: DuItem.Attribute.CategoryItem?
) {
    /**
     * Always returns four entries in constructor order, so callers must skip the null ones.
     */
    fun getItems(): List<DuItem?> {
        return listOf (
            propertyStreetAddress,
            propertyType,
            numberOfUnits,
            occupancyStatus
        )
    }
    companion object PropertyCodeMapper {

        /**
         * The address item needs all four of street, city, state and zip code, and if any one of
         * them is null the whole item is null. Its text joins street, city and state with ", " and
         * puts the zip code on the next line after a newline. number_units is passed through as
         * the item text without formatting. Occupancy and property type codes become resource-key
         * text through the lookups below, so occupancy code "D" gives "res:du.occupancy_status_d".
         */
        private val FACTORY = { property: AusFindingsType.Property? ->

            DUPropertyInformation(
            propertyStreetAddress = property?.property_street_address?.let { street -> property.property_city?.let { city -> property.property_state?.let { state -> property.property_zip_code?.let { zip ->
                DuItem.Attribute.CategoryItem("res:du.street_address", "$street, $city, $state\n$zip")
            } } } },
            propertyType = property?.subject_property_type_code?.let { lookupPropertyType(it)?.let { DuItem.Attribute.CategoryItem("res:du.property_type", it)}},
            numberOfUnits = property?.number_units?.let { DuItem.Attribute.CategoryItem("res:du.number_of_units", it)},
            occupancyStatus = property?.property_will_be?.let { lookupOccupancyStatus(it)?.let { DuItem.Attribute.CategoryItem("res:du.occupancy_status", it)}}
            ) }

        /**
         * Returns the same single-argument lambda on every call; callers pass the property
         * section, or null.
         */
        fun getFactory() = FACTORY

        // Maps a DU occupancy status code to its resource key, or null for unknown codes
        private fun lookupOccupancyStatus(code: String): String? =
            when (code) {
                "1" -> "res:du.occupancy_status_1"
                "2" -> "res:du.occupancy_status_2"
                "D" -> "res:du.occupancy_status_d"
                else -> null
            }

        // Maps a DU property type code to its resource key, or null for unknown codes
        private fun lookupPropertyType(code: String): String? =
            when (code) {
                "01" -> "res:du.property_type_01"
                "02" -> "res:du.property_type_02"
                "03" -> "res:du.property_type_03"
                "04" -> "res:du.property_type_04"
                "05" -> "res:du.property_type_05"
                "07" -> "res:du.property_type_07"
                "08" -> "res:du.property_type_08"
                "09" -> "res:du.property_type_09"
                "10" -> "res:du.property_type_10"
                else -> null
            }
    }
}
