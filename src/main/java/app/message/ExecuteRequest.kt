package app.message

import i6.e0_2
import i6.e_2

/**
 * Carries the request as is so it can travel as an Action.
 */
class ExecuteRequest<D : e0_2.a_2>(val request: e_2<D>) : Action
