/*
 * Implements l by handing extractor creation to a.a.createExtractors() and leaving the Uri-and-map
 * overload to the default method that l itself declares.
 */
package extractors;

import android.net.Uri;

import com.applovin.exoplayer2.e.a.a;
import com.applovin.exoplayer2.e.h;
import com.applovin.exoplayer2.e.l;

import java.util.Map;

public final class ExtractorProvider implements l {
    public ExtractorProvider() {
    }

    @Override // com.applovin.exoplayer2.e.l
    public final h[] createExtractors() {
        return a.a.createExtractors();
    }

    @Override // com.applovin.exoplayer2.e.l
    public h[] a(Uri uri, Map map) {
        return l.super.a(uri, map);
    }

}
