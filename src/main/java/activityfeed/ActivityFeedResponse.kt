package activityFeed

data class ActivityFeedResponse(var aggregateLoanTasksCount:Int, val completedLoanTasksCount:Int, val unfinishedLoanTasks:ArrayList<AbstractLoanTask>, val completedLoanTasks:ArrayList<LoanTask>) {

    // return a copy of this object
    fun copy() : ActivityFeedResponse {
        // create a copy of the values
        val r = ActivityFeedResponse(this.aggregateLoanTasksCount, this.completedLoanTasksCount, arrayListOf(), arrayListOf())

        // add copies of this response's unfinished loan tasks
        for(unfinishedTask in this.unfinishedLoanTasks) {
            // copyLoanTask returns null for any task that is neither LoanTask nor
            // AggregatedLoanTask, so such an unfinished task throws here.
            r.unfinishedLoanTasks.add(copyLoanTask(unfinishedTask)!!)
        }
        // add copies of this response's completed loan tasks
        for(completedTask in this.completedLoanTasks) {
            // LoanTask.copy() yields a LoanTask, so this cast holds.
            r.completedLoanTasks.add(copyLoanTask(completedTask) as LoanTask)
        }

        // return the pesronal copy
        return r
    }
    // return a copy of the given loan task
    fun copyLoanTask(abstractLoanTask: AbstractLoanTask) : AbstractLoanTask? {
        return when(abstractLoanTask) {
            is LoanTask -> abstractLoanTask.copy()
            is AggregatedLoanTask -> {
                // copy() alone would share the loanTasks list, so it is replaced and each child is
                // copied into it.
                val a = abstractLoanTask.copy(loanTasks = arrayListOf())
                for(l in abstractLoanTask.loanTasks) {
                    a.loanTasks.add(l.copy())
                }
                a
            }
            else -> null
        }
    }
}
