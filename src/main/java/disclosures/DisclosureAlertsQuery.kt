package disclosures

/**
 * The model of a loan's disclosure alerts as LoanRecordMapper takes them (a list of DisclosureAlertsQuery.Alert,
 * of which it counts the unviewed ones). The tree holds no operation or document of this name, so only the
 * names the reader uses are here; an alert carries no field that any reader reads.
 */
class DisclosureAlertsQuery private constructor() {
  class Alert
}
