package loan.graphql

/**
 * The name that InboxCountAdapter and the push message mappers give the PushMessageRecordMetaData
 * fragment.
 */
typealias PushMessageMetaData = PushMessageRecordMetaData
