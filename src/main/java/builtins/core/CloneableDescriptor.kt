/*
 * Describes a class whose member list, from i, holds one function named clone, built with g0_2.m1
 * and set up through S0.
 */
package builtins.core

import bk.g0_2

import nl.n_2

import yj.d0_2
import yj.t_2
import yj.y_2
import yj.z0_2

internal class CloneableDescriptor(
    storageManager: n_2,
    containingClass: yj.e_2
) : hl.e_2(storageManager, containingClass) {

    /**
     * Each call builds a new descriptor, passing three empty lists plus d0_2.OPEN and t_2.c.
     */
    override fun i(): List<y_2> {
        val constructor = g0_2.m1(
            l(), zj.g_2.l1.b(), CLONE_NAME, yj.b_2.a_2.DECLARATION, z0_2.a
        )
        constructor.S0(
            null, l().K0(),
            emptyList(), emptyList(), emptyList(),
            el.a_2.f(l()).i(),
            d0_2.OPEN,
            t_2.c
        )
        return listOf(constructor)
    }

    companion object {
        val CLONE_NAME = xk.f_2.g("clone")
    }
}
