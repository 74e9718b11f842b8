/*
 * Describes the createProspect GraphQL mutation to Apollo's runtime. The constructor holds the
 * variables, ContactInputAdapter2 writes them when the request is built, and CreateProspectAdapter
 * reads the reply into CreateProspectData. The reply nests one optional CreateProspectResult,
 * which carries an optional CreateProspectProspect and an optional list of error strings. The
 * prospect in turn nests an optional CreateProspectServicerProfile. Each class compares field by
 * field and hashes in the same field order, so mutations with equal variables are equal.
 */
package app.graphql

import app.graphql.adapter.ContactInputAdapter2
import app.graphql.adapter.CreateProspectAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * Only sacId is required, matching ID! in DOCUMENT. The String fields use Optional<String>, so
 * they can be sent or left out, but a present null cannot be built. sentText, sentEmail and note
 * use a nullable inner type, so Optional.Present(null) is possible as well as Absent.
 */
class CreateProspectMutation(
  val firstName: Optional<String> = Optional.Absent,
  val lastName: Optional<String> = Optional.Absent,
  val email: Optional<String> = Optional.Absent,
  val cellPhone: Optional<String> = Optional.Absent,
  val sentText: Optional<Boolean?> = Optional.Absent,
  val sentEmail: Optional<Boolean?> = Optional.Absent,
  val sacId: String,
  val note: Optional<String?> = Optional.Absent
) : Mutation<CreateProspectMutation.CreateProspectData> {
  /**
   * Hands the whole mutation object to ContactInputAdapter2 rather than separate values.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    ContactInputAdapter2.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<CreateProspectData> = CreateProspectAdapter.obj()

  override fun document(): String = DOCUMENT

  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  /**
   * Passes "Mutation" as the root type name, matching the mutation keyword in DOCUMENT.
   */
  override fun rootField(): com.apollographql.apollo3.api.CompiledField = operationRootField("Mutation")

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    // Requires the exact same runtime class, so subclasses and null never compare equal.
    if (other === null || other::class != this::class) return false
    other as CreateProspectMutation
    if (this.firstName != other.firstName) { return false }
    if (this.lastName != other.lastName) { return false }
    if (this.email != other.email) { return false }
    if (this.cellPhone != other.cellPhone) { return false }
    if (this.sentText != other.sentText) { return false }
    if (this.sentEmail != other.sentEmail) { return false }
    if (this.sacId != other.sacId) { return false }
    if (this.note != other.note) { return false }
    return true
  }

  /**
   * Folds eight field hashes left to right with multiplier 31, in the order equals checks them.
   * Two steps show the pattern: hashes 5 and 7 give 5*31+7 = 162, and overflow wraps silently.
   */
  override fun hashCode(): Int = ((((((firstName.hashCode() * 31 + lastName.hashCode()) * 31 +
      email.hashCode()) * 31 + cellPhone.hashCode()) * 31 + sentText.hashCode()) * 31 +
      sentEmail.hashCode()) * 31 + sacId.hashCode()) * 31 + note.hashCode()

  override fun toString(): String =
      "CreateProspectMutation(firstName=$firstName, lastName=$lastName, email=$email, cellPhone=$cellPhone, sentText=$sentText, sentEmail=$sentEmail, sacId=$sacId, note=$note)"

  /**
   * createProspect is nullable, so a reply may carry no result at all.
   */
  class CreateProspectData(
    val createProspect: CreateProspectResult?,
  ) : Mutation.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other === null || other::class != this::class) return false
      other as CreateProspectData
      if (this.createProspect != other.createProspect) { return false }
      return true
    }

    /**
     * Returns 0 when createProspect is null, via Kotlin's hashCode on a nullable receiver.
     */
    override fun hashCode(): Int = createProspect.hashCode()

    /**
     * The label uses the schema field name create_prospect rather than the property name.
     */
    override fun toString(): String = "Data(create_prospect=$createProspect)"
  }

  /**
   * prospect and errors are both nullable and are selected side by side in DOCUMENT, so this class
   * does not tie one to the other.
   */
  class CreateProspectResult(
    val prospect: CreateProspectProspect?,
    val errors: List<String>?
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other === null || other::class != this::class) return false
      other as CreateProspectResult
      if (this.prospect != other.prospect) { return false }
      if (this.errors != other.errors) { return false }
      return true
    }

    /**
     * A null field hashes as 0, so a result with no prospect and no errors hashes to 0*31+0 = 0.
     */
    override fun hashCode(): Int = prospect.hashCode() * 31 + errors.hashCode()

    override fun toString(): String =
        "Create_prospect(prospect=$prospect, errors=$errors)"
  }

  /**
   * Property names are camelCase forms of the snake_case fields selected in DOCUMENT, such as
   * first_name, unformatted_phone and servicer_profile. id and guid are non-null, while the other
   * fields may be null.
   */
  class CreateProspectProspect(
    val id: String,
    val firstName: String?,
    val lastName: String?,
    val email: String?,
    val unformattedPhone: String?,
    val servicerProfile: CreateProspectServicerProfile?,
    val guid: String,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other === null || other::class != this::class) return false
      other as CreateProspectProspect
      if (this.id != other.id) { return false }
      if (this.firstName != other.firstName) { return false }
      if (this.lastName != other.lastName) { return false }
      if (this.email != other.email) { return false }
      if (this.unformattedPhone != other.unformattedPhone) { return false }
      if (this.servicerProfile != other.servicerProfile) { return false }
      if (this.guid != other.guid) { return false }
      return true
    }

    /**
     * Folds seven fields with multiplier 31 in declaration order; each null field adds 0 at its
     * step.
     */
    override fun hashCode(): Int = (((((id.hashCode() * 31 + firstName.hashCode()) * 31 +
        lastName.hashCode()) * 31 + email.hashCode()) * 31 + unformattedPhone.hashCode()) * 31 +
        servicerProfile.hashCode()) * 31 + guid.hashCode()

    override fun toString(): String =
        "Prospect(id=$id, first_name=$firstName, last_name=$lastName, email=$email, unformatted_phone=$unformattedPhone, servicer_profile=$servicerProfile, guid=$guid)"
  }

  /**
   * Holds only the id and guid selected under servicer_profile.
   */
  class CreateProspectServicerProfile(
    val id: String,
    val guid: String
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other === null || other::class != this::class) return false
      other as CreateProspectServicerProfile
      if (this.id != other.id) { return false }
      if (this.guid != other.guid) { return false }
      return true
    }

    override fun hashCode(): Int = id.hashCode() * 31 + guid.hashCode()

    override fun toString(): String = "Servicer_profile(id=$id, guid=$guid)"
  }

  /**
   * The getter's string escapes each $ so the variable names reach GraphQL intact. Each camelCase
   * variable binds to a snake_case argument of create_prospect, for example $firstName to
   * first_name. OPERATION_NAME equals the name after the mutation keyword, createProspect.
   */
  companion object CreateProspectCompanion {
    /**
     * The document string for this operation
     */
    val DOCUMENT: String
      get() = "mutation createProspect(\$firstName: String, \$lastName: String, \$email: String, \$cellPhone: String, " +
          "\$sentText: Boolean, \$sentEmail: Boolean, \$sacId: ID!, \$note: String) { " +
          "create_prospect(first_name: \$firstName, last_name: \$lastName, email: \$email, cell_phone: \$cellPhone, " +
          "sent_text: \$sentText, sent_email: \$sentEmail, sac_id: \$sacId, note: \$note) { " +
          "prospect { id first_name last_name email unformatted_phone servicer_profile { id guid } guid } errors } }"

    /**
     * The operation id for this operation
     */
    const val OPERATION_ID: String = "4f30e92ed987d0f1ac7e9756389b0525d218560577a9b69a3547bd149dd53212"

    /**
     * The operation name for this operation
     */
    const val OPERATION_NAME: String = "createProspect"
  }
}
