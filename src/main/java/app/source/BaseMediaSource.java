/*
 * Tracks which listeners use a media source and drives the prepare, enable, disable and release
 * lifecycle for subclasses. The first prepareSource binds the source to the calling looper and
 * calls prepareSourceInternal. Later listeners join and get the current timeline at once if one
 * exists. onEnabled and onDisabled fire when the enabled set turns non-empty or empty. Releasing
 * the last listener resets all state and calls releaseSourceInternal.
 */
package app.source;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

import com.google.android.exoplayer2.drm.DrmSessionEventListener;

import com.google.android.exoplayer2.analytics.PlayerId;

import com.google.android.exoplayer2.Timeline;

import com.google.android.exoplayer2.upstream.TransferListener;

import util.Checks;

public abstract class BaseMediaSource implements CacheFactory {
    public Timeline timeline;
    public final ArrayList<SourceListener> callers = new ArrayList<>(1);
    /**
     * Subset of callers that are enabled; its emptiness decides isEnabled and the
     * onEnabled/onDisabled calls.
     */
    public final HashSet<SourceListener> enabledCallers = new HashSet<>(1);
    public final DrmSessionEventListener.EventDispatcher drmEventDispatcher = new DrmSessionEventListener.EventDispatcher();
    public PlayerId playerId;
    public final CommentRepository.EventDispatcher eventDispatcher  = new CommentRepository.EventDispatcher();
    /**
     * Set by the first prepare and cleared by the last release; later prepares must come from this
     * same looper.
     */
    public Looper looper;

    public abstract void prepareSourceInternal(TransferListener mediaTransferListener);
    public abstract void releaseSourceInternal();

    @Override
    public final void prepareSource(SourceListener listener, TransferListener mediaTransferListener, PlayerId playerId) {
        Looper myLooper = Looper.myLooper();
        // Fails when a later listener prepares from a different looper than the first one.
        Checks.checkArgument(this.looper == null || this.looper == myLooper);
        this.playerId = playerId;
        Timeline timeline = this.timeline;
        this.callers.add(listener);
        if (this.looper == null) {
            this.looper = myLooper;
            // The first listener is enabled directly, without onEnabled being called, before the
            // subclass prepares.
            this.enabledCallers.add(listener);
            prepareSourceInternal(mediaTransferListener);
        } else if (timeline != null) {
            enableSource(listener);
            listener.onSourceInfoRefreshed(this, timeline);
        }
    }

    @Override
    public Timeline getInitialTimeline() {
        return ServerUrls.getInitialTimeline(this);
    }

    @Override
    public boolean isSingleWindow() {
        return ServerUrls.isSingleWindow(this);
    }

    @Override
    public final void enableSource(SourceListener listener) {
        Checks.checkNotNull(this.looper);
        // onEnabled runs only when the set was empty before this add.
        boolean isEnabledCallersEmpty = this.enabledCallers.isEmpty();
        this.enabledCallers.add(listener);
        if (isEnabledCallersEmpty) {
            onEnabled();
        }
    }

    public void onEnabled() {
    }

    @Override
    public final void disableSource(SourceListener listener2) {
        boolean isNotEmptyBeforeRemove = !this.enabledCallers.isEmpty();
        this.enabledCallers.remove(listener2);
        // onDisabled runs only when this removal empties the set, so removing from an already
        // empty set does nothing.
        if (isNotEmptyBeforeRemove && this.enabledCallers.isEmpty()) {
            onDisabled();
        }
    }

    public void onDisabled() {
    }

    @Override
    public final void releaseSource(SourceListener listener) {
        this.callers.remove(listener);
        // State is cleared before releaseSourceInternal, so a later prepareSource starts fresh on
        // any looper; if other callers remain, the listener is only disabled.
        if (this.callers.isEmpty()) {
            this.looper = null;
            this.timeline = null;
            this.playerId = null;
            this.enabledCallers.clear();
            releaseSourceInternal();
            return;
        }
        disableSource(listener);
    }

    @Override
    public final void addEventListener(Handler handler2, CommentRepository eventListener) {
        Checks.checkNotNull(handler2);
        Checks.checkNotNull(eventListener);
        this.eventDispatcher.addEventListener(handler2, eventListener);
    }

    @Override
    public final void removeEventListener(CommentRepository eventListener) {
        this.eventDispatcher.removeEventListener(eventListener);
    }

    @Override
    public final void addDrmEventListener(Handler handler2, DrmSessionEventListener drmListener) {
        Checks.checkNotNull(handler2);
        Checks.checkNotNull(drmListener);
        this.drmEventDispatcher.addEventListener(handler2, drmListener);
    }

    @Override
    public final void removeDrmEventListener(DrmSessionEventListener drmListener) {
        this.drmEventDispatcher.removeEventListener(drmListener);
    }

    public final CommentRepository.EventDispatcher createEventDispatcher(MediaPeriodId mediaPeriodId) {
        return this.eventDispatcher.withParameters(0, mediaPeriodId, 0);
    }

    public final CommentRepository.EventDispatcher createEventDispatcher(int windowIndex, MediaPeriodId mediaPeriodId, long mediaTimeOffsetMs) {
        return this.eventDispatcher.withParameters(windowIndex, mediaPeriodId, mediaTimeOffsetMs);
    }

    public final DrmSessionEventListener.EventDispatcher createDrmEventDispatcher(MediaPeriodId mediaPeriodId) {
        return this.drmEventDispatcher.withParameters(0, mediaPeriodId);
    }

    public final DrmSessionEventListener.EventDispatcher createDrmEventDispatcher(int windowIndex, MediaPeriodId mediaPeriodId) {
        return this.drmEventDispatcher.withParameters(windowIndex, mediaPeriodId);
    }

    public final CommentRepository.EventDispatcher createEventDispatcher(MediaPeriodId mediaPeriodId, long mediaTimeOffsetMs) {
        Checks.checkNotNull(mediaPeriodId);
        return this.eventDispatcher.withParameters(0, mediaPeriodId, mediaTimeOffsetMs);
    }

    public final boolean isEnabled() {
        return !this.enabledCallers.isEmpty();
    }

    public final PlayerId getPlayerId() {
        // Throws while playerId is null, such as before the first prepare or after the last
        // release.
        return Checks.checkStateNotNull(this.playerId);
    }

    public final void refreshSourceInfo(Timeline timeline2) {
        // The timeline is stored first so listeners that prepare later receive it, then every
        // current caller is notified, enabled or not.
        this.timeline = timeline2;
        Iterator<SourceListener> it = this.callers.iterator();
        while (it.hasNext()) {
            it.next().onSourceInfoRefreshed(this, timeline2);
        }
    }
}
