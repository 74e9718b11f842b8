package models

/** The setting a settings group hands back when the user picks an option: a [activityFeed.LoanTaskSetting]. */
typealias SNSetting = activityFeed.LoanTaskSetting
