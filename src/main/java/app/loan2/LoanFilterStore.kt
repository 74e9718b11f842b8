package app.loan2

import app.converter.toJsonString
import app.loan.LoanFilter
import app.loan.CustomLoanFiltersResponse
import app.loan.LoanListType
import app.prefs.AppPrefs
import app.prefs.StringPref.CUSTOM_LOAN_APP_FILTER_VALUES
import app.prefs.StringPref.CUSTOM_LOAN_FILTERS
import app.prefs.StringPref.CUSTOM_LOAN_FILTER_VALUES
import org.json.JSONObject

class LoanFilterStore(private val prefs: AppPrefs) {

  val loanAppFilters: Map<String, LoanFilter>
    get() {
      return loadFiltersFor(LoanListType.LOAN_APPS)
    }

  val loanFilters: Map<String, LoanFilter>
    get() {
      return loadFiltersFor(LoanListType.LOANS)
    }

  /**
   * As an expression, this when must cover every LoanListType, so a new list type won't compile
   * until it gets a branch here.
   */
  fun loadFiltersFor(loansSource: LoanListType): Map<String, LoanFilter> {
    return when (loansSource) {
      LoanListType.LOANS -> loadLoanFilters()
      LoanListType.LOAN_APPS -> loadLoanAppFilters()
    }
  }

  fun loadLoanAppFilters(): Map<String, LoanFilter> {
    if (hasLoanAppFilters()) {
      // Parsing isn't caught here, so a stored value that isn't a JSON object whose members are
      // all objects throws to the caller.
      val jsonObject = JSONObject(prefs.getString(CUSTOM_LOAN_APP_FILTER_VALUES) ?: "")
      val map = linkedMapOf<String, LoanFilter>()
      // Keys are inserted in the order JSONObject.keys() yields them.
      for (k in jsonObject.keys()) {
        map[k] = LoanFilter.parser(jsonObject.getJSONObject(k))
      }
      return map
    }
    return mapOf()
  }

  fun loadLoanFilters(): Map<String, LoanFilter> {
    if (hasLoanFilters()) {
      val jsonObject = JSONObject(prefs.getString(CUSTOM_LOAN_FILTER_VALUES) ?: "")
      val map = mutableMapOf<String, LoanFilter>()
      for (k in jsonObject.keys()) {
        map[k] = LoanFilter.parser(jsonObject.getJSONObject(k))
      }
      return map
    }
    return mapOf()
  }

  fun saveLoanAppFilters(filters: Map<String, LoanFilter>) {
    // An empty map stores null instead of an empty JSON object.
    if (filters.isEmpty()) {
      prefs.setString(CUSTOM_LOAN_APP_FILTER_VALUES, null)
    } else {
      val map = linkedMapOf<String, Any?>()
      for ((k, v) in filters) {
        map[k] = v.toMap()
      }
      prefs.setString(CUSTOM_LOAN_APP_FILTER_VALUES, map.toJsonString())
    }
  }

  fun saveLoanFilters(filters: Map<String, LoanFilter>) {
    if (filters.isEmpty()) {
      prefs.setString(CUSTOM_LOAN_FILTER_VALUES, null)
    } else {
      val map = linkedMapOf<String, Any?>()
      for ((k, v) in filters) {
        map[k] = v.toMap()
      }
      prefs.setString(CUSTOM_LOAN_FILTER_VALUES, map.toJsonString())
    }
  }

  /**
   * A parse failure returns null, the same result as nothing being stored.
   */
  fun loadLoanFilterSet(): CustomLoanFiltersResponse? {
    return if (hasLoanFilterSet()) {
      try {
        CustomLoanFiltersResponse.fromJson(JSONObject(prefs.getString(CUSTOM_LOAN_FILTERS) ?: ""))
      } catch (th: Throwable) {
        th.printStackTrace()
        null
      }
    } else null
  }

  fun hasLoanFilterSet(): Boolean {
    return prefs.hasEntry(CUSTOM_LOAN_FILTERS)
  }

  fun hasLoanFilters(): Boolean {
    return prefs.hasEntry(CUSTOM_LOAN_FILTER_VALUES)
  }

  fun hasLoanAppFilters(): Boolean {
    return prefs.hasEntry(CUSTOM_LOAN_APP_FILTER_VALUES)
  }

  fun saveLoanFilterSet(filterSet: CustomLoanFiltersResponse?) {
    if (filterSet == null) {
      prefs.setString(CUSTOM_LOAN_FILTERS, null)
    } else {
      prefs.setString(CUSTOM_LOAN_FILTERS, filterSet.toMap().toJsonString())
    }
  }
}
