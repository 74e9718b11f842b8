package loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * A `{ __typename ...SomeFragment }` object: __typename, then the fragment read again from the same
 * object by its own adapter (the reader must be buffered, as obj(true) gives). The fragment's fields
 * are written flat into the same object after __typename.
 */
internal class TypenameFragmentWrapperAdapter<W, F>(
  private val fragmentAdapter: Adapter<F>,
  private val wrap: (String, F) -> W,
  private val typenameOf: (W) -> String,
  private val fragmentOf: (W) -> F,
) : Adapter<W> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): W {
    var typename: String? = null
    while (true) {
      when (reader.selectName(TYPENAME)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    reader.rewind()
    return wrap(typename!!, fragmentAdapter.fromJson(reader, customScalarAdapters))
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: W) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, typenameOf(value))
    fragmentAdapter.toJson(writer, customScalarAdapters, fragmentOf(value))
  }

  private companion object {
    val TYPENAME: List<String> = listOf("__typename")
  }
}

// The list items of the full loan fragment that LoanAdapter4 reads.

internal val MilestoneTaskFragmentAdapter1 = TypenameFragmentWrapperAdapter(LoanMilestoneAdapter,
    EvidenceOfInsuranceTaskWrapper::Milestone, { it.typename }, { it.loanMilestoneFragment })

internal val DocumentSelectionFragmentAdapter = TypenameFragmentWrapperAdapter(BorrowerProgressAdapter,
    EvidenceOfInsuranceTaskWrapper::LoanDocFolder, { it.typename }, { it.loanDocFolderFragment })

internal val LoanDetailsMessageAdapter = TypenameFragmentWrapperAdapter(KeyValueAdapter3,
    EvidenceOfInsuranceTaskWrapper::LoanDetail, { it.typename }, { it.loanDetailFragment })

internal val MilestoneTaskFragmentAdapter3 = TypenameFragmentWrapperAdapter(FormButtonAdapter,
    EvidenceOfInsuranceTaskWrapper::AllowableCustomFormRequest, { it.typename }, { it.formRequestFragment })

internal val DocumentSelectionFragmentAdapter1 = TypenameFragmentWrapperAdapter(LoanPairAdapter,
    EvidenceOfInsuranceTaskWrapper::BorrowerPair, { it.typename }, { it.borrowerPairFragment })
