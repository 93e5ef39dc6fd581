/*
 * Resolves the provider for the query's authority and checks that it belongs to the expected
 * package. It then queries the provider and turns each cursor row into a FontEntry inside a
 * FetchResult. Status 1 and 2 come back with null fonts, while an unknown authority throws.
 */
package ui.fonts;

import android.content.ContentUris;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.CancellationSignal;
import android.provider.FontsContract.Columns;

import java.util.ArrayList;

/**
 * Asks a font provider, found by its authority, for the fonts that answer a FontQuery.
 */
public final class FontFetcher {

    public static FontContract.FetchResult fetchFonts(Context context, FontQuery request, CancellationSignal signal)
            throws PackageManager.NameNotFoundException {
        ProviderInfo info = context.getPackageManager().resolveContentProvider(request.providerAuthority, 0);
        if (info == null) {
            throw new PackageManager.NameNotFoundException("No provider for authority " + request.providerAuthority);
        }
        // A provider registered under the authority by some other package gives status 1 without
        // being queried.
        if (!info.packageName.equals(request.providerPackage)) {
            return new FontContract.FetchResult(1, null);
        }
        Uri uri = new Uri.Builder().scheme("content").authority(request.providerAuthority).build();
        String[] columns = {Columns._ID, Columns.WEIGHT, Columns.ITALIC, Columns.RESULT_CODE};
        // try-with-resources skips close on a null cursor, which is why the null check can sit
        // inside the block.
        try (Cursor cursor = context.getContentResolver().query(uri, columns, "query = ?",
                new String[]{request.query}, null, signal)) {
            if (cursor == null) {
                return new FontContract.FetchResult(2, null);
            }
            ArrayList<FontContract.FontEntry> fonts = new ArrayList<>();
            while (cursor.moveToNext()) {
                fonts.add(new FontContract.FontEntry(ContentUris.withAppendedId(uri, cursor.getLong(0)),
                        cursor.getInt(1), cursor.getInt(2) == 1, cursor.getInt(3)));
            }
            return new FontContract.FetchResult(0, fonts.toArray(new FontContract.FontEntry[0]));
        }
    }
}
