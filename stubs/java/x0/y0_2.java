/*
 * Picks the nearest weight, an italic mismatch costing 1000, and loads it via a temporary cache
 * file; the cancellation signal goes unused and failures give null.
 */
package x0;

import android.content.Context;
import android.graphics.Typeface;
import android.os.CancellationSignal;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import ui.fonts.FontContract;

/** Stand-in for the typeface maker: a Typeface from the provider's font that fits the style best. */
public final class y0_2 {
    public static Typeface d(Context context, CancellationSignal signal, FontContract.FontEntry[] fonts, int style) {
        int weight = (style & Typeface.BOLD) != 0 ? 700 : 400;
        boolean italic = (style & Typeface.ITALIC) != 0;
        FontContract.FontEntry best = null;
        int bestDistance = Integer.MAX_VALUE;
        for (FontContract.FontEntry font : fonts) {
            int distance = Math.abs(font.getWeight() - weight) + (font.isItalic() == italic ? 0 : 1000);
            if (distance < bestDistance) {
                best = font;
                bestDistance = distance;
            }
        }
        if (best == null) {
            return null;
        }
        try (InputStream in = context.getContentResolver().openInputStream(best.getUri())) {
            File file = File.createTempFile("font", ".ttf", context.getCacheDir());
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
            Typeface typeface = Typeface.createFromFile(file);
            file.delete();
            return typeface;
        } catch (Exception e) {
            return null;
        }
    }
}
