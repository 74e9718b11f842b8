/*
 * Holds a single, eagerly created FallbackBuiltIns that calls f(true) at construction and answers
 * M with c_2.a_2.a.
 */
package builtins.core

import ak.c_2

import nl.f_2

import vj.h_2

internal class FallbackBuiltIns private constructor() : h_2(f_2("FallbackBuiltIns")) {

    init {
        f(true)
    }

    override fun M(): c_2.a_2 = c_2.a_2.a

    companion object {
        private val instance: h_2 = FallbackBuiltIns()

        fun getInstance(): h_2 = instance
    }
}
