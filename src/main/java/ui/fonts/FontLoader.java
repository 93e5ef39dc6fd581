/*
 * Loads typefaces through a font provider fetch and caches them by request identifier plus style.
 * fetchTypeface does the cache check, the fetch, code mapping through resultCodeOf and typeface
 * creation. fetchTypefaceSync runs it on the caller's thread or on fetchExecutor with a wait
 * limit. fetchTypefaceAsync runs it on an executor and merges concurrent requests for one key, so
 * only the first starts a fetch. Waiting callbacks live in pendingRequests, touched only under
 * requestLock.
 */
package ui.fonts;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Process;
import android.provider.FontsContract.FontRequestCallback;

import androidx.annotation.GuardedBy;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.LruCache;
import androidx.collection.SimpleArrayMap;

import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.function.Consumer;

import x0.y0_2;

public class FontLoader {

    /**
     * Holds either a typeface with code 0, or a null typeface with a failure code from
     * FontRequestCallback or the fetch.
     */
    public static final class FontResult {
        public final Typeface typeface;
        public final int resultCode;

        // 构造函数
        public FontResult(int resultCode) {
            this.typeface = null;
            this.resultCode = resultCode;
        }

        @SuppressLint("WrongConstant")
        public FontResult(@NonNull Typeface typeface) {
            this.typeface = typeface;
            this.resultCode = 0;
        }

        /**
         * @return  true if this instance has {@link Typeface}
         */
        @SuppressLint("WrongConstant")
        public boolean isSuccess() {
            return resultCode == 0;
        }
    }

    /**
     * androidx LruCache counts entries by default, so at most 16 typefaces are kept, evicting the
     * least recently used.
     */
    public static final LruCache<String, Typeface> typefaceCache = new LruCache<>(16);
    public static final ExecutorService fetchExecutor = FontExecutors.createExecutor("fonts-androidx", Process.THREAD_PRIORITY_BACKGROUND, 10000);
    public static final Object requestLock = new Object();

    /**
     * Maps a cache key to the callbacks waiting on its one fetch in flight; an entry exists only
     * from the first async request until its result is delivered.
     */
    @GuardedBy("requestLock")
    public static final SimpleArrayMap<String, ArrayList<Consumer<FontResult>>> pendingRequests = new SimpleArrayMap<>();

    
    /**
     * From font fetch result calculate ResultCode
     * @param data font load result
     * @return font loading result
     */
    @SuppressLint("WrongConstant")
    public static int resultCodeOf(@NonNull FontContract.FetchResult data) {
        int typefaceResult;
        // A nonzero fetch status takes precedence over the fonts: status 1 maps to wrong
        // certificates, and any other nonzero status to a load error.
        if (data.getStatus() != 0) {
            typefaceResult = (data.getStatus() == 1) ? FontRequestCallback.FAIL_REASON_WRONG_CERTIFICATES
                    : FontRequestCallback.FAIL_REASON_FONT_LOAD_ERROR;
        } else {
            typefaceResult = 0;
            FontContract.FontEntry[] fonts = data.getFonts();
            if (fonts == null || fonts.length == 0) {
                typefaceResult = FontRequestCallback.FAIL_REASON_FONT_NOT_FOUND;
            } else {
                // The first font with a nonzero code decides: codes [0, 3, -1] give 3, [0, -2]
                // gives FAIL_REASON_FONT_LOAD_ERROR, and all zeros leave 0.
                for (FontContract.FontEntry font : fonts) {
                    int resultCode = font.getResultCode();
                    if (resultCode != 0) {
                        typefaceResult = resultCode < 0 ? FontRequestCallback.FAIL_REASON_FONT_LOAD_ERROR : resultCode;
                        break;
                    }
                }
            }
        }

        return typefaceResult;
    }

