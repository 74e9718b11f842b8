/*
 * Holds up to three custom form requests by default, each under an id the caller gives.
 */
package app.cache

import app.customform.CustomFormRequest

class ProfileCache(size: Int = 3) : AbstractCache<CustomFormRequest>(size)
