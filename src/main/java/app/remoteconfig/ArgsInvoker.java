/*
 * Captures eight values and, when invoked with a binder, forwards them with that binder to
 * EventDataQueries.bindEventData, returning whatever that call returns.
 */
package app.remoteconfig;

import app.db.Binder2;

import kotlin.jvm.functions.Function1;

public final class ArgsInvoker implements Function1 {
    public final long firstLong;
    public final String firstString;
    public final long secondLong;
    public final long thirdLong;
    public final long fourthLong;
    public final String secondString;
    public final long fifthLong;
    public final String thirdString;

    public ArgsInvoker(long firstLong, String firstString, long secondLong, long thirdLong, long fourthLong, String secondString, long fifthLong, String thirdString) {
        this.firstLong = firstLong;
        this.firstString = firstString;
        this.secondLong = secondLong;
        this.thirdLong = thirdLong;
        this.fourthLong = fourthLong;
        this.secondString = secondString;
        this.fifthLong = fifthLong;
        this.thirdString = thirdString;
    }

    @Override
    public final Object invoke(Object binder) {
        // The argument must be a Binder2 or the cast throws ClassCastException; the field order
        // here must match the parameter order of bindEventData, since adjacent longs and adjacent
        // strings cannot be told apart by type.
        return EventDataQueries.bindEventData(this.firstLong, this.firstString, this.secondLong, this.thirdLong, this.fourthLong, this.secondString, this.fifthLong, this.thirdString, ((Binder2) binder));
    }
}
