/*
 * Carries temporary upload credentials plus bucket and endpoint details, and supplierType selects
 * which provider these values apply to.
 */
package upload.model

public data class UploadToken(
    public val accessKeyId:String,
    public val accessKeySecret:String,
    public val securityToken:String,
    public val url:String,
    public val expiration:Long,
    public val startTime:Long,
    public val bucket:String,
    public val key:String?,
    public val domain:String?,
    public val protocol:String,
    public val regionName:String?, //七牛不需要
    public val endPointDomain:String?,//腾讯专用
    public val supplierType:Int //1-2-3，阿里云，七牛云，腾讯云,
){
    /**
     * Supplier codes 1 to 3, which UploadResult.providerType is also compared against.
     */
    public companion object {
        const val SUPPLIER_TYPE_ALI = 1

        const val SUPPLIER_TYPE_QI_NIU = 2

        const val SUPPLIER_TYPE_QCLOUD = 3

    }
}
