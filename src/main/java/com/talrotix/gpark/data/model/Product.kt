package com.talrotix.gpark.data.model

data class Product(
    val productId: String,   // Unique identifier for the product
    val title: String,       // Title of the product
    val price: String,       // Price of the product
    val priceCurrencyCode: String, //Currency Code
    val realPrice: Long,
    val subscriptionOfferDetails:SubscriptionOfferDetails? = null
){
    /**
     * Status constants mix Int codes and String codes, so compare each only against a value of the
     * same type.
     */
    companion object{
        var INAPP: String = "inapp"
        var SUBS: String = "subs"
        val SUCCESS = 200
        val ITEM_ALREADY_OWNED= 7
        val SDK_NOT_INIT = "SDK_NOT_INIT"
        val VERSION_UNSUPPORT = "VERSION_UNSUPPORT" // 版本不支持
        val FAIL_LACH_CODE = 0  //兜底

        val FAILD = 404
    }
}
