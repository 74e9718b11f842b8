package com.ralmetia.activityFeed

/** The feed's onboarding card, the task the feed shows first to a new user. */
typealias OnboardingTask = activityFeed.AggregatedTasksCard2
