/*
 * Holds app-wide state in static fields: lists of categories, grammar notes and kana that screens
 * read directly, plus the language choice kept in shared preferences. It also loads kana from text
 * assets and starts the store and mail intents.
 */
package com.peldedex.learnjapanese.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.peldedex.learnjapanese.R;
import com.peldedex.learnjapanese.model.CategoryItem;
import com.peldedex.learnjapanese.model.GrammarItem;
import com.peldedex.learnjapanese.model.KanaItem;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Scanner;

public class AppData {
    /**
     * These lists start empty, and screens read them as they are at the time, so they must be
     * filled before those screens are created.
     */
    public static ArrayList<CategoryItem> categories = new ArrayList<>();
    public static ArrayList<GrammarItem> grammars = new ArrayList<>();
    public static ArrayList<KanaItem> alphabet = new ArrayList<>();

    // assets/<name>.txt holds a kana and its romaji a line; the sound is assets/<name>/<romaji>.wav.
    public static ArrayList<KanaItem> loadItems(Context context, String name) {
        ArrayList<KanaItem> items = new ArrayList<>();
        try (Scanner scanner = new Scanner(context.getAssets().open(name + ".txt"), "UTF-8")) {
            // Tokens split on any whitespace are read two at a time, and an odd token count makes
            // the second next() throw NoSuchElementException.
            while (scanner.hasNext()) {
                String kana = scanner.next();
                String romaji = scanner.next();
                // With the name "alphabet", a pair whose romaji is i gets the sound path
                // alphabet/i.wav.
                items.add(new KanaItem(kana, romaji, name + "/" + romaji + ".wav"));
            }
        } catch (IOException e) {
            // A missing or unreadable file is only logged. The items read so far are returned,
            // which is none if the file failed to open.
            e.printStackTrace();
        }
        return items;
    }

    public static String getLanguage(Context context) {
        // This returns "en" until a language has been saved.
        return context.getSharedPreferences("PrefsSettings", Context.MODE_PRIVATE).getString("language", "en");
    }

    public static void setLanguage(Context context, String language) {
        // apply writes to disk later but updates the in-memory value at once, so the next
        // getLanguage already sees it.
        context.getSharedPreferences("PrefsSettings", Context.MODE_PRIVATE).edit().putString("language", language).apply();
    }

    public static String getCategoryTitle(Context context, CategoryItem item) {
        return item.getTitle(getLanguage(context));
    }

    public static void rateApp(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
    }

    public static void sendFeedback(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + activity.getString(R.string.feedback_email)));
        activity.startActivity(intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name)));
    }
}
