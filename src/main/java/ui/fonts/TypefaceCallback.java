/*
 * Receives the FontLoader.FontResult of a fetch, as the tests' results::add and print callbacks
 * do.
 */
package ui.fonts;

public interface TypefaceCallback {
    void onTypefaceResult(FontLoader.FontResult result);
}
