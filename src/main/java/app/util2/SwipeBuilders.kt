/*
 * Sets up swipe handling for Epoxy RecyclerView items through a chain of builders ending in
 * buildHelper. Each stage only carries the earlier arguments forward, so the chain runs
 * forController, forRecyclerView, then a flags call, forModel and buildHelper. buildHelper wraps
 * those values in an EpoxyModelTouchCallback and attaches an ItemTouchHelper to the RecyclerView.
 * It detaches the helper when the given lifecycle is destroyed. Events go to a SwipeCallbacks
 * subclass, whose hooks default to doing nothing and allowing every swipe.
 */
package app.util2

import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyModelTouchCallback
import com.airbnb.epoxy.EpoxyViewHolder

object SwipeBuilders {

    fun forController(controller: EpoxyController): ControllerSwipeBuilder {
        return ControllerSwipeBuilder(controller)
    }

    class ControllerSwipeBuilder(
        val controller: EpoxyController,
    ) {
        fun forRecyclerView(view: RecyclerView): DirectionSwipeBuilder {
            return DirectionSwipeBuilder(controller, view)
        }
    }

    class DirectionSwipeBuilder(
        val controller: EpoxyController,
        val recyclerView: RecyclerView,
    ) {
        fun withDefaultFlags(): ModelSwipeBuilder {
            return withFlags(ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT)
        }

        /**
         * Drag flags are 0, so items can only be swiped, and only in the given directions.
         * withDefaultFlags allows left and right.
         */
        fun withFlags(flags: Int): ModelSwipeBuilder {
            return ModelSwipeBuilder(
                controller, recyclerView,
                ItemTouchHelper.Callback.makeMovementFlags(0, flags)
            )
        }
    }

    class ModelSwipeBuilder(
        val controller: EpoxyController,
        val recyclerView: RecyclerView,
        val flags: Int,
    ) {
        fun <U : EpoxyModel<*>> forModel(modelClass: Class<U>): HelperSwipeBuilder<U> {
            // A one-element list makes isTouchableModel use the superclass check against
            // modelClass.
            return HelperSwipeBuilder(controller, recyclerView, flags, modelClass, listOf(modelClass))
        }
    }

    class HelperSwipeBuilder<U : EpoxyModel<*>>(
        val controller: EpoxyController,
        val recyclerView: RecyclerView,
        val flags: Int,
        val modelClass: Class<U>,
        val modelClasses: List<Class<out EpoxyModel<*>>>,
    ) {
        fun buildHelper(lifecycle: LifecycleOwner, callbacks: SwipeCallbacks<U>): ItemTouchHelper {
            val callback = object : EpoxyModelTouchCallback<U>(controller, modelClass) {
                override fun onMove(
                    recyclerView: RecyclerView,
                    viewHolder: RecyclerView.ViewHolder,
                    target: RecyclerView.ViewHolder
                ): Boolean {
                    // With dragging turned off by the flags, this only reports a move onto the
                    // same item view.
                    return viewHolder.itemView == target.itemView
                }

                override fun getMovementFlagsForModel(model: U, position: Int): Int {
                    return flags
                }

                override fun onSwipeReleased(model: U, view: View) {
                    callbacks.onSwiped(model, view)
                }

                override fun isTouchableModel(model: EpoxyModel<*>): Boolean {
                    // With a single class, the superclass test decides. With several classes the
                    // match must be exact, so subclasses are rejected. canSwipe runs only after
                    // the class test passes, because && short-circuits.
                    return (if (modelClasses.size == 1) {
                        super.isTouchableModel(model)
                    } else {
                        modelClasses.contains(model::class.java)
                    }) && callbacks.canSwipe(model as U)
                }

                override fun onSelectedChanged(holder: EpoxyViewHolder?, position: Int) {
                    // A null holder, which ends the selection, still reaches super, so only a
                    // non-null holder that is already detached is skipped.
                    if (holder != null && holder.itemView.parent == null) {
                        // Skip when the view has already been removed from its parent
                        return
                    }
                    super.onSelectedChanged(holder, position)
                }

                // The end of an interaction reaches callbacks.onSelectedChanged, so reset work for
                // a view belongs there.
                override fun clearView(model: U, view: View) {
                    callbacks.onSelectedChanged(model, view)
                }

                // The start of a swipe reaches callbacks.onChildDraw together with the adapter
                // position.
                override fun onSwipeStarted(model: U, view: View, adapterPosition: Int) {
                    callbacks.onChildDraw(model, view, adapterPosition)
                }
            }
            val helper = ItemTouchHelper(callback)
            helper.attachToRecyclerView(recyclerView)
            // Once the owner is destroyed, the helper stops handling touches on this RecyclerView.
            lifecycle.lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) = helper.attachToRecyclerView(null)
            })
            return helper
        }
    }

    abstract class SwipeCallbacks<T : EpoxyModel<*>> {
        open fun onSwiped(model: T, view: View) {}

        open fun canSwipe(model: T) = true

        open fun onSelectedChanged(model: T, view: View) {}

        open fun onChildDraw(model: T, view: View, position: Int) {}
    }
}
