/*
 * Describes one Apollo GraphQL query that, given a loan guid, asks for the loan's buyer agent,
 * seller agent and partners. Apollo calls serializeVariables to write the guid through
 * GuidInputAdapter5, sends the text from document(), and parses the reply with the adapter from
 * adapter() into GetPartnersForLoanData. The nested classes mirror that selection: Loan holds
 * BuyerAgent and SellerAgent, each carrying the loanAgent fragment as a LoanAgent, plus a list of
 * Partner, each reaching a Company through User. Each class compares and hashes by all of its
 * fields, so replies with equal content are equal.
 */
package app.graphql

import app.graphql.adapter.GuidInputAdapter5
import app.graphql.adapter.LoanAdapter5
import java.io.IOException
import loan.graphql.LoanAgent
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * The only state is guid, and equals and hashCode use it alone, so two instances built with the
 * same guid are equal and hash alike.
 */
class GetPartnersForLoanQuery(val guid: String) : Query<GetPartnersForLoanQuery.GetPartnersForLoanData> {
  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // Hands the whole query to GuidInputAdapter5 to write its variables; an IOException from the
    // writer propagates to the caller.
    GuidInputAdapter5.toJson(writer, customScalarAdapters, this)
  }

  /**
   * obj() wraps LoanAdapter5 so that it reads the fields inside the response's JSON object.
   */
  override fun adapter(): Adapter<GetPartnersForLoanData> = LoanAdapter5.obj()

  /**
   * The text comes from the companion, so it is the same for every guid; the guid travels only as
   * a variable.
   */
  override fun document(): String = Companion.document()

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is GetPartnersForLoanQuery) return false

    if (guid != other.guid) return false

    return true
  }

  override fun hashCode(): Int = guid.hashCode()

  /**
   * A fixed string, returned unchanged whatever the guid is.
   */
  override fun id(): String = "a88f17c8991ebabd5b34db19723d4de1b2d8f4095070a63d1f8b867dfee29e1c"

  override fun name(): String = "getPartnersForLoan"

  override fun rootField(): com.apollographql.apollo3.api.CompiledField = operationRootField("Query")

  override fun toString(): String = "GetPartnersForLoanQuery(guid=$guid)"

  /**
   * loan is nullable, so a reply whose loan field is null still parses into a Data object.
   */
  class GetPartnersForLoanData(
    val loan: Loan?
  ) : Query.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is GetPartnersForLoanData) return false

      if (loan != other.loan) return false

      return true
    }

    /**
     * Kotlin's hashCode on a null reference returns 0, so a Data with no loan hashes to 0.
     */
    override fun hashCode(): Int = loan.hashCode()

    override fun toString(): String = "Data(loan=$loan)"
  }

  class Loan(
    val buyerAgent: BuyerAgent?,
    val sellerAgent: SellerAgent?,
    val partners: List<Partner>?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Loan) return false

      if (buyerAgent != other.buyerAgent) return false
      if (sellerAgent != other.sellerAgent) return false
      if (partners != other.partners) return false

      return true
    }

    /**
     * Folds the three field hashes as result = 31 * result + next; a null field adds 0, so a Loan
     * with all three fields null hashes to 31 * (31 * 0 + 0) + 0 = 0.
     */
    override fun hashCode(): Int {
      var result = buyerAgent.hashCode()
      result = 31 * result + sellerAgent.hashCode()
      result = 31 * result + partners.hashCode()
      return result
    }

    override fun toString(): String =
        "Loan(buyer_agent=$buyerAgent, seller_agent=$sellerAgent, partners=$partners)"
  }

  /**
   * The property is named typename here while SellerAgent uses __typename; toString labels both as
   * __typename.
   */
  class BuyerAgent(
    val typename: String,
    val loanAgent: LoanAgent,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is BuyerAgent) return false

      if (typename != other.typename) return false
      if (loanAgent != other.loanAgent) return false

      return true
    }

    override fun hashCode(): Int {
      var result = typename.hashCode()
      result = 31 * result + loanAgent.hashCode()
      return result
    }

    override fun toString(): String = "Buyer_agent(__typename=$typename, loanAgent=$loanAgent)"
  }

  class SellerAgent(
    val __typename: String,
    val loanAgent: LoanAgent
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is SellerAgent) return false

      if (__typename != other.__typename) return false
      if (loanAgent != other.loanAgent) return false

      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + loanAgent.hashCode()
      return result
    }

    override fun toString(): String = "Seller_agent(__typename=$__typename, loanAgent=$loanAgent)"
  }

  /**
   * id and guid are non-null; the other seven fields accept null.
   */
  class Partner(
    val id: String,
    val guid: String,
    val fullName: String?,
    val profileImgUrl: String?,
    val phone: String?,
    val unformattedPhone: String?,
    val unformattedOfficePhone: String?,
    val email: String?,
    val user: User?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Partner) return false

      if (id != other.id) return false
      if (guid != other.guid) return false
      if (fullName != other.fullName) return false
      if (profileImgUrl != other.profileImgUrl) return false
      if (phone != other.phone) return false
      if (unformattedPhone != other.unformattedPhone) return false
      if (unformattedOfficePhone != other.unformattedOfficePhone) return false
      if (email != other.email) return false
      if (user != other.user) return false

      return true
    }

    /**
     * Same fold as Loan over nine fields in declaration order; reordering these lines changes
     * every hash value, though equal Partners still hash alike.
     */
    override fun hashCode(): Int {
      var result = id.hashCode()
      result = 31 * result + guid.hashCode()
      result = 31 * result + fullName.hashCode()
      result = 31 * result + profileImgUrl.hashCode()
      result = 31 * result + phone.hashCode()
      result = 31 * result + unformattedPhone.hashCode()
      result = 31 * result + unformattedOfficePhone.hashCode()
      result = 31 * result + email.hashCode()
      result = 31 * result + user.hashCode()
      return result
    }

    override fun toString(): String =
        "Partner(id=$id, guid=$guid, full_name=$fullName, profile_img_url=$profileImgUrl, phone=$phone, unformatted_phone=$unformattedPhone, unformatted_office_phone=$unformattedOfficePhone, email=$email, user=$user)"
  }

  /**
   * User and Company mirror the user { company { name } } selection; company may be null, name may
   * not.
   */
  class User(
    val company: Company?
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is User) return false

      if (company != other.company) return false

      return true
    }

    override fun hashCode(): Int = company.hashCode()

    override fun toString(): String = "User(company=$company)"
  }

  class Company(
    val name: String
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Company) return false

      if (name != other.name) return false

      return true
    }

    override fun hashCode(): Int = name.hashCode()

    override fun toString(): String = "Company(name=$name)"
  }

  /**
   * The \$ escapes keep Kotlin from interpolating, so the server receives the literal $guid
   * variable that serializeVariables fills in. The loanAgent fragment, spread into both agents,
   * has a nested partner that selects the same fields the top-level partners list selects.
   */
  companion object {
    // GraphQL document of this operation, with the loanAgent fragment
    fun document(): String =
        "query getPartnersForLoan(\$guid: ID!) { loan(guid: \$guid) { buyer_agent { __typename ...loanAgent } seller_agent { __typename ...loanAgent } partners { id guid full_name profile_img_url phone unformatted_phone unformatted_office_phone email user { company { name } } } } }  fragment loanAgent on LoanPartner { id full_name partner { id guid full_name profile_img_url phone unformatted_phone unformatted_office_phone email user { company { name } } } }"
  }
}
