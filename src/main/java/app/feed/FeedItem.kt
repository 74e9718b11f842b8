/*
 * Holds one feed entry's optional text fields together with its feed type, and makes it Parcelable
 * so it can be passed between Android components. The parcel constructor reads the fields in
 * exactly the order writeToParcel writes them. The type is stored as its integer id, and itemId is
 * written as a nullable value. Two getters choose between content and description with a fallback,
 * and toString joins the non-blank fields, one per line.
 */
package app.feed

import android.os.Parcel
import android.os.Parcelable
import app.drawing.StringUtils

class FeedItem(
    val type: FeedType,
    val title: String? = null,
    val link: String? = null,
    val image: String? = null,
    val publishDate: String? = null,
    val description: String? = null,
    val content: String? = null,
    val itemId: Long? = null,
) : Parcelable {

    /**
     * Skips null, empty and whitespace-only strings so toString never emits blank lines; every
     * kept string ends with a newline, so non-empty output has a trailing newline.
     */
    private fun appendLine(builder: StringBuilder, str: String?) : StringBuilder {
        if (str != null && !str.isNullOrBlank()) {
            builder.append(str).append("\n")
        }
        return builder
    }

    private fun appendLines(builder: StringBuilder, vararg strs: String?) : StringBuilder {
        for (str in strs) {
            appendLine(builder, str)
        }
        return builder
    }

    /** Returns valid link if any is found in the item, and null otherwise */
    @Suppress("unused")
    val validLink: String?
        get() = link?.takeIf { StringUtils.isValidUrl(it) }

    /**
     * Prefers content, falling back to description whenever StringUtils.hasText rejects content;
     * the result can still be null.
     */
    val contentOrDescription: String?
        get() {
            return if (StringUtils.hasText(content)) content else description
        }

    /**
     * Mirror of contentOrDescription: description first, content as the fallback.
     */
    val descriptionOrContent: String?
        get() {
            return if (StringUtils.hasText(description)) description else content
        }

    /**
     * Example: title "A", link "L", everything else null gives "A\nL\n"; content and type never
     * appear.
     */
    override fun toString() : String {
        return appendLines(StringBuilder(), title, publishDate, link, image, description).toString()
    }

    //region parcelable
    @Suppress("unused")
    constructor(parcel: Parcel) : this(
        type = FeedType.fromId(parcel.readInt()) ,
        title = parcel.readString(),
        link = parcel.readString(),
        image = parcel.readString(),
        publishDate = parcel.readString(),
        description = parcel.readString(),
        content = parcel.readString(),
        itemId = parcel.readValue(Long::class.java.classLoader) as? Long
    )

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match the parcel constructor field for field. writeValue tags itemId so
     * that a null survives the round trip, and FeedType.fromId maps an unknown id back to ARTICLE.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(type.id)
        dest.writeString(title)
        dest.writeString(link)
        dest.writeString(image)
        dest.writeString(publishDate)
        dest.writeString(description)
        dest.writeString(content)
        dest.writeValue(itemId)
    }

    /**
     * Named CREATOR because Android looks up that static field to rebuild FeedItem instances from
     * a parcel.
     */
    companion object CREATOR : Parcelable.Creator<FeedItem> {
        override fun createFromParcel(parcel: Parcel): FeedItem {
            return FeedItem(parcel)
        }

        override fun newArray(size: Int): Array<FeedItem?> {
            return arrayOfNulls(size)
        }
    }
    //endregion parcelable

}
