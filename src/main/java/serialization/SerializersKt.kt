package serialization

import u3b1.u5ef_2
import u3b1.u781_2
import unsigned.serializers.u528_2
import unsigned.serializers.u52a_2

public fun<T> serializerForName(api: u528_2<T>, decoder: u5ef_2, name: String): DeserializationStrategy<T>{
    // Falls back to u52a_2.Ϳ only when api.ԩ returns null.
    return api.ԩ(decoder, name) ?: u52a_2.Ϳ(name, api.ԫ())
}

public fun<T:Any> serializerForValue(api: u528_2<T>,encoder: u781_2, value: T):SerializationStrategy<T>{
    // When api.Ԫ returns null, lookup uses the value's runtime class.
    return api.Ԫ(encoder, value) ?: u52a_2.Ԩ(value::class, api.ԫ())
}
