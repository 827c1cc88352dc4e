/*
 * Splash screen that fills the shared static lists in AppData and then hands off to MainActivity.
 * onCreate reads the language and starts LoadDataTask. Its doInBackground reads the alphabet
 * through AppData.loadItems and reads categories and grammars from WordDatabase off the main
 * thread. onPostExecute runs on the main thread and, after an 800 ms pause, switches to the main
 * screen.
 */
package com.peldedex.learnjapanese.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;

import com.peldedex.learnjapanese.R;
import com.peldedex.learnjapanese.database.WordDatabase;
import com.peldedex.learnjapanese.util.AppData;

import java.util.ArrayList;

public class FirstActivity extends Activity {
    private String language = "en";
    private WordDatabase database;

    // Loads the alphabet, categories and grammar lists, then opens the main screen
    private class LoadDataTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... voids) {
            AppData.categories = new ArrayList();
            AppData.grammars = new ArrayList();
            AppData.alphabet = new ArrayList();
            AppData.alphabet = AppData.loadItems(FirstActivity.this.getApplicationContext(), "alphabet");
            FirstActivity.this.database = new WordDatabase(FirstActivity.this.getApplicationContext());
            // The steps must run in this order: createDatabase, then openDatabase, then both
            // queries, then close. Running the queries before opening, or after close, would leave
            // nothing to read from.
            FirstActivity.this.database.createDatabase();
            FirstActivity.this.database.openDatabase();
            AppData.categories = FirstActivity.this.database.getCategories();
            AppData.grammars = FirstActivity.this.database.getGrammars();
            FirstActivity.this.database.close();
            return null;
        }

        @Override
        protected void onPostExecute(Void res) {
            super.onPostExecute(res);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    FirstActivity.this.startActivity(new Intent(FirstActivity.this, MainActivity.class));
                    // finish removes the splash from the back stack, so pressing back on the main
                    // screen never returns here. The transition override is placed after
                    // startActivity and finish so that it applies to this switch.
                    FirstActivity.this.finish();
                    FirstActivity.this.overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left);
                }
            }, 800);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.first_activity);
        this.language = AppData.getLanguage(this);
        new LoadDataTask().execute();
    }
}
