/*
 * Filter input for a contacts query. Each field defaults to Optional.Absent and is omitted unless
 * set, whereas Optional.Present(null) sends an explicit null.
 */
package app.hermes

import com.apollographql.apollo3.api.Optional

data class HermesContactsQueryFilter(
        val snOnlyContacts: Optional<Boolean?> = Optional.Absent, 
        val crmOnlyContacts: Optional<Boolean?> = Optional.Absent, 
        val connectedContacts: Optional<Boolean?> = Optional.Absent, 
        val nameOrEmail: Optional<String?> = Optional.Absent
)
