/*
 * Turns one findings message from the GraphQL model into a numbered DuMessage whose text carries
 * the lender line and message id, and whose attachments are display items built from the message's
 * table rows. The companion parser picks a table reader by message name, or by a "list" structure
 * for other kinds. Each reader treats the first table row as the header and the rest as data.
 */
package du.messages

import app.drawing.DimensionUtils
import app.model3.ValueHolder
import com.ralmetia.loans.client.AppResources.R
import loan.graphql.AusFindingMessageType

class DuMessage(val messageNum: Int,
				message: String?,
				messageId: Int?,
				messageAttachments: List<DuItem>?,
				val badge: MessageBadge?): DuItem() {
	
	companion object {
		
		/**
		 * Callers must pass one holder for every message in a set: the post-increment returns the
		 * current value and then advances it, so a holder starting at 1 numbers messages 1, 2, 3
		 * in call order.
		 */
		val parser: (AusFindingMessageType, ValueHolder<Int>) -> DuMessage = { message, msgCounter ->
			
			val counter = msgCounter.value++
			val msg = message.lender_message_line?.text
			val msgId = message.message_id
			val badge = MessageBadge.fromCode(message.message_sub_type2)
			
			val attributes = when (message.message_name) {
				"REASON-STRENGTHS-RISK-FACTORS" -> message.lender_parameter?.mapNotNull { it.parameter_value }
					?.let { listOf(DuItem.RiskFactors(it)) }
				"SFC-LIST" -> parseCategoryPairs(message)
				"LIST-INCOME-USED" -> parseIncomeSummary(message)
				"LIST-ASSETS-USED-FOR-AVAILABLE" -> parseIncomeSummary(message)
				"CREDIT-REPORT-OBSERVATION" -> parseNamedValues(message)
				"CREDIT-SCORE-OBSERVATION" -> parseRiskItems(message)
				else -> when {
					// Structure is matched ignoring case, and a null or other structure leaves no
					// attachments; an empty list from parseAmountTable is still wrapped in an
					// AmountTable.
					message.message_structure?.run {
						lowercase() == "list" } == true -> parseAmountTable(message)?.let {
						listOf(DuItem.AmountTable(it))
					}
					else -> null
				}
			}
			
			DuMessage(counter, msg, msgId, attributes, badge)
		}
		
		private fun parseNamedValues(message: AusFindingMessageType): List<DuItem.TextPair>? {
			
			val rows = message.lender_message_table_row
			// Null cells are dropped before counting, so a row is kept only when its non-null
			// cells match the header count. For example, headers [Account, Status] and row [Card,
			// Open] give TextPair("Card", {Status=Open}).
			val headers = rows?.firstOrNull()?.column?.mapNotNull { it.value?.trim() } ?: return null
			val data = rows.drop(1)
			val regroupPairs = data.mapNotNull { row ->
				
				val items = row.column?.mapNotNull { it.value?.trim() } ?: return@mapNotNull null
				
				if (!headers.size.equals(items.size))
					return@mapNotNull null
				
				DuItem.TextPair(items.first(), headers.drop(1).zip(items.drop(1)).toMap())
			}
			
			return regroupPairs
		}
		
		/**
		 * Skips the header row, then takes the first cell of each row as the label and splits the
		 * last cell on single spaces, so "A B C" gives [A, B, C].
		 */
		private fun parseRiskItems(message: AusFindingMessageType): List<DuItem.RiskEntry>? {
			
			return message.lender_message_table_row?.let { entries ->
				val tableData = entries.drop(1)
				tableData.mapNotNull { row ->
					row.column?.mapNotNull { it.value?.trim() }?.let { items ->
						DuItem.RiskEntry(items.first(), items.last().split(" "))
					}
				}
			}
		}
		
		private fun parseAmountTable(message: AusFindingMessageType): List<Map<String, String>>? {
			
			val parseAmounts = listOf("amount", "balance", "price", "total")
			
			val rows = message.lender_message_table_row
			
			rows ?: return listOf()
			
			val data = rows.drop(1)
			val header = rows.firstOrNull()?.column?.mapNotNull { it.value } ?: return listOf()
			
			// A single header cell may hold several headings separated by "|"
			val columns = if (header.size == 1 && header[0].contains("|"))
				header[0].split("|")
			else
				header
			
			return data.mapNotNull { row ->
				
				val cols = row.column ?: return@mapNotNull null
				val items = cols.mapNotNull { it.value }
				
				// One row that doesn't fit the header discards the whole table
				if (!columns.size.equals(items.size))
					return null
				
				items.mapIndexed { index, item ->
					
					val heading = columns[index]
					
					// Amount columns get formatted for display
					val value = when (heading.lowercase()) {
						in parseAmounts -> app.drawing.StringUtils.formatValue(item)
						else -> item
					}
					
					"$heading:" to value
				}.toTypedArray().let { mapOf(*it) }
			}
		}
		
		/**
		 * Returns the grand total first, then, for each first-column type in first-seen order, its
		 * subtotal followed by its rows. Rows [Base, Job A, 1000], [Bonus, Job B, 200] and [Base,
		 * Job C, 500] give a total of 1700, then Base 1500 with Job C and Job A, then Bonus 200
		 * with Job B.
		 */
		private fun parseIncomeSummary(message: AusFindingMessageType): List<DuItem>? {
			
			val isIncome = message.message_name == "LIST-INCOME-USED"
			val totalDescriptor: String = if (isIncome)
				"res:du.total_income"
			else
				"res:du.total_assets"
			
			val rows = message.lender_message_table_row
			val headline = rows?.firstOrNull()?.column?.mapNotNull { it.value?.trim() } ?: return null
			val data = rows.drop(1)
			
			// Keep only rows with as many values as the header
			val clean = data.mapNotNull { row ->
				row.column?.mapNotNull { it.value?.trim() }?.takeIf { it.size == headline.size }
			}
			
			val sum = clean.sumOf { it.last().toDouble() }
			val total = DuItem.Attribute.SummaryTotal(totalDescriptor, DimensionUtils.formatDouble(sum))
			
			val types = clean.map { it[0] }.distinct()
			val cat = clean.fold(mutableMapOf<String, Double>()) { m, e ->
				m[e[0]] = m.getOrElse(e[0]) { 0.0 } + e.last().toDouble()
				m
			}
			
			val subCat = clean.fold(mutableMapOf<String, List<DuItem.Attribute.CategoryItem>>()) { m, e ->
				val item = listOf(DuItem.Attribute.CategoryItem(e[1], DimensionUtils.formatDouble(e.last().toDouble())))
				// Each item is put in front of the earlier ones, so within a type the rows come
				// out in reverse table order.
				m[e[0]] = item + (m.getOrElse(e[0]) { listOf() })
				m
			}
			
			return mutableListOf<DuItem>(total).apply {
				for (type in types) {
					cat[type]?.let {
						add(DuItem.Attribute.CategoryTotal(type, DimensionUtils.formatDouble(it)))
						subCat[type]?.let { addAll(it) }
					}
				}
			}
		}
		
		/**
		 * Uses the first and last cell of each data row as a pair and skips rows where either is
		 * null; toMap keeps the last value for a repeated label.
		 */
		private fun parseCategoryPairs(message: AusFindingMessageType): List<DuItem.CategoryPairs>? {
			
			val table = message.lender_message_table_row ?: return null
			val data = table.drop(1)
			
			val categories = data.mapNotNull { row ->
				
				val items = row.column ?: return@mapNotNull null
				val label = items.first().value
				val value = items.last().value
				
				if (label != null && value != null) label to value
				else null
			}
			
			return listOf(DuItem.CategoryPairs(categories.toMap()))
		}
	}
	
	val attachments: List<DuItem>? = messageAttachments
	
	val text = "$message  (MSG ID $messageId)"
	
	enum class MessageBadge(val badge: Int) {
		
		D1C(R.drawable.sn_d1c_badge),
		REMOVED(-1),
		CHANGED(-1),
		ADDED(-1);
		
		companion object {
			
			/**
			 * Only "Day1Certainty" maps to a badge, so fromCode never returns REMOVED, CHANGED or
			 * ADDED.
			 */
			fun fromCode(badge: String?): MessageBadge? {
				return when (badge) {
					"Day1Certainty" -> D1C
					else -> null
				}
			}
		}
	}
}
