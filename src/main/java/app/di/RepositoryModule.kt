/*
 * Creates a new ProfileRepository on each call from seven dependencies that are passed straight
 * through, with no logic of its own. The arguments are passed by position, so their order must
 * match the constructor's parameter order.
 */
package app.di

import app.api.ApiServices
import app.contact.ProfileRepository
import app.contacts2.ProfileCache
import app.loan2.PicassoUtils
import app.prefs.AppPrefs
import app.session.PermissionChecker
import app.session.SessionStorage
import com.ralmetia.GlobalApplication

open class RepositoryModule {
  open fun provideRepository(
    application: GlobalApplication,
    prefs: AppPrefs,
    sessionStorage: SessionStorage,
    picassoUtils: PicassoUtils,
    serviceProvider: ApiServices,
    profileCache: ProfileCache,
    userPermissions: PermissionChecker
  ): ProfileRepository {
    return ProfileRepository(
      application,
      prefs,
      sessionStorage,
      picassoUtils,
      serviceProvider,
      profileCache,
      userPermissions
    )
  }
}
