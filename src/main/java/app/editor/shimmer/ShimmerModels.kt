/*
 * Extension functions on an Epoxy ModelCollector, each of which builds one shimmer model, gives it
 * an id and adds it. Where a modelId parameter exists and is non-null, it becomes the id;
 * otherwise the id is a fixed prefix joined to the model's own string form.
 */
package app.editor.shimmer

import com.airbnb.epoxy.ModelCollector

fun ModelCollector.addShimmerRow(
    startSpacing: Int,
    endSpacing: Int,
    width: Int,
    modelId: String? = null
) {
    add(
        ShimmerRowModel(
            startSpacing = startSpacing,
            endSpacing = endSpacing,
            width = width
        ).apply {
            id(modelId ?: "shimmerIem-$this")
        }
    )
}

fun ModelCollector.addShimmerCard(modelId: String? = null) {
    add(
        ShimmerCardModel(

        ).apply {
            id(modelId ?: "shimmerIemCard-$this")
        }
    )
}

/**
 * This function takes no modelId, so the id is always the prefix plus the model's string form.
 */
fun ModelCollector.addShimmerIntroLine1(startMargin: Int) {
    val idPrefix = "shimmerIntroLine1"
    add(
        ShimmerIntroLine1Model(startMargin).apply {
            id("$idPrefix-$this")
        }
    )
}

fun ModelCollector.addShimmerIntroLine2Block(modelId: String? = null) {
    val idPrefix = "shimmerIntroLine2Block"

    add(
        ShimmerIntroLine2BlockModel().apply {
            id(modelId ?: "$idPrefix-$this")
        }
    )


}

fun ModelCollector.addShimmerIntroLine3(startMargin: Int) {
    val idPrefix = "shimmerIntroLine3"
    add(
        ShimmerIntroLine3Model(startMargin).apply {
            id("$idPrefix-$this")
        }
    )
}
