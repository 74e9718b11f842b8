/*
 * Holds the application object given at construction and hands it back unchanged whenever it is
 * asked for.
 */
package app.di

import com.ralmetia.GlobalApplication

open class ApplicationProvider(open val application: GlobalApplication) {
  open fun getGlobalApplication(): GlobalApplication {
    return application
  }
}
