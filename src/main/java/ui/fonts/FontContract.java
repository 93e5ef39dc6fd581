/*
 * Value types for a font provider's answer. FontFetcher builds one FetchResult per query, and for
 * status 0 it holds one FontEntry per cursor row. Every field is final and set once in the
 * constructor.
 */
package ui.fonts;

import android.net.Uri;

/**
 * What a font provider answers: a status, and a FontEntry for each font it gives.
 */
public final class FontContract {

    /**
     * Status 0 is an answer, 1 a provider of another package than the query names, 2 no answer.
     */
    public static final class FetchResult {
        private final int status;
        /**
         * Null for status 1 and 2 as FontFetcher builds them. For status 0 it is an array that may
         * be empty.
         */
        private final FontEntry[] fonts;

        public FetchResult(int status, FontEntry[] fonts) {
            this.status = status;
            this.fonts = fonts;
        }

        public int getStatus() {
            return status;
        }

        /**
         * Returns the array itself, so a caller that changes it also changes this result.
         */
        public FontEntry[] getFonts() {
            return fonts;
        }
    }

    public static final class FontEntry {
        private final Uri uri;
        private final int weight;
        private final boolean italic;
        private final int resultCode;

        public FontEntry(Uri uri, int weight, boolean italic, int resultCode) {
            this.uri = uri;
            this.weight = weight;
            this.italic = italic;
            this.resultCode = resultCode;
        }

        public Uri getUri() {
            return uri;
        }

        public int getWeight() {
            return weight;
        }

        public boolean isItalic() {
            return italic;
        }

        public int getResultCode() {
            return resultCode;
        }
    }
}
