package com.talrotix.gpark.function.editor;

import androidx.lifecycle.u793_2;

/**
 * Publish相关的一些埋点统计
 */
public final class PublishAnalyticHelper implements u793_2 {
}
