/*
 * Defines a fixed set of report type codes as companion instances behind a private constructor, so
 * no other instances can exist. fatal is true only for codes 4, 41, 42, 43 and 44.
 */
package app.crashreport2

/**
 * No equals override, so comparison is by reference, which holds because only the companion
 * instances exist.
 */
class CrashType private constructor(val code: Int) {
    // computed on access: the companion instances are not yet assigned while being constructed
    val fatal
        get() = this == KIND_4
            || this == KIND_41
            || this == KIND_42
            || this == KIND_43
            || this == KIND_44

    companion object {
        val KIND_0 = CrashType(0)
        val KIND_1 = CrashType(1)
        val KIND_2 = CrashType(2)
        val KIND_3 = CrashType(3)
        val KIND_4 = CrashType(4)
        val KIND_41 = CrashType(41)
        val KIND_42 = CrashType(42)
        val KIND_43 = CrashType(43)
        val KIND_44 = CrashType(44)
        val KIND_5 = CrashType(5)
        val KIND_6 = CrashType(6)
        val KIND_7 = CrashType(7)
        val KIND_9 = CrashType(9)
        val KIND_10 = CrashType(10)
        val KIND_8 = CrashType(8)
        val KIND_11 = CrashType(11)
        val KIND_12 = CrashType(12)
        val KIND_13 = CrashType(13)
        val KIND_14 = CrashType(14)
        val KIND_15 = CrashType(15)
        val KIND_16 = CrashType(16)

        val KIND_17 = CrashType(17)

        val KIND_20 = CrashType(20)
        val KIND_21 = CrashType(21)
    }
}
