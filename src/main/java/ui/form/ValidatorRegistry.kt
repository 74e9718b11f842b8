/*
 * Keeps form validators keyed by integer id in insertion order. Adding an existing id replaces its
 * validator.
 */
package ui.form

import logging.Logger

class ValidatorRegistry {
    private val validators = LinkedHashMap<Int, () -> Boolean>()

    fun removeValidator(id: Int) {
        validators.remove(id)
        Logger.log("REMOVED $id")
    }

    fun addValidator(id: Int, validator: (() -> Boolean)) {
        validators[id] = validator
        Logger.log("ADDED $id")
    }

    fun runValidator(position: Int): Boolean {
        // An id with no validator counts as failed.
        return validators[position]?.invoke() ?: false
    }

    val isEmpty get() = validators.isEmpty()
}
