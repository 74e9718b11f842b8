/*
 * Holds three immutable strings, fileUrl, guid and name, and compares, hashes and prints instances
 * by those fields alone.
 */
package loan.graphql

class AusDocument(
    val fileUrl: String,
    val guid: String,
    val name: String
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AusDocument) return false

        if (fileUrl != other.fileUrl) return false
        if (guid != other.guid) return false
        if (name != other.name) return false

        return true
    }

    /**
     * Folds field hashes as (h(fileUrl)*31 + h(guid))*31 + h(name), with Int overflow wrapping, so
     * equal objects always hash equally.
     */
    override fun hashCode(): Int {
        var result = fileUrl.hashCode()
        result = 31 * result + guid.hashCode()
        result = 31 * result + name.hashCode()
        return result
    }

    override fun toString(): String {
        return "AusDocument(fileUrl=$fileUrl, guid=$guid, name=$name)"
    }
}
