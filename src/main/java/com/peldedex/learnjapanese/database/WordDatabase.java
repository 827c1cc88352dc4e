/*
 * Opens the words SQLite file, building it from an SQL script in the assets the first time, and
 * reads categories, grammar notes and words into model lists. It also saves the bookmark flag of a
 * word. Callers must call openDatabase before any query and close the helper when they are done.
 */
package com.peldedex.learnjapanese.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.peldedex.learnjapanese.model.CategoryItem;
import com.peldedex.learnjapanese.model.GrammarItem;
import com.peldedex.learnjapanese.model.WordItem;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Scanner;

public class WordDatabase extends SQLiteOpenHelper {
    private final Context context;
    private SQLiteDatabase database;

    public WordDatabase(Context context) {
        super(context, "words.db", null, 1);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The script is split wherever a semicolon ends a line, so each statement must end with
        // ';' and a newline. A semicolon anywhere else stays inside its statement.
        try (Scanner script = new Scanner(this.context.getAssets().open("words.sql"), "UTF-8").useDelimiter(";\\s*\n")) {
            while (script.hasNext()) {
                // This runs only when words.db does not exist yet, so an existing file keeps its
                // contents whatever the script now says.
                db.execSQL(script.next());
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void createDatabase() {
        // Both this method and openDatabase call getWritableDatabase. The helper keeps the opened
        // database, so the second call returns the same one.
        getWritableDatabase();
    }

    public void openDatabase() {
        this.database = getWritableDatabase();
    }

    public ArrayList<CategoryItem> getCategories() {
        ArrayList<CategoryItem> items = new ArrayList<>();
        // Columns are read by position, 0 to 2, in the order CategoryItem's constructor takes
        // them.
        Cursor cursor = this.database.rawQuery("SELECT * FROM categories ORDER BY id", null);
        while (cursor.moveToNext()) {
            items.add(new CategoryItem(cursor.getInt(0), cursor.getString(1), cursor.getString(2)));
        }
        cursor.close();
        return items;
    }

    public ArrayList<GrammarItem> getGrammars() {
        ArrayList<GrammarItem> items = new ArrayList<>();
        Cursor cursor = this.database.rawQuery("SELECT * FROM grammars ORDER BY id", null);
        while (cursor.moveToNext()) {
            items.add(new GrammarItem(cursor.getString(1), cursor.getString(2)));
        }
        cursor.close();
        return items;
    }

    public ArrayList<WordItem> getWords(int categoryId) {
        return getWords("category_id", categoryId);
    }

    public ArrayList<WordItem> getBookmarks() {
        return getWords("bookmark", 1);
    }

    private ArrayList<WordItem> getWords(String column, int value) {
        ArrayList<WordItem> items = new ArrayList<>();
        // Only the fixed column names above are pasted into the SQL; the value itself is bound as
        // a text argument.
        Cursor cursor = this.database.rawQuery("SELECT * FROM words WHERE " + column + " = ? ORDER BY id", new String[]{"" + value});
        while (cursor.moveToNext()) {
            // Column 1 is skipped. A stored 1 in column 6 means bookmarked, and any other value
            // means not bookmarked.
            items.add(new WordItem(cursor.getInt(0), cursor.getString(2), cursor.getString(3), cursor.getString(4),
                    cursor.getString(5), cursor.getInt(6) == 1));
        }
        cursor.close();
        return items;
    }

    public void setBookmark(int wordId, boolean bookmarked) {
        ContentValues values = new ContentValues();
        // The boolean is stored as 1 or 0, and 1 is the value getBookmarks looks for.
        values.put("bookmark", bookmarked);
        this.database.update("words", values, "id = ?", new String[]{"" + wordId});
    }
}
