/*
 * Describes the createChannel GraphQL mutation for the Apollo client. The constructor holds the
 * two variables, serializeVariables hands the whole operation to UserGuidsAdapter to write them,
 * and adapter() supplies CreateChannelAdapter2 to read the response into the nested result
 * classes. The result tree runs CreateChannelData, then CreateChannelPayload, then
 * CreateChannelChannel, which holds a list of CreateChannelUser and a CreateChannelMessages
 * wrapper of CreateChannelNode entries, each carrying a ChatMessageDetails fragment. Every result
 * class compares and hashes all of its fields, with two nulls counting as equal and a null hashing
 * as 0, so two responses with the same content are equal.
 */
package app.graphql

import app.graphql.adapter.CreateChannelAdapter2
import app.graphql.adapter.UserGuidsAdapter
import java.util.Date
import loan.graphql.ChatMessageDetails
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * Operation object for the createChannel mutation. Its two properties are the only variables the
 * document declares ($user_guids, $confirmed), so adding a property also means changing the
 * document and the writer in serializeVariables.
 */
data class CreateChannelMutation(
    val userGuids: List<String>,
    val confirmed: Boolean
) : Mutation<CreateChannelMutation.CreateChannelData> {
    companion object {
        /**
         * The selections in this text name the fields the result classes below hold; the response
         * field channelMessages is aliased to messages, which is why CreateChannelChannel has a
         * messages property rather than channelMessages.
         */
        val document =
            "mutation createChannel(\$user_guids: [String!]!, \$confirmed: Boolean!) { createChannel(chatUserGuids: \$user_guids, confirmed: \$confirmed) { channel { id guid displayName unread previewText updatedAt users { guid name lastName profileImageUrl fullName isMe email contactTypeFormatted } messages: channelMessages { nodes { __typename ...ChatMessageDetails } } } errors } }  fragment ChatMessageDetails on ChannelMessage { guid message createdAt fromMe user { name: fullName } attachments: channelMessageAttachments { attachmentType imageThumbnailUrl fileUrl fileType displayText objectType objectGuid } isSystemMessage }"
    }

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters
    ) {
        // The operation itself is passed rather than single values, so the adapter reads userGuids
        // and confirmed from this object.
        UserGuidsAdapter.toJson(writer, customScalarAdapters, this)
    }

    /**
     * The response adapter is wrapped by Apollo's obj() so it is applied as an object adapter.
     */
    override fun adapter(): Adapter<CreateChannelData> = CreateChannelAdapter2.obj()

    override fun document(): String = document

    // Custom hashcode and equals
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is CreateChannelMutation) {
            return false
        }
        // List equality is ordered and element by element, so ["a", "b"] and ["b", "a"] make two
        // different operations.
        if (userGuids != other.userGuids) {
            return false
        }
        if (confirmed != other.confirmed) {
            return false
        }
        return true
    }

    /**
     * Worked example: userGuids ["a"] has list hash 31 * 1 + 97 = 128, and confirmed true gives
     * 128 * 31 + 1 = 3969, while confirmed false gives 3968.
     */
    override fun hashCode() = userGuids.hashCode() * 31 + (if (confirmed) 1 else 0)

    /**
     * createChannel is null whenever the response holds no payload object.
     */
    class CreateChannelData(
        val createChannel: CreateChannelMutation.CreateChannelPayload?
    ) : Mutation.Data {
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is CreateChannelData) {
                return false
            }
            if (createChannel != other.createChannel) {
                return false
            }
            return true
        }

        // A null payload hashes to 0, the same as for every nullable field in these classes.
        override fun hashCode(): Int = createChannel?.hashCode() ?: 0

        override fun toString(): String = "Data(createChannel=$createChannel)"
    }

    /**
     * Both channel and errors are nullable and are checked separately, so a payload can carry
     * either, both or neither.
     */
    class CreateChannelPayload(
        val channel: CreateChannelMutation.CreateChannelChannel?,
        val errors: List<String>?
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is CreateChannelPayload) {
                return false
            }
            if (channel != other.channel) {
                return false
            }
            if (errors != other.errors) {
                return false
            }
            return true
        }

        override fun hashCode(): Int {
            // The usual 31-multiplier fold: with channel and errors both null the result stays 0.
            var result = channel?.hashCode() ?: 0
            result = 31 * result + (errors?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String = "CreateChannel(channel=$channel, errors=$errors)"
    }

    /**
     * Only id and guid are non-null; updatedAt is held as a Date, and users and messages are null
     * when the response omits them.
     */
    class CreateChannelChannel(
        val id: String,
        val guid: String,
        val displayName: String?,
        val unread: Boolean,
        val previewText: String?,
        val updatedAt: Date?,
        val users: List<CreateChannelMutation.CreateChannelUser>?,
        val messages: CreateChannelMutation.CreateChannelMessages?
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is CreateChannelChannel) {
                return false
            }
            if (id != other.id) {
                return false
            }
            if (guid != other.guid) {
                return false
            }
            if (displayName != other.displayName) {
                return false
            }
            if (unread != other.unread) {
                return false
            }
            if (previewText != other.previewText) {
                return false
            }
            // Date equality compares the millisecond instant, not how the value was written in the
            // response.
            if (updatedAt != other.updatedAt) {
                return false
            }
            if (users != other.users) {
                return false
            }
            if (messages != other.messages) {
                return false
            }
            return true
        }

        override fun hashCode(): Int {
            var result = id.hashCode()
            result = 31 * result + guid.hashCode()
            result = 31 * result + (displayName?.hashCode() ?: 0)
            // The unread flag adds 1 for true and 0 for false at this step of the fold.
            result = 31 * result + (if (unread) 1 else 0)
            result = 31 * result + (previewText?.hashCode() ?: 0)
            result = 31 * result + (updatedAt?.hashCode() ?: 0)
            result = 31 * result + (users?.hashCode() ?: 0)
            result = 31 * result + (messages?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String =
            "Channel(id=$id, guid=$guid, displayName=$displayName, unread=$unread, previewText=$previewText, updatedAt=$updatedAt, users=$users, messages=$messages)"
    }

    /**
     * guid, name, lastName and fullName are non-null; profileImageUrl, email and
     * contactTypeFormatted may be null.
     */
    class CreateChannelUser(
        val guid: String,
        val name: String,
        val lastName: String,
        val profileImageUrl: String?,
        val fullName: String,
        val isMe: Boolean,
        val email: String?,
        val contactTypeFormatted: String?
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is CreateChannelUser) {
                return false
            }
            if (guid != other.guid) {
                return false
            }
            if (name != other.name) {
                return false
            }
            if (lastName != other.lastName) {
                return false
            }
            if (profileImageUrl != other.profileImageUrl) {
                return false
            }
            if (fullName != other.fullName) {
                return false
            }
            if (isMe != other.isMe) {
                return false
            }
            if (email != other.email) {
                return false
            }
            if (contactTypeFormatted != other.contactTypeFormatted) {
                return false
            }
            return true
        }

        override fun hashCode(): Int {
            var result = guid.hashCode()
            result = 31 * result + name.hashCode()
            result = 31 * result + lastName.hashCode()
            result = 31 * result + (profileImageUrl?.hashCode() ?: 0)
            result = 31 * result + fullName.hashCode()
            result = 31 * result + (if (isMe) 1 else 0)
            result = 31 * result + (email?.hashCode() ?: 0)
            result = 31 * result + (contactTypeFormatted?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String =
            "User(guid=$guid, name=$name, lastName=$lastName, profileImageUrl=$profileImageUrl, fullName=$fullName, isMe=$isMe, email=$email, contactTypeFormatted=$contactTypeFormatted)"
    }

    /**
     * Matches the messages { nodes } shape of the aliased field; a null nodes list and an empty
     * one are not equal, and they hash to 0 and 1 respectively.
     */
    class CreateChannelMessages(
        val nodes: List<CreateChannelMutation.CreateChannelNode>?
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is CreateChannelMessages) {
                return false
            }
            if (nodes != other.nodes) {
                return false
            }
            return true
        }

        override fun hashCode(): Int = nodes?.hashCode() ?: 0

        override fun toString(): String = "Messages(nodes=$nodes)"
    }

    /**
     * __typename is selected next to the fragment spread, and the fragment fields are kept
     * together as one ChatMessageDetails object.
     */
    class CreateChannelNode(
        val __typename: String,
        val chatMessageDetails: ChatMessageDetails
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is CreateChannelNode) {
                return false
            }
            if (__typename != other.__typename) {
                return false
            }
            if (chatMessageDetails != other.chatMessageDetails) {
                return false
            }
            return true
        }

        /**
         * The type-name hash h and fragment hash f combine as h * 31 + f.
         */
        override fun hashCode(): Int = __typename.hashCode() * 31 + chatMessageDetails.hashCode()

        override fun toString(): String = "Node(__typename=$__typename, chatMessageDetails=$chatMessageDetails)"
    }

    /**
     * Fixed identifier string returned as it stands; it is not worked out from document at run
     * time, so editing the document text leaves it unchanged.
     */
    override fun id(): String = "cdc05529ee4ce48d13a4132f7763f3e45f1a0eabf8a35ed0aaf89d80ecc490dd"

    override fun name(): String = "createChannel"

    /**
     * The root type name "Mutation" is passed here; the query operations pass "Query" instead.
     */
    override fun rootField(): com.apollographql.apollo3.api.CompiledField = operationRootField("Mutation")

  /**
   * The list is printed under the GraphQL variable name user_guids, not the property name.
   */
  override fun toString() = "CreateChannelMutation(user_guids=$userGuids, confirmed=$confirmed)"
}
