package app.message

/**
 * Represents an action.
 */
interface Action : DocPaneAction
