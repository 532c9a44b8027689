/*
 * A single shared object holding nine lazily created LifeCallback holders, each typed to the value
 * it carries: boolean-and-string pairs, string pairs, plain strings and floats. Callers reach each
 * holder by property name.
 */
package app.startup2

import life.BasicLifeCallback
import life.LifeCallback

object AuthInfoCache {

    /**
     * Each holder is built on first read through the default synchronized lazy, so every caller
     * shares one instance per property.
     */
    val boolStringState: LifeCallback<Pair<Boolean, String>> by lazy {
        BasicLifeCallback<Pair<Boolean, String>>()
    }

    val ageScaleState: LifeCallback<Float> by lazy {
        BasicLifeCallback<Float>()
    }

    val textScaleState: LifeCallback<Float> by lazy {
        BasicLifeCallback<Float>()
    }

    val selectedBoolStringState: LifeCallback<Pair<Boolean, String>> by lazy {
        BasicLifeCallback<Pair<Boolean, String>>()
    }

    val stringPairState: LifeCallback<Pair<String, String>> by lazy {
        BasicLifeCallback<Pair<String, String>>()
    }

    val secondStringPairState: LifeCallback<Pair<String, String>> by lazy {
        BasicLifeCallback<Pair<String, String>>()
    }

    val stringState: LifeCallback<String> by lazy {
        BasicLifeCallback<String>()
    }

    val gapState: LifeCallback<Float> by lazy {
        BasicLifeCallback<Float>()
    }

    val thirdBoolStringState: LifeCallback<Pair<Boolean, String>> by lazy {
        BasicLifeCallback<Pair<Boolean, String>>()
    }

}
