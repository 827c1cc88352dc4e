/*
 * Lists the words of one category from WordDatabase, lets the user filter them through a search
 * field, and plays a word's audio when it is tapped. onCreate reads "cate_id" (default 1).
 * loadWords then sets the title and queries the database, and setupRecyclerView gives the words to
 * a WordAdapter. The SearchView built in onCreateOptionsMenu passes each text change to the
 * adapter's filter. Only one MediaPlayer exists at a time; it is released before each new sound
 * and on destroy.
 */
package com.peldedex.learnjapanese.activities;

import android.app.SearchManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuItemCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;
import com.peldedex.learnjapanese.R;
import com.peldedex.learnjapanese.adapter.WordAdapter;
import com.peldedex.learnjapanese.database.WordDatabase;
import com.peldedex.learnjapanese.helper.AdManager;
import com.peldedex.learnjapanese.model.WordItem;
import com.peldedex.learnjapanese.util.AppData;

import java.util.ArrayList;

public class ListItemActivity extends BaseActivity implements SearchView.OnQueryTextListener {
    private WordAdapter adapter;
    private int categoryId = 1;
    private WordDatabase database;
    private MediaPlayer player;
    private FastScrollRecyclerView recyclerView;
    private SearchView searchView;
    private ArrayList<WordItem> words;

    /**
     * MediaPlayer.create returns a player that is already prepared, so start can follow right
     * away.
     */
    private void playRawResource(int soundId) {
        stopPlayer();
        this.player = MediaPlayer.create(this, soundId);
        this.player.start();
    }

    private void setupRecyclerView() {
        this.recyclerView.setHasFixedSize(true);
        this.adapter = new WordAdapter(this, this.words, new WordAdapter.OnWordClickListener() {
            @Override
            public void onWordClick(int position) {
                // The audio is looked up by name among the raw resources: a word whose audio name
                // is "x" plays raw resource "x_f". getIdentifier returns 0 when no resource has
                // that name.
                ListItemActivity.this.playRawResource(ListItemActivity.this.getResources().getIdentifier(ListItemActivity.this.words.get(position).getAudioName() + "_f", "raw", ListItemActivity.this.getPackageName()));
            }
        });
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.recyclerView.setAdapter(this.adapter);
    }

    private void loadWords() {
        try {
            // The category id indexes AppData.categories directly. Any failure while setting the
            // title is logged, and the words still load.
            getSupportActionBar().setTitle(AppData.getCategoryTitle(this, AppData.categories.get(this.categoryId)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.words = new ArrayList();
        // The empty list assigned above is replaced by the query result. The database must be
        // created and then opened before getWords runs, and it is closed right after.
        this.database = new WordDatabase(this);
        this.database.createDatabase();
        this.database.openDatabase();
        this.words = this.database.getWords(this.categoryId);
        this.database.close();
    }

    private void initViews() {
        this.recyclerView = findViewById(R.id.lvWords);
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submit to SearchView's default handling. Filtering already
        // happens on every change.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // The list is filtered on every keystroke. An empty string is passed through to the
        // adapter as it is.
        this.adapter.filter(newText);
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.list_item_detail;
    }

    public void stopPlayer() {
        try {
            if (this.player != null) {
                if (this.player.isPlaying()) {
                    this.player.stop();
                }
                this.player.release();
                this.player = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The slide-out override is placed after super.onBackPressed, so it applies to the closing
        // of this screen.
        overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_right);
        // Only categories 3, 10 and 16 show an ad when the user leaves them. The ad comes from the
        // same AdManager.getInstance accessor that MainActivity uses.
        if (this.categoryId == 3 || this.categoryId == 10 || this.categoryId == 16) {
            AdManager.getInstance(this).showAd();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            this.categoryId = extras.getInt("cate_id", 1);
        }
        loadWords();
        setupRecyclerView();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Clearing the menu first keeps the menu from gaining duplicate items if it is built
        // again.
        menu.clear();
        getMenuInflater().inflate(R.menu.search_menu, menu);
        SearchManager searchManager = (SearchManager) getSystemService(SEARCH_SERVICE);
        MenuItem searchItem = menu.findItem(R.id.search);
        this.searchView = new SearchView(getSupportActionBar().getThemedContext());
        MenuItemCompat.setShowAsAction(searchItem, 9);
        MenuItemCompat.setActionView(searchItem, this.searchView);
        // The search configuration is tied to this activity's component name.
        // setIconifiedByDefault(false) keeps the field expanded rather than shown as an icon.
        this.searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        this.searchView.setSubmitButtonEnabled(true);
        this.searchView.setIconifiedByDefault(false);
        this.searchView.setOnQueryTextListener(this);
        return true;
    }

    @Override
    public void onDestroy() {
        stopPlayer();
        super.onDestroy();
    }
}
