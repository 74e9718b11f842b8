/*
 * A plain data holder for a grouped task list: two section titles, the incomplete and complete
 * task lists, and three nullable fragment views on each task.
 */
package loan.graphql

data class TasklistGroupFragment(
    val __typename: String,
    val incompleteTasksTitle: String,
    val completeTasksTitle: String,
    val incompleteTasks: List<IncompleteTask>,
    val completeTasks: List<CompleteTask>,
) {
    /**
     * Holds no parsing logic, and its three fragment fields are independent nullable values.
     */
    data class IncompleteTask(
        val __typename: String,
        val taskCardFragment: TaskCardFragment?,
        val zeroStateCardFragment: ZeroStateCardFragment?,
        val spacerFragment: SpacerFragment?,
    )

    data class CompleteTask(
        val typename: String,
        val taskCardFragment: TaskCardFragment?,
        val zeroStateCardFragment: ZeroStateCardFragment?,
        val spacerFragment: SpacerFragment?,
    )
}
