package authmodel

/** One way a two-factor code can be sent: the label shown and the value sent as auth_method. */
data class AuthMethod(val displayName: String, val value: String)

/** The two-factor methods offered to the user, in the order they are shown. */
data class AuthMethods(val methods: List<AuthMethod>) {
    operator fun get(index: Int): AuthMethod? = methods.getOrNull(index)
}

/** Answer to a two-factor code: the token, and whether another factor (the phone) is still required. */
data class AuthToken(val token: String?, val isTwoFactorRequired: Boolean, val phone: String?)
