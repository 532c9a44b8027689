/*
 * Static entry points that hand each call unchanged to FlowProviders, StateFlows or
 * SharingPolicies, so callers reach flow sources, state flow builders and sharing policies through
 * one class.
 */
package app.flow;

import app.state.StateFlow;
import kotlin.jvm.functions.Function0;

public final class FlowsKt {
    public static final StateFlow<MyPlayedGameDao> playedGames() {
        return FlowProviders.playedGames();
    }

    public static final <T> Flow<T> flowOf(Function0<? extends T> producer) {
        return FlowProviders.flowOf(producer);
    }

    public static final <T> MutableStateFlow<T> stateFlowOf(T value, SharingPolicy<T> sharingPolicy) {
        return StateFlows.stateFlowOf(value, sharingPolicy);
    }

    /**
     * Kotlin default-argument bridge in which mask and marker pass through untouched, so
     * StateFlows decides which arguments take their defaults.
     */
    public static MutableStateFlow stateFlowOf$default(Object value, SharingPolicy sharingPolicy, int mask, Object marker) {
        return StateFlows.stateFlowOf$default(value, sharingPolicy, mask, marker);
    }

    public static final <T> SharingPolicy<T> eagerly() {
        return SharingPolicies.eagerly();
    }

    public static final <T> SharingPolicy<T> lazily() {
        return SharingPolicies.lazily();
    }

    public static final <T> SharingPolicy<T> whileSubscribed() {
        return SharingPolicies.whileSubscribed();
    }
}