    /**
     * @param cacheKey cache key
     * @param context application context
     * @param request font request
     * @param style typeface style
     * @return FontResult for this request
     */
    @NonNull
    public static FontResult fetchTypeface(@NonNull String cacheKey, @NonNull Context context, @NonNull FontQuery request, int style) {
        // Checked again because an async request may reach this after another fetch already filled
        // the cache for the key.
        Typeface typeface = typefaceCache.get(cacheKey);
        if (typeface != null) {
            return new FontResult(typeface);
        }
        FontContract.FetchResult result;
        try {
            // A missing provider package surfaces as NameNotFoundException and becomes
            // FAIL_REASON_PROVIDER_NOT_FOUND instead of propagating.
            result = FontFetcher.fetchFonts(context, request, null);
        } catch (PackageManager.NameNotFoundException e) {
            return new FontResult(FontRequestCallback.FAIL_REASON_PROVIDER_NOT_FOUND);
        }
        int resultCode = resultCodeOf(result);
        if (resultCode != 0) {
            return new FontResult(resultCode);
        }
        Typeface newTf = y0_2.d(
                context, null, result.getFonts(), style
        );
        // A null typeface is not cached, so a later request for the key fetches again.
        if (newTf != null) {
            typefaceCache.put(cacheKey, newTf);
            return new FontResult(newTf);
        } else {
            return new FontResult(FontRequestCallback.FAIL_REASON_FONT_LOAD_ERROR);
        }
    }
    /**
     * @return current cached Typeface for the provided request or null when couldn't find the typeface in cache.
     */
    public static Typeface fetchTypefaceAsync(@NonNull final Context context, @NonNull final FontQuery request,
                                              final int style, @Nullable Executor executor, @NonNull final TypefaceCallback callback) {
        final String cacheKey = createCacheKey(request, style);
        Typeface typeface = typefaceCache.get(cacheKey);
        // On a cache hit the callback runs on the calling thread before the typeface is returned.
        if (typeface != null) {
            callback.onTypefaceResult(new FontResult(typeface));
            return typeface;
        }
        Consumer<FontResult> reply = new Consumer<FontResult>() {
            @Override
            public void accept(FontResult result) {
                if (result == null) result = new FontResult(FontRequestCallback.FAIL_REASON_FONT_LOAD_ERROR);
                callback.onTypefaceResult(result);
            }
        };
        synchronized (requestLock) {
            ArrayList<Consumer<FontResult>> pendingReplies =
                    pendingRequests.get(cacheKey);
            // Already requesting the same font.
            if (pendingReplies != null) {
                pendingReplies.add(reply);
                // Later callers for a key in flight only join the list and get null; their
                // callback runs when the first fetch finishes.
                return null;
            }
            pendingReplies = new ArrayList<>();
            pendingReplies.add(reply);
            pendingRequests.put(cacheKey, pendingReplies);
        }
        Callable<FontResult> replyProcessor = new Callable<FontResult>() {
            public FontResult call() {
                try {
                    return fetchTypeface(cacheKey, context, request, style);
                } catch (Throwable t) {
                    return new FontResult(FontRequestCallback.FAIL_REASON_FONT_LOAD_ERROR);
                }
            }
        };
        Consumer<FontResult> reply_cb = new Consumer<FontResult>() {
            @Override
            public void accept(FontResult typeface) {
                final ArrayList<Consumer<FontResult>> pendingReplies;
                // The list is removed under the lock but the callbacks run after the lock is
                // released; a request arriving after the removal starts a new fetch or hits the
                // cache.
                synchronized (requestLock) {
                    pendingReplies = pendingRequests.get(cacheKey);
                    if (pendingReplies == null) {
                        return;
                    }
                    pendingRequests.remove(cacheKey);
                }
                for (int i = 0; i < pendingReplies.size(); ++i) {
                    pendingReplies.get(i).accept(typeface);
                }
            }
        };

        if (executor == null) {
            executor = fetchExecutor;
        }
        FontExecutors.execute(executor, replyProcessor,
                                    reply_cb);
        return null;
    }

    /**
     * @param context application context
     * @param request font request
     * @param callback callback shouldn't be null
     * @param style typeface style
     * @param timeout wait limit for the background fetch; -1 fetches on the calling thread.
     */
    public static Typeface fetchTypefaceSync(@NonNull final Context context, @NonNull final FontQuery request,
                                               @NonNull final TypefaceCallback callback, int style, int timeout) {
        final String cacheKey = createCacheKey(request, style);
        Typeface typeface = typefaceCache.get(cacheKey);
        if (typeface != null) {
            callback.onTypefaceResult(new FontResult(typeface));
            return typeface;
        }

        // -1 skips the executor, blocking the caller for the whole fetch.
        if (timeout == -1) {
            FontResult res = fetchTypeface(cacheKey, context, request, style);
            callback.onTypefaceResult(res);
            return res.typeface;
        }

        Callable<FontResult> action = new Callable<FontResult>() {
            public FontResult call() {
                return fetchTypeface(cacheKey, context, request, style);
            }
        };

        try {
            // Waits up to timeout for the fetch on fetchExecutor; this path never joins pending
            // async requests for the same key.
            FontResult result = FontExecutors.submitAndWait(fetchExecutor,
                    action, timeout);
            callback.onTypefaceResult(result);
            return result.typeface;
        } catch (InterruptedException e) {
            callback.onTypefaceResult(new FontResult(FontRequestCallback.FAIL_REASON_FONT_LOAD_ERROR));
            return null;
        }
    }

    /**
     * Identifier abc with style 2 gives abc-2, so each style of one identifier is cached
     * separately.
     */
    public static String createCacheKey(@NonNull FontQuery request, int style) {
        return request.getIdentifier() + "-" + style;
    }

    /**
     * Only cached typefaces are dropped; fetches in flight and their pending callbacks are
     * untouched and may fill the cache again.
     */
    public static void clearCache() {
        typefaceCache.evictAll();
    }
}
