package contacts

import app.graphql.GetRecentContactsQuery

/**
 * The recent-contacts node keeps its app_user field under the query's own snake_case name;
 * the contact mappers read it as appUser.
 */
internal val GetRecentContactsQuery.Node.appUser: GetRecentContactsQuery.AppUser?
    get() = app_user
