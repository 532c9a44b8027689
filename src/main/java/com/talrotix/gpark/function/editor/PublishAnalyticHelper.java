package com.talrotix.gpark.function.editor;

import androidx.lifecycle.LifecycleObserver;

/**
 * Publish相关的一些埋点统计
 */
public final class PublishAnalyticHelper implements LifecycleObserver {
}
