/*
 * Builds the four findings sections as lists of DuMessage. One shared counter numbers every
 * message, so numbers run on across sections in the order risks, strengths, conditions,
 * observations. toSections and sectionKeys then give the sections that are present, each under its
 * resource key, in that same fixed order.
 */
package du.messages

import app.model3.ValueHolder
import loan.graphql.AusFindingsType

data class DuMessages(val risksAndEligibility: List<DuMessage>?,
					  val loanStrengthsWeakness: List<DuMessage>?,
					  val verificationAndApprovalCondition: List<DuMessage>?,
					  val observations: List<DuMessage>?) {
	
	companion object {
		
		/**
		 * A null Messages or a null section leaves that section null, which later drops it from
		 * toSections and sectionKeys; an empty section stays as an empty list.
		 */
		val parser: (AusFindingsType.Messages?) -> DuMessages = { messagesItem ->
			
			val counter = ValueHolder(1)
			val riskAndEligibility = messagesItem?.risks_and_eligibility?.map {
				DuMessage.parser(it.ausFindingMessageType, counter)
			}
			val loanStrengths = messagesItem?.loan_strengths_weaknesses?.map {
				DuMessage.parser(it.ausFindingMessageType, counter)
			}
			val vacMessage = messagesItem?.verification_and_approval_conditions?.map {
				DuMessage.parser(it.ausFindingMessageType, counter)
			}
			val observationMsgs = messagesItem?.observations?.map {
				DuMessage.parser(it.ausFindingMessageType, counter)
			}
			
			DuMessages(riskAndEligibility, loanStrengths, vacMessage, observationMsgs)
		}
	}
	
	/**
	 * Each message is followed directly by its own attachments, so messages M1 (with items A and
	 * B) and M2 give [M1, A, B, M2].
	 */
	private fun flattenSection(section: List<DuMessage>): List<DuItem> {
		return mutableListOf<DuItem>().apply {
			section.forEach {
				add(it)
				it.attachments?.let { attachments -> addAll(attachments) }
			}
		}
	}
	
	fun toSections(): List<Pair<String, List<DuItem>>> {
		return listOfNotNull(
			risksAndEligibility?.let { "res:du.risk_eligibility" to flattenSection(it) },
			loanStrengthsWeakness?.let { "res:du.loan_strengths_weaknesses" to flattenSection(it) },
			verificationAndApprovalCondition?.let {
				"res:du.verification_approval_conditions" to flattenSection(it)
			},
			observations?.let { "res:du.observations" to flattenSection(it) }
		)
	}
	
	/**
	 * Gives the same keys in the same order as toSections, without flattening any section.
	 */
	fun sectionKeys(): List<String> = listOfNotNull(
		if (risksAndEligibility != null) "res:du.risk_eligibility" else null,
		if (loanStrengthsWeakness != null) "res:du.loan_strengths_weaknesses" else null,
		if (verificationAndApprovalCondition != null) "res:du.verification_approval_conditions" else null,
		if (observations != null) "res:du.observations" else null
	)
	
	override fun toString(): String {
		return "DUMessages(risksAndEligibility=$risksAndEligibility, loanStrengthsWeakness=$loanStrengthsWeakness," +
			" verificationAndApprovalCondition=$verificationAndApprovalCondition, observations=$observations)"
	}
}
