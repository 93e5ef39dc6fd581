/*
 * Runs FontLoader against the folder-backed font provider and prints each result. It covers a
 * first fetch, a cache hit, a bold fetch with a wait limit, two async requests for one font, a
 * font with no files, an authority nothing answers to, and a fetch after clearing the cache.
 * FontLoaderTest reuses registerProvider.
 */
package example;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ProviderInfo;

import fontprovider.FontFolderProvider;

import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ui.fonts.FontLoader;
import ui.fonts.FontQuery;

/** Fetches fonts through FontLoader from the font-provider stand-in. */
@RunWith(RobolectricTestRunner.class)
public class FontLoaderExample {
    public static final String AUTHORITY = "org.example.fontprovider";

    /** Registers the font-provider stand-in under a package of its own. */
    public static Context registerProvider() {
        ProviderInfo info = new ProviderInfo();
        info.authority = AUTHORITY;
        // The package equals the authority, so queries that pass AUTHORITY for both pass
        // FontFetcher's package check.
        info.packageName = AUTHORITY;
        info.name = FontFolderProvider.class.getName();
        // create(info) registers the provider with the content resolver under info.authority, so
        // queries on that authority reach it.
        Robolectric.buildContentProvider(FontFolderProvider.class).create(info);
        Context context = RuntimeEnvironment.getApplication();
        // Lets PackageManager.resolveContentProvider find the authority. Without it, FontFetcher
        // throws NameNotFoundException.
        shadowOf(context.getPackageManager()).addOrUpdateProvider(info);
        return context;
    }

    static void print(String what, FontLoader.FontResult result) {
        System.out.println(what + ": code " + result.resultCode + ", typeface "
                + (result.typeface == null ? "none" : result.typeface));
    }

    @Test
    public void run() throws InterruptedException {
        Context context = registerProvider();
        FontQuery sans = new FontQuery(AUTHORITY, AUTHORITY, "DejaVuSans");
        // Style 0 is Typeface.NORMAL. The style 1 used two calls later is Typeface.BOLD.
        FontLoader.fetchTypefaceSync(context, sans, r -> print("DejaVuSans, timeout -1", r), 0, -1);
        FontLoader.fetchTypefaceSync(context, sans, r -> print("DejaVuSans again (cache hit)", r), 0, -1);
        FontLoader.fetchTypefaceSync(context, new FontQuery(AUTHORITY, AUTHORITY, "DejaVuSerif"),
                r -> print("DejaVuSerif bold, wait limit 5000 ms", r), 1, 5000);
        // Counts down once per async callback, so run waits for both callbacks, from whatever
        // thread they come, before going on.
        CountDownLatch both = new CountDownLatch(2);
        FontQuery mono = new FontQuery(AUTHORITY, AUTHORITY, "DejaVuSansMono");
        for (int i = 1; i <= 2; i++) {
            String what = "DejaVuSansMono, async request " + i;
            FontLoader.fetchTypefaceAsync(context, mono, 0, null, r -> {
                print(what, r);
                both.countDown();
            });
        }
        both.await();
        FontLoader.fetchTypefaceSync(context, new FontQuery(AUTHORITY, AUTHORITY, "NoSuchFont"),
                r -> print("NoSuchFont", r), 0, -1);
        // Nothing is registered under this authority, so FontFetcher throws NameNotFoundException.
        // FontLoaderTest expects code -1 for this case.
        FontLoader.fetchTypefaceSync(context, new FontQuery("org.example.nothing", AUTHORITY, "DejaVuSans"),
                r -> print("authority nothing answers to", r), 0, -1);
        FontLoader.clearCache();
        FontLoader.fetchTypefaceSync(context, sans, r -> print("DejaVuSans after clearCache", r), 0, -1);
    }
}
