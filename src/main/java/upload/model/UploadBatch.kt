/*
 * Groups request strings under one business code for a single upload batch.
 */
package upload.model

public class UploadBatch(
    public val bizCode:String,
    public val requests:List<String>
)
