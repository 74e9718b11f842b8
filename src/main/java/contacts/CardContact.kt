package contacts

/**
 * A contact whose card shows name, title, phone and photo (a team member, an app user): it has no
 * licence, share link, address, office phone, web page or bio of its own.
 */
interface CardContact : ContactInfo {
    override val license: String? get() = null
    override val shortUrl: String? get() = null
    override val fullAddress: String? get() = null
    override val headerImgUrl: String? get() = null
    override val unformattedOfficePhone: String? get() = null
    override val formattedOfficePhone: String get() = ""
    override val website: String? get() = null
    override val bio: String? get() = null
    override val displayShareButton: Boolean get() = false
}
