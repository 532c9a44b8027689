package feature;

import analytics2.ReportEvent;

/** Reports each MGS call a game makes to the host's analytics. */
public final class FeatureReporter {
    private FeatureReporter() {
    }

    public static void report(String apiType, String data) {
        new ReportEvent("mw_mgs_call", "MGS调用").addTag("tag_mw_core")
                .put("api_type", apiType).put("data", data).report();
    }
}
