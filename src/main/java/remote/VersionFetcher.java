package remote;

import com.meta.verse.lib.loader.version.HttpVersion;

import java.util.Map;

import app.context.ContextHolder;
import app.http.HttpClient;
import request.VersionRequest;

/** Fetches the info of one named engine version from the version server. */
public class VersionFetcher {

    /** Throws on a failed request or a reply that is no version. */
    public static HttpVersion fetch(ContextHolder context, String version) throws Throwable {
        VersionRequest request = new VersionRequest(context);
        HttpClient.HttpRequest http = HttpClient.newRequest(request.decode(version));
        for (Map.Entry<String, String> it : request.getHeaders().entrySet()) {
            http.addHeader(it.getKey(), it.getValue());
        }
        HttpVersion result = HttpVersion.fromJson(http.get());
        if (result == null || !result.isSuccess() || result.getData() == null) {
            throw new IllegalStateException("no version " + version);
        }
        return result;
    }
}
