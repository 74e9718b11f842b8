/*
 * Immutable type-resolution options; each with-method returns a copy with one field replaced, so
 * instances can be shared without affecting each other.
 */
package typeattributes

import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.lazy.types.JavaTypeFlexibility
import kotlin.reflect.jvm.internal.impl.types.SimpleType
import kotlin.reflect.jvm.internal.impl.types.TypeUsage

data class JavaTypeAttributes(
    val howThisTypeIsUsed: TypeUsage,
    val flexibility: JavaTypeFlexibility = JavaTypeFlexibility.INFLEXIBLE,
    val isForAnnotationParameter: Boolean = false,
    val visitedTypeParameters: Set<TypeParameterDescriptor>? = null,
    val defaultType: SimpleType? = null
) {

    fun withDefaultType(defaultType: SimpleType?) = copy(defaultType = defaultType)
    fun withFlexibility(flexibility: JavaTypeFlexibility) = copy(flexibility = flexibility)
    /**
     * A null set becomes a one-element set; otherwise plus builds a new set, and adding an
     * existing parameter leaves its contents unchanged.
     */
    fun withTypeParameter(typeParameter: TypeParameterDescriptor) = copy(visitedTypeParameters = visitedTypeParameters?.plus(typeParameter) ?: setOf(typeParameter))
}
