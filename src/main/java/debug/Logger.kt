package debug

/** The scanner's log handle: `Logger.logger` is the app's log ([logging.Logger]). */
object Logger {
    val logger: logging.Logger
        get() = logging.Logger
}
