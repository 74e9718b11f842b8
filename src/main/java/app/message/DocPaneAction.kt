package app.message

/**
 * Common type of the actions and events that are passed as messages.
 */
interface DocPaneAction
