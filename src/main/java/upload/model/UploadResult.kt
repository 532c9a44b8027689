/*
 * Reports one uploaded file's URL, its task and its progress as a current and total count.
 */
package upload.model

public data class UploadResult(
    public val filePath:String,
    public val url:String,
    public val taskId:String,
    public val curCount:Int,
    public val totalCount:Int,
    public val providerType:Int, //1:阿里云, 2:七牛云, 3.腾讯云
    public val isCancelled:Boolean = false,
    ){
    /**
     * Appends a provider-specific query to url, chosen by matching providerType against
     * UploadToken's supplier codes. Any unknown type returns the bare url.
     */
    inline val videoFirstFrame
        get() = url + when (providerType) {
            UploadToken.SUPPLIER_TYPE_ALI -> "?x-oss-process=video/snapshot,t_1000,m_fast,f_png,ar_auto"
            UploadToken.SUPPLIER_TYPE_QI_NIU -> "?vframe/jpg/offset/0"
            UploadToken.SUPPLIER_TYPE_QCLOUD -> "?ci-process=snapshot&time=0.01"
            else -> ""
        }
}
