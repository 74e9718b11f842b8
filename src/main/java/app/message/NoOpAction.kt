package app.message

/**
 * Represents no operation to be performed.
 */
object NoOpAction : Action
