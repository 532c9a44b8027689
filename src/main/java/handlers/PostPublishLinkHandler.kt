package handlers

import android.net.Uri
import app.files2.FileUtils
import app.navigation.PostNavigator
import app.util2.GsonUtil
import com.talrotix.gpark.data.model.post.PostTag
import com.talrotix.gpark.data.model.post.PublishPostLinkBundle
import com.talrotix.gpark.function.analytics.resid.ResIdBean
import com.talrotix.gpark.function.deeplink.HandlerChain
import com.talrotix.gpark.function.deeplink.LinkHandler
import com.talrotix.gpark.function.deeplink.LinkRequest
import com.talrotix.gpark.function.deeplink.LinkResult
import com.talrotix.gpark.function.deeplink.MediaResourceConverter

/**
 * action=postPublish (DeepLinkRouter.openPostPublish): "data" is a PublishPostLinkBundle as JSON;
 * the publish screen opens after the post rules are agreed to.
 */
class PostPublishLinkHandler : LinkHandler {

    override fun handle(chain: HandlerChain, request: LinkRequest): LinkResult {
        val data = request.uri.getQueryParameter("data") ?: return LinkResult.Failed("no data")
        val bundle = runCatching { GsonUtil.getGson().fromJson(data, PublishPostLinkBundle::class.java) }.getOrNull()
            ?: return LinkResult.Failed("bad data")
        val fragment = request.fragment ?: return LinkResult.Failed("fragment is null")
        val context = fragment.context ?: return LinkResult.Failed("fragment is detached")
        PostNavigator.publishPostOrCheckRule(
            toastMessage = null,
            checkRule = true,
            fragment = fragment,
            content = bundle.content,
            // A file uri (the recording's) goes to the converter as its path, which LocalMedia reads.
            medias = MediaResourceConverter.toPostMediaResources(context, bundle.briefMediaList?.map { Uri.parse(it).takeIf(FileUtils::isFileUri)?.path ?: it }),
            relatedGames = bundle.completeCardList,
            tags = bundle.tagIdList?.mapNotNull { id -> id.toLongOrNull()?.let { PostTag(it, null) } },
            needCheck = false,
            fromGameId = bundle.fromGameId,
            extraData = ResIdBean.create().setSourceType(bundle.showCategoryId ?: -1),
            postType = bundle.templateId,
            postTypeValue = bundle.customCacheKey,
            hideInput = false,
            isPublished = bundle.clearTopBackFeed,
            navArgs = bundle.extra,
            designCard = null,
            postTypeExtra = bundle.fromPackageName,
            navOptions = null,
            publishAction = true,
        )
        return LinkResult.Success
    }
}
