/*
 * create ignores its holder and always returns MeasurementOptions.defaults().
 */
package app.provider

import measurement.MeasurementOptions

fun create(holder: BizHolder): MeasurementOptions {
    return MeasurementOptions.defaults()
}
