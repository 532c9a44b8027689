package app.data.repository

import com.talrotix.gpark.data.model.post.CommunityFeedWrapper

// Resolves to the wrapper's own validate property.
suspend fun CommunityFeedWrapper.validate(): CommunityFeedWrapper = getValidate()
