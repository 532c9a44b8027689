package app.plot

/** An entry of the plot (story template) lists; its view type picks the layout it shows in. */
interface PlotItem {
    fun viewType(): Int
}
