package app.util2

import android.view.View
import androidx.lifecycle.u792_2
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.lifecycle2.ScrollUtils
import com.airbnb.epoxy.u52e_2
import com.airbnb.epoxy.u786_2
import com.airbnb.epoxy.u78b_2
import com.airbnb.epoxy.u78c_2
import com.airbnb.epoxy.u790_2

object SwipeBuilders {

    fun forController(controller: u786_2): ControllerSwipeBuilder {
        return ControllerSwipeBuilder(controller)
    }

    class ControllerSwipeBuilder(
        val controller: u786_2,
    ) {
        fun forRecyclerView(view: RecyclerView): DirectionSwipeBuilder {
            return DirectionSwipeBuilder(controller, view)
        }
    }

    class DirectionSwipeBuilder(
        val controller: u786_2,
        val recyclerView: RecyclerView,
    ) {
        fun withDefaultFlags(): ModelSwipeBuilder {
            return withFlags(ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT)
        }

        fun withFlags(flags: Int): ModelSwipeBuilder {
            return ModelSwipeBuilder(
                controller, recyclerView,
                ItemTouchHelper.Callback.makeMovementFlags(flags, 0)
            )
        }
    }

    class ModelSwipeBuilder(
        val controller: u786_2,
        val recyclerView: RecyclerView,
        val flags: Int,
    ) {
        fun <U : u78b_2<*>> forModel(c: Class<U>): HelperSwipeBuilder<U> {
            return HelperSwipeBuilder(controller, recyclerView, flags, c, listOf(c))
        }
    }

    class HelperSwipeBuilder<U : u78b_2<*>>(
        val controller: u786_2,
        val recyclerView: RecyclerView,
        val flags: Int,
        val modelClass: Class<U>,
        val modelClasses: List<Class<out u78b_2<*>>>,
    ) {
        fun buildHelper(lifecycle: u792_2, callbacks: SwipeCallbacks<U>): ItemTouchHelper {
            val callback = object : u78c_2<U>(controller, modelClass) {
                override fun onMove(
                    recyclerView: RecyclerView,
                    viewHolder: RecyclerView.ViewHolder,
                    target: RecyclerView.ViewHolder
                ): Boolean {
                    return viewHolder.itemView == target.itemView
                }

                override fun Ϳ(model: U, position: Int): Int {
                    return flags
                }

                override fun ށ(model: U, view: View) {
                    callbacks.onSwiped(model, view)
                }

                override fun ނ(model: u78b_2<*>): Boolean {
                    return (if (modelClasses.size == 1) {
                        super.ނ(model)
                    } else {
                        modelClasses.contains(model::class.java)
                    }) && callbacks.canSwipe(model as U)
                }

                override fun `֏`(holder: u790_2?, position: Int) {
                    if (holder != null && holder.itemView.parent == null) {
                        // Skip when the view has already been removed from its parent
                        return
                    }
                    super.`֏`(holder, position)
                }

                override fun ބ(model: U, view: View) {
                    callbacks.onSelectedChanged(model, view)
                }

                override fun ޅ(model: U, view: View, i: Int) {
                    callbacks.onChildDraw(model, view, i)
                }
            }
            val helper = ItemTouchHelper(callback)
            ScrollUtils.attachWithLifecycle(helper, lifecycle, recyclerView)
            return helper
        }
    }

    abstract class SwipeCallbacks<T : u78b_2<*>> : u52e_2 {
        open fun onSwiped(model: T, view: View) {}

        open fun canSwipe(model: T) = true

        open fun onSelectedChanged(model: T, view: View) {}

        open fun onChildDraw(model: T, view: View, i: Int) {}
    }
}
