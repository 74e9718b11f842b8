/*
 * Extension functions that turn chat GraphQL results into the app's chat models. Each one hands
 * the work to ChannelSummaryMapper, and the two channel conversions also pass the local chat
 * store.
 */
package app.chat2

import app.chat.ChatLocalStore
import app.graphql.CreateChannelMutation
import app.graphql.GetChannelQuery
import chat.ChannelSummary
import chat.User
import loan.graphql.ChatUserDetails
import unnamed.ChannelSummaryMapper

/** The conversions ChatSearchViewModel calls on its query results, through ChannelSummaryMapper. */
fun CreateChannelMutation.CreateChannelChannel.toChannelSummary(chatDAO: ChatLocalStore): ChannelSummary =
    ChannelSummaryMapper.fromCreated(this, chatDAO)

/**
 * The result type is nullable, unlike the created-channel conversion, so callers must handle a
 * missing summary.
 */
fun GetChannelQuery.Channel.toChannelSummary(chatDAO: ChatLocalStore): ChannelSummary? =
    ChannelSummaryMapper.fromChannel(this, chatDAO)

/**
 * Needs no local store: a contact node maps straight to a User.
 */
fun ChatUserDetails.Node.toUser(): User = ChannelSummaryMapper.fromContact(this)
