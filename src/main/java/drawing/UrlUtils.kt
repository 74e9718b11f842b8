package drawing

import app.drawing.StringUtils

/** Text formatting for links and contact rows. */
object UrlUtils {
    /** The display form of a phone number, e.g. "(555) 123-4567"; "" for none. */
    fun formatPhoneNumber(phone: String?): String = StringUtils.formatPhone(phone)
}
