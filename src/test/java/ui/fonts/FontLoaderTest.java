/*
 * Checks FontLoader's fetch paths against the folder-backed provider: cached sync fetches and how
 * a FetchResult maps to a result code. It also checks that only successful fetches enter
 * typefaceCache, that concurrent async requests share one fetch, and the code for an unknown
 * authority.
 */
package ui.fonts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.graphics.Typeface;
import android.net.Uri;

import example.FontLoaderExample;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FontLoaderTest {
    static final String AUTHORITY = FontLoaderExample.AUTHORITY;
    Context context;
    final List<FontLoader.FontResult> results = new ArrayList<>();

    @Before
    public void setUp() {
        context = FontLoaderExample.registerProvider();
        // The cache is static and outlives a single test. Clearing it stops typefaces left by
        // earlier tests from turning a fetch into a cache hit.
        FontLoader.clearCache();
    }

    static FontQuery query(String font) {
        return new FontQuery(AUTHORITY, AUTHORITY, font);
    }

    /**
     * Builds a status-0 result with one plain, weight-400 entry per code, so the entries differ
     * only in their codes.
     */
    static FontContract.FetchResult fetched(int... codes) {
        FontContract.FontEntry[] fonts = new FontContract.FontEntry[codes.length];
        for (int i = 0; i < codes.length; i++) {
            fonts[i] = new FontContract.FontEntry(Uri.EMPTY, 400, false, codes[i]);
        }
        return new FontContract.FetchResult(0, fonts);
    }

    @Test
    public void fetchesCachedTypefaces() {
        Typeface typeface = FontLoader.fetchTypefaceSync(context, query("DejaVuSans"), results::add, 0, -1);
        assertNotNull(typeface);
        // A second fetch of the same query returns the very same object from the cache.
        assertSame(typeface, FontLoader.fetchTypefaceSync(context, query("DejaVuSans"), results::add, 0, -1));
        assertNotNull(FontLoader.fetchTypefaceSync(context, query("DejaVuSerif"), results::add, 1, 5000));
        assertEquals(3, results.size());
        assertEquals(0, results.get(2).resultCode);
    }

    @Test
    public void resultCodeOfRules() {
        assertEquals(-2, FontLoader.resultCodeOf(new FontContract.FetchResult(1, null)));
        assertEquals(-3, FontLoader.resultCodeOf(new FontContract.FetchResult(2, null)));
        assertEquals(1, FontLoader.resultCodeOf(fetched()));
        assertEquals(0, FontLoader.resultCodeOf(fetched(0, 0)));
        assertEquals(3, FontLoader.resultCodeOf(fetched(0, 3, -1)));
        // The cases fit one rule: status 1 gives -2, status 2 gives -3, and no fonts gives 1.
        // Otherwise the first nonzero code decides, with a negative one reported as -3. So (0, 3,
        // -1) gives 3 and (0, -5, 3) gives -3.
        assertEquals(-3, FontLoader.resultCodeOf(fetched(0, -5, 3)));
    }

    @Test
    public void onlySuccessIsCached() {
        // NoSuchFont matches no file, so the provider returns no rows and the code is 1. The first
        // argument is the cache key looked up on the next line.
        assertEquals(1, FontLoader.fetchTypeface("missing", context, query("NoSuchFont"), 0).resultCode);
        assertNull(FontLoader.typefaceCache.get("missing"));
        FontLoader.FontResult result = FontLoader.fetchTypeface("sans", context, query("DejaVuSans"), 0);
        assertSame(result.typeface, FontLoader.typefaceCache.get("sans"));
    }

    @Test
    public void concurrentAsyncRequestsShareOneFetch() {
        List<Runnable> fetches = new ArrayList<>();
        // fetches::add receives the fetch instead of running it, so both requests are made before
        // any work happens. The second request adds no new Runnable.
        assertNull(FontLoader.fetchTypefaceAsync(context, query("DejaVuSansMono"), 0, fetches::add, results::add));
        assertNull(FontLoader.fetchTypefaceAsync(context, query("DejaVuSansMono"), 0, fetches::add, results::add));
        assertEquals(1, fetches.size());
        fetches.get(0).run();
        assertEquals(2, results.size());
        assertNotNull(results.get(0).typeface);
        assertSame(results.get(0), results.get(1));
    }

    @Test
    public void unknownAuthorityGivesMinusOne() {
        FontQuery request = new FontQuery("org.example.nothing", AUTHORITY, "DejaVuSans");
        assertEquals(-1, FontLoader.fetchTypeface("nothing", context, request, 0).resultCode);
    }
}
