/*
 * Abstract BindingModel subclass that passes its layout resource straight through and adds no
 * behavior.
 */
package app.epoxy

import android.view.View
import androidx.annotation.LayoutRes

abstract class BaseBindingModel<T, V : View>(@LayoutRes layout: Int) :
    BindingModel<T, V>(layout)
