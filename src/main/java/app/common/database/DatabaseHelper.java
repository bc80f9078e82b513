/*
 * Keeps the app's settings and categories in a SQLite database and seeds both from the bundled
 * JSON resource. SQLiteOpenHelper calls onCreate only when the database file is first made, so
 * later changes to the resource reach only fresh installs. Settings are read by key through
 * getValue and getBoolean and written back through updateRow, and categories come back ordered by
 * id as model CategoryItem objects.
 */
package app.common.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.soltaren.megabooxmovies.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;

import app.common.model.CategoryItem;

/**
 * The app's settings (key/value table "kriesuz") and its categories. Both are filled once, when
 * the database is created, from the data file that ships with the app (res/raw/catalogue.json).
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "movies.db";
    private static final String TABLE_SETTINGS = "kriesuz";
    private static final String TABLE_CATEGORIES = "categories";

    private final Context context;

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, 1);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_SETTINGS + " (Tipe TEXT PRIMARY KEY, IDIkeh TEXT)");
        db.execSQL("CREATE TABLE " + TABLE_CATEGORIES + " (id INTEGER PRIMARY KEY, name TEXT)");
        // A read or parse error is logged and ends the seeding; rows inserted before it stay, and
        // settings never stored read back as "".
        try (InputStream in = context.getResources().openRawResource(R.raw.catalogue)) {
            JSONObject data = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            JSONArray categories = data.getJSONArray("categories");
            for (int i = 0; i < categories.length(); i++) {
                JSONObject category = categories.getJSONObject(i);
                ContentValues values = new ContentValues();
                values.put("id", category.getInt("id"));
                values.put("name", category.getString("name"));
                // insert returns -1 on a conflict instead of throwing, so a repeated category id
                // keeps its first name.
                db.insert(TABLE_CATEGORIES, null, values);
            }
            JSONObject settings = data.getJSONObject("settings");
            // Each value is stored as text through getString, so a JSON true becomes the string
            // "true" that getBoolean accepts.
            for (Iterator<String> keys = settings.keys(); keys.hasNext(); ) {
                String key = keys.next();
                ContentValues values = new ContentValues();
                values.put("Tipe", key);
                values.put("IDIkeh", settings.getString(key));
                db.insert(TABLE_SETTINGS, null, values);
            }
        } catch (IOException | JSONException e) {
            Log.w("act", "data file not read", e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** The setting stored under key, or "" when there is none. */
    public String getValue(String key) {
        try (Cursor cursor = getReadableDatabase().query(TABLE_SETTINGS, new String[]{"IDIkeh"},
                "Tipe = ?", new String[]{key}, null, null, null)) {
            // No row, or a row with a NULL value, gives "", so callers never receive null.
            return cursor.moveToFirst() && !cursor.isNull(0) ? cursor.getString(0) : "";
        }
    }

    public Boolean getBoolean(String key) {
        // parseBoolean is true only for "true" in any letter case; "" from a missing key, and
        // values such as "1" or "yes", give false.
        return Boolean.parseBoolean(getValue(key));
    }

    public ArrayList<CategoryItem> getCategories() {
        ArrayList<CategoryItem> categories = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().query(TABLE_CATEGORIES, new String[]{"id", "name"},
                null, null, null, null, "id")) {
            while (cursor.moveToNext()) {
                categories.add(new CategoryItem(cursor.getInt(0), cursor.getString(1)));
            }
        }
        return categories;
    }

    /** Stores values as the row of their key (Tipe), replacing the row that key had. */
    public void updateRow(String table, ContentValues values, String nullColumnHack) {
        // replace is INSERT OR REPLACE: a row with the same primary key is deleted first, so in
        // the settings table each key keeps one value.
        getWritableDatabase().replace(table, nullColumnHack, values);
    }
}
