/*
 * Each name is a read-only getter on ViewIds that returns a fixed R.id constant, so the adapter
 * reaches the ids through a ViewIds receiver and nothing is stored.
 */
package app.loans.list

import app.graphql.ViewIds
import com.ralmetia.loans.client.AppResources.R

// The milestone row's views (loan_milestone_list_item.xml) under the names LoanMilestoneAdapter looks them up by.
internal val ViewIds.milestoneStepText: Int get() = R.id.loan_milestone_step
internal val ViewIds.milestoneNameText: Int get() = R.id.loan_milestone_name
internal val ViewIds.milestoneDescriptionText: Int get() = R.id.loan_milestone_description
internal val ViewIds.milestoneTopLine: Int get() = R.id.vertical_line_top
internal val ViewIds.milestoneBottomLine: Int get() = R.id.vertical_line_bottom
/**
 * The names differ from the layout ids: the indicator is loan_milestone_count and the icon is
 * arrow, so edit by id.
 */
internal val ViewIds.milestoneIndicator: Int get() = R.id.loan_milestone_count
internal val ViewIds.milestoneCompleteIcon: Int get() = R.id.milestone_check
internal val ViewIds.milestoneIcon: Int get() = R.id.arrow
