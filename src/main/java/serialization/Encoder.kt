package serialization

import u22f.u52a_2

/**
 * Every encoder, ValueEncoder included, must supply serializersModule.
 */
public interface Encoder {
    public val serializersModule: u52a_2
}
