package serialization

import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.AbstractPolymorphicSerializer
import kotlinx.serialization.internal.throwSubtypeNotRegistered

public fun<T> serializerForName(api: AbstractPolymorphicSerializer<T>, decoder: CompositeDecoder, name: String): DeserializationStrategy<T>{
    // Falls back to throwSubtypeNotRegistered only when api.findPolymorphicSerializerOrNull returns null.
    return api.findPolymorphicSerializerOrNull(decoder, name) ?: throwSubtypeNotRegistered(name, api.baseClass)
}

public fun<T:Any> serializerForValue(api: AbstractPolymorphicSerializer<T>,encoder: Encoder, value: T):SerializationStrategy<T>{
    // When api.findPolymorphicSerializerOrNull returns null, lookup uses the value's runtime class.
    return api.findPolymorphicSerializerOrNull(encoder, value) ?: throwSubtypeNotRegistered(value::class, api.baseClass)
}
