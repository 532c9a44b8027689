package cos

import app.data.base.Resource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import mgs.interactor.UploadFileInteractor
import java.io.File

/** Uploads files one by one under a bucket tag; each result pairs the local path with the uploaded link. */
class CosUploader(private val uploadFileInteractor: UploadFileInteractor) {

    fun upload(tag: String, files: List<File>): Flow<Resource<Pair<String, String>>> =
        uploadFileInteractor.uploadListOneByOne(tag, files).map { result ->
            val data = result.data
            if (result.isSuccess() && data != null) {
                Resource.Success(data.filePath to data.url)
            } else {
                Resource.Failure(result.code, result.message ?: "", result.throwable as? Exception)
            }
        }
}
