package app.viewmodel

import androidx.lifecycle.MutableLiveData
import com.talrotix.gpark.data.model.Product

/** Product lists a web page asked for; the JS bridge pushes each update to the page. */
class JsViewModel {
    val productListFlow = MutableLiveData<List<Product>>()
    val subscribeProductListFlow = MutableLiveData<List<Product>>()
}
