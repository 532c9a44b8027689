/*
 * Fetches the patch index JSON from the URL given as input and parses it into a PatchVersion,
 * which becomes this step's output. Any exception from the request or the parsing turns into a
 * null result. A null result completes with a RequestPatchVersion error.
 */
package app.patch2;

import com.meta.verse.lib.loader.version.PatchVersion;

import util.Attempt;
import app.core2.JsonUtils;
import app.core2.LogUtils;
import errors.DownloadError;
import errors.DownloadType;
import app.http.HttpClient;
import app.step.Step;

/**
 * 请求补丁版本信息
 */
public class RequestPatchVersionStep extends Step<String, PatchVersion> {

    public PatchVersion version;

    /**
     * Used as the recovery handler, so every failure maps to null and is reported through complete
     * rather than thrown.
     */
    public static PatchVersion onRequestError(Throwable error) {
        LogUtils.error("RequestPatchVersionStep error");
        return null;
    }

    public PatchVersion getVersion() {
        return version;
    }

    public final PatchVersion requestVersion(String patchUrl) throws Throwable {
        final String json = HttpClient.newRequest(patchUrl).get();
        // Progress moves to 0.1 at start, 0.7 once the body arrives, and 1 at the end.
        reportProgress(0.7f);
        return JsonUtils.fromJson(json, PatchVersion.class);
    }

    @Override
    public boolean isValid(String patchUrl) {
        return patchUrl != null && !patchUrl.isEmpty();
    }

    @Override
    public void execute(String input) {
        LogUtils.info("RequestPatchVersionStep start ", input);
        reportProgress(0.1f);
        if (isValid(input)) {
            final long start = System.currentTimeMillis();
            this.version = Attempt.of(() -> requestVersion(input))
                    .recover(RequestPatchVersionStep::onRequestError);
            if (version != null) {
                version.setRequestIndexCostTime(System.currentTimeMillis() - start);
            }
            LogUtils.info("RequestPatchVersionStep request succeed", version != null);
            reportProgress(1f);
            complete(version, version == null ? new DownloadError(DownloadType.RequestPatchVersion, "request index error") : null);
        } else {
            LogUtils.error("RequestPatchVersionStep patchUrl is null or empty");
            complete(null, new DownloadError(DownloadType.RequestPatchVersion, "patchUrl is null or empty"));
        }
    }
}
