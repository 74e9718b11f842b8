/*
 * Snackbar content that round-trips through JSON strings via the companion's encode and decode,
 * using default Json settings.
 */
package pg

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

@Serializable
data class SNUISnackbarDisplayData(
    val message: String,
    val subTitle: String? = null,
    val actionLabel: String? = null,
    val snackbarLevel: SnackbarLevel = SnackbarLevel.INFO,
    val icon: String? = null,
    val indefinite: Boolean = false,
) {

    @Serializable
    enum class SnackbarLevel(
        private val level: String,
    ) {
        SUCCESS("success"),
        WARNING("warning"),
        ERROR("error"),
        INFO("info"),
        OLD("old"),
        ;
    }

    companion object {
        /**
         * Default Json throws on unknown keys or a missing message, and reads levels by constant
         * name such as INFO, not the lowercase string.
         */
        fun decode(data: String): SNUISnackbarDisplayData = Json.decodeFromString(serializer(), data)
        /**
         * Fields still at their defaults are left out of the output.
         */
        fun encode(data: SNUISnackbarDisplayData): String = Json.encodeToString(serializer(), data)
    }
}
