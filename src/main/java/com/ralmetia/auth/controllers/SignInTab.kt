package com.ralmetia.auth.controllers

import app.session.EnvironmentManager
import app.strings.CustomStrings

/**
 * The sign-in tab of TabbedRalmeTiaMain: asks for the email of an existing account and sends it
 * as the current sign-in attempt's primary action. It shows the attempt while the server is at
 * its first steps ("init", "auth_sign_in"); for any later step (the password, two-factor, ...)
 * the flow goes on in AuthenticationMainActivity. It is RegisterTab, its sibling tab, with these
 * states; SignInTabInjector fills its fields.
 */
class SignInTab : RegisterTab() {
    companion object { fun newInstance(): SignInTab = SignInTab() }
    lateinit var authRouter: CustomStrings
    lateinit var envCache: EnvironmentManager

    override val keptStates: Set<String> = setOf("init", "auth_sign_in")
    override val prefillState: String = "auth_sign_in"
}
