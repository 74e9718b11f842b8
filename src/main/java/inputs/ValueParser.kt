package inputs

import com.apollographql.apollo3.api.Optional

/** Reads form input into GraphQL input values. */
object ValueParser {
    /** A blank entry is left out of the input; any other text is sent as given. */
    fun parseOptional(value: String?): Optional<String?> =
        if (value.isNullOrBlank()) Optional.Absent else Optional.Present(value)
}
