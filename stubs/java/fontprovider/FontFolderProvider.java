/*
 * Row ids are indexes into the sorted folder listing, which openFile reads again, so the two agree
 * only while the folder is unchanged; weight is 700 for names containing Bold, else 400, and
 * writes change nothing.
 */
package fontprovider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.FontsContract.Columns;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Arrays;

/**
 * Stand-in for another app's font provider: answers a query with the font files of a folder whose
 * name is the query, alone or before a '-' (DejaVuSans gives DejaVuSans.ttf and DejaVuSans-Bold.ttf),
 * and opens each by its uri. The folder is the system property fonts.dir, by default Debian's DejaVu fonts.
 */
public class FontFolderProvider extends ContentProvider {

    static File[] files() {
        File[] files = new File(System.getProperty("fonts.dir", "/usr/share/fonts/truetype/dejavu")).listFiles();
        if (files == null) {
            return new File[0];
        }
        Arrays.sort(files);
        return files;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(
                new String[]{Columns._ID, Columns.WEIGHT, Columns.ITALIC, Columns.RESULT_CODE});
        File[] files = files();
        for (int id = 0; id < files.length; id++) {
            String name = files[id].getName().replaceFirst("\\.[ot]tf$", "");
            if (name.equals(selectionArgs[0]) || name.startsWith(selectionArgs[0] + "-")) {
                boolean italic = name.contains("Italic") || name.contains("Oblique");
                cursor.addRow(new Object[]{id, name.contains("Bold") ? 700 : 400, italic ? 1 : 0, 0});
            }
        }
        return cursor;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        File[] files = files();
        int id = (int) ContentUris.parseId(uri);
        if (id < 0 || id >= files.length) {
            throw new FileNotFoundException(uri.toString());
        }
        return ParcelFileDescriptor.open(files[id], ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return "font/ttf";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
