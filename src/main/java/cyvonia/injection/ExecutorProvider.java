/*
 * Provider whose get() creates a new single-thread scheduled executor on every call;
 * ExecutorHolder wraps it with Memoizer.memoize.
 */
package cyvonia.injection;

import com.belrorix.cyvonia.metrics.models.KitType;

import java.util.concurrent.Executors;

import data.KitTypeHolder;
import injection.Provider;
import internal.Checks;

public final class ExecutorProvider implements Provider {
    @Override
    public final Object get() {
        KitType kitType = KitTypeHolder.kitType;
        return Checks.checkNotNull(Executors.newSingleThreadScheduledExecutor());
    }
}
