package feedback

/** The text a survey shows after it is answered (WootricPrompter sets it). */
class ThankYouMessage {
    var text: String? = null
        private set

    fun setText(value: String?) {
        text = value
    }
}
