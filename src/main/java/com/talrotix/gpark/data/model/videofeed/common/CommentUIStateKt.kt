package com.talrotix.gpark.data.model.videofeed.common
