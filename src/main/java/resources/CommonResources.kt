package resources

import app.strings.CustomStrings

/** The strings the server customises, imported under this name by the folder chooser. */
typealias CommonResources = CustomStrings
