/*
 * Value holder that carries a single integer, selectCount.
 */
package com.talrotix.gpark.data.model.plot

data class PlotGameExpand(val selectCount: Int)
