/*
 * In debug or test mode, swaps any event tagged tag_mw_core for a copy whose name has a c_ prefix;
 * other events pass through unchanged.
 */
package analytics2;

import app.core2.Failures;
import engine.EngineConfig;

/**
 * 在非线上环境，给tag_mw_core事件添加前缀
 */
public class TagPrefixEventFilter implements EventReporter.EventFilter {

    @Override
    public ReportEvent prefixEvent(ReportEvent rawEvent) {
        //非离线和测试环境，不做前缀处理
        if ((EngineConfig.isDebugMode() || EngineConfig.isTestMode())
                && Failures.equals(rawEvent.getTag(), "tag_mw_core")) {
            // The copy keeps the title and group but not the tag.
            ReportEvent prefixedEvent = new ReportEvent("c_" + rawEvent.getName(), rawEvent.getTitle());
            prefixedEvent.setGroup(rawEvent.getGroup());
            return prefixedEvent;
        }

        return rawEvent;
    }

}
