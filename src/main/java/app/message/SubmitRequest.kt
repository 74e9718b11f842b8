package app.message

import i6.e0_2
import i6.e_2

/**
 * Same shape as ExecuteRequest; only the class tells the two actions apart.
 */
class SubmitRequest<D : e0_2.a_2>(val request: e_2<D>) : Action
