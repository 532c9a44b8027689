package com.talrotix.gpark.data.model.share
