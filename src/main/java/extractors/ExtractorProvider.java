package extractors;

import android.net.Uri;

import com.applovin.exoplayer2.e.a.a;
import com.applovin.exoplayer2.e.h_2;
import com.applovin.exoplayer2.e.l;
import com.applovin.exoplayer2.e.u52a_2;

import java.util.Map;

/**
 * Both overrides only delegate to static helpers; the Uri overload also passes this provider.
 */
public final class ExtractorProvider implements l {
    public ExtractorProvider() {
    }

    @Override // com.applovin.exoplayer2.e.l
    public final h_2[] createExtractors() {
        return a.Ϳ();
    }

    @Override // com.applovin.exoplayer2.e.l
    public h_2[] a(Uri uri, Map map) {
        return u52a_2.Ϳ(this, uri, map);
    }

}
