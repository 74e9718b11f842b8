/*
 * Holds a property card's display values with value equality. equals compares all eight
 * constructor fields and hashCode combines the same eight, so equal cards always hash alike.
 */
package loan.graphql

class PropertyCardFragment(
    val title: String,
    val subtitle: String,
    val description: String,
    val alertCount: Int,
    val accentColor: String?,
    val guid: String,
    val guidType: String,
    val sac: String
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PropertyCardFragment) return false
        if (title != other.title) return false
        if (subtitle != other.subtitle) return false
        if (description != other.description) return false
        if (alertCount != other.alertCount) return false
        if (accentColor != other.accentColor) return false
        if (guid != other.guid) return false
        if (guidType != other.guidType) return false
        if (sac != other.sac) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds the fields in declaration order as 31 * result + hash. alertCount's hash is the
        // Int itself, and a null accentColor adds 0. For example, two cards that differ only in
        // alertCount, 2 versus 3, hash exactly 923521 (31 to the fourth power) apart before Int
        // wrapping, since four more fields follow alertCount.
        var result = title.hashCode()
        result = 31 * result + subtitle.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + alertCount.hashCode()
        result = 31 * result + (accentColor?.hashCode() ?: 0)
        result = 31 * result + guid.hashCode()
        result = 31 * result + guidType.hashCode()
        result = 31 * result + sac.hashCode()
        return result
    }

    /**
     * Prints every field, guid and sac included, in constructor order.
     */
    override fun toString(): String {
        return "PropertyCardFragment(title=$title, subtitle=$subtitle, description=$description, alertCount=$alertCount, accentColor=$accentColor, guid=$guid, guidType=$guidType, sac=$sac)"
    }

}
