// Part of the backend stand-in (see Backend.kt): the in-memory data the stand-in answers from.
// A run seeds it from a JSON file of named collections ({"users": [{...}], ...}); handlers read
// and change it, so a mutation is seen by later queries of the same run.
package backend

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject
import java.io.File
import java.util.UUID

class Store(seed: JsonObject) {
    private val collections: MutableMap<String, MutableList<JsonObject>> =
        seed.mapValues { (_, v) -> (v as JsonArray).map { it.jsonObject }.toMutableList() }.toMutableMap()

    @Synchronized
    fun all(collection: String): List<JsonObject> = collections[collection].orEmpty().toList()

    @Synchronized
    fun find(collection: String, predicate: (JsonObject) -> Boolean): JsonObject? =
        collections[collection].orEmpty().firstOrNull(predicate)

    fun findBy(collection: String, field: String, value: String): JsonObject? =
        find(collection) { it.str(field).equals(value, ignoreCase = field == "email") }

    /** Adds [item]; gives it a "guid" when it has none. Returns the stored item. */
    @Synchronized
    fun insert(collection: String, item: JsonObject): JsonObject {
        val stored = if (item.containsKey("guid")) item else JsonObject(item + ("guid" to JsonPrimitive(UUID.randomUUID().toString())))
        collections.getOrPut(collection) { mutableListOf() } += stored
        return stored
    }

    /** Replaces the fields given in [changes] on every item matching [predicate]; returns the changed items. */
    @Synchronized
    fun update(collection: String, changes: Map<String, JsonElement>, predicate: (JsonObject) -> Boolean): List<JsonObject> {
        val list = collections[collection] ?: return emptyList()
        val changed = mutableListOf<JsonObject>()
        list.replaceAll { if (predicate(it)) JsonObject(it + changes).also(changed::add) else it }
        return changed
    }

    @Synchronized
    fun delete(collection: String, predicate: (JsonObject) -> Boolean): Int {
        val list = collections[collection] ?: return 0
        val before = list.size
        list.removeAll(predicate)
        return before - list.size
    }

    companion object {
        fun load(file: File) = Store(Json.parseToJsonElement(file.readText()).jsonObject)
    }
}

/** The string value of [field], or "" when it is absent or not a primitive. */
fun JsonObject.str(field: String): String = (this[field] as? JsonPrimitive)?.content ?: ""

fun JsonObject.bool(field: String): Boolean = (this[field] as? JsonPrimitive)?.content == "true"
