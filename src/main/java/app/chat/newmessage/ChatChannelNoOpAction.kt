package app.chat.newmessage

// Shared action that does nothing, handed to the message composer.
internal object ChatChannelNoOpAction : () -> Unit {
    /**
     * One shared instance, so the composer receives the same action every recomposition.
     */
    override fun invoke() {
    }
}
