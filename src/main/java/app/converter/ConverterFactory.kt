/*
 * Chooses a Retrofit converter for each body type. A raw ResponseBody is declined, Map and String
 * types take fixed shared converters, and every other type goes to declaredConverter. That search
 * climbs from the body's class through each enclosing class, checks the class and its Companion
 * for a Converter field whose generic arguments name the body type, and returns the first match's
 * value. A null result tells Retrofit to ask its next factory.
 */
package app.converter

import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Modifier
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.WildcardType

/**
 * The Retrofit converter for the REST services: each body type declares its own converters in its
 * companion (`responseParser { ... }` for a response, `jsonRequestConverter` / `jsonMapRequestConverter`
 * for a request body); this factory finds the one whose declared type matches. Maps and strings use
 * [RequestBodies]' shared converters.
 */
class ConverterFactory : Converter.Factory() {

    override fun responseBodyConverter(
        type: Type, annotations: Array<out Annotation>, retrofit: Retrofit
    ): Converter<ResponseBody, *>? {
        // Declining lets Retrofit's built-in handling return the raw body unconverted.
        if (type == ResponseBody::class.java) return null
        // Only the raw class is compared, so every Map<K, V> shares one parser, while a HashMap
        // return type falls through to the declared search.
        if (rawType(type) == Map::class.java) return RequestBodies.mapResponseParser
        @Suppress("UNCHECKED_CAST")
        return declaredConverter(type, ResponseBody::class.java, first = true) as Converter<ResponseBody, *>?
    }

    override fun requestBodyConverter(
        type: Type, parameterAnnotations: Array<out Annotation>, methodAnnotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<*, RequestBody>? {
        if (type == String::class.java) return RequestBodies.stringBodyConverter
        // Unlike the response side, any Map implementation qualifies here.
        if (Map::class.java.isAssignableFrom(rawType(type))) return RequestBodies.mapBodyConverter
        @Suppress("UNCHECKED_CAST")
        return declaredConverter(type, RequestBody::class.java, first = false) as Converter<*, RequestBody>?
    }

    /**
     * Drops type arguments: List<Loan> gives List, and wildcards, type variables and arrays give
     * Any.
     */
    private fun rawType(type: Type): Class<*> = when (type) {
        is Class<*> -> type
        is ParameterizedType -> rawType(type.rawType)
        else -> Any::class.java
    }

    /** A static Converter field of [type]'s class (or of a class nesting it) typed Converter<body, type> or Converter<type, body>. */
    private fun declaredConverter(type: Type, body: Class<*>, first: Boolean): Converter<*, *>? {
        val target = rawType(type)
        var owner: Class<*>? = target
        while (owner != null) {
            for (holder in listOfNotNull(owner, companionOf(owner))) {
                for (field in holder.declaredFields) {
                    if (!Converter::class.java.isAssignableFrom(field.type)) continue
                    val generic = field.genericType as? ParameterizedType ?: continue
                    val (from, to) = generic.actualTypeArguments.let { it[0] to it[1] }
                    // Example: a Loan response needs Converter<ResponseBody, Loan>, while a Loan
                    // request takes Converter<Loan, RequestBody> or Converter<*, RequestBody>,
                    // whose star is a WildcardType.
                    val matches = if (first) from == body && rawType(to) == target else to == body && (from is WildcardType || rawType(from) == target)
                    if (!matches) continue
                    field.isAccessible = true
                    // Instance fields are read from the owner's Companion singleton; when there is
                    // none, the field is skipped.
                    val instance = if (Modifier.isStatic(field.modifiers)) null else companionInstance(owner) ?: continue
                    return field.get(instance) as Converter<*, *>?
                }
            }
            // From Outer.Inner the search moves to Outer, so a converter on the outer class serves
            // its nested types.
            owner = owner.enclosingClass
        }
        return null
    }

    private fun companionOf(owner: Class<*>): Class<*>? = owner.declaredClasses.firstOrNull { it.simpleName == "Companion" }

    private fun companionInstance(owner: Class<*>): Any? = try {
        owner.getDeclaredField("Companion").also { it.isAccessible = true }.get(null)
    } catch (e: NoSuchFieldException) {
        null
    }
}
