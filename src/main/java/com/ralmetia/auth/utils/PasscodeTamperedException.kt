package com.ralmetia.auth.utils

/**
 * Thrown when the stored passcode was removed or tampered with
 */
class PasscodeTamperedException : SecurityException {
    /**
     * This is a SecurityException, so a catch for that type also catches it.
     */
    constructor() : super("Passcode was removed from phone or tampered with")
    /**
     * Uses the same message and keeps the original failure as the cause.
     */
    constructor(t: Throwable) : super("Passcode was removed from phone or tampered with", t)
}
