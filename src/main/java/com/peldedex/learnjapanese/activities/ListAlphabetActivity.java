/*
 * Shows the kana from AppData.alphabet in a three-column grid and plays each item's sound from the
 * app's assets when it is tapped. onCreate calls setupViews, then loadItems, then
 * setupRecyclerView. That order matters because the adapter and its click listener read items,
 * which loadItems sets. At most one MediaPlayer is held at a time: each new sound releases the
 * previous player, and onDestroy releases the last one.
 */
package com.peldedex.learnjapanese.activities;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.recyclerview.widget.GridLayoutManager;

import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;
import com.peldedex.learnjapanese.R;
import com.peldedex.learnjapanese.adapter.AlphabetAdapter;
import com.peldedex.learnjapanese.model.KanaItem;
import com.peldedex.learnjapanese.util.AppData;

import java.io.IOException;
import java.util.ArrayList;

public class ListAlphabetActivity extends BaseActivity {
    private AlphabetAdapter adapter;
    /**
     * Stays 0 only when the intent has no extras. If extras exist but lack "cate_id", setupViews
     * uses 1 instead.
     */
    private int categoryId = 0;
    private ArrayList<KanaItem> items;
    private MediaPlayer player;
    private FastScrollRecyclerView recyclerView;

    /**
     * The asset is read through its file descriptor, start offset and length, because an asset can
     * sit inside the package file at an offset. The descriptor can be closed once setDataSource
     * has run. prepare runs synchronously before start. An IOException, for example from a missing
     * asset, is logged, and no sound plays.
     */
    private void playSound(String sound) {
        stopSound();
        try {
            AssetFileDescriptor descriptor = getAssets().openFd(sound);
            this.player = new MediaPlayer();
            this.player.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
            descriptor.close();
            this.player.prepare();
            this.player.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void setupRecyclerView() {
        this.recyclerView.setHasFixedSize(true);
        this.adapter = new AlphabetAdapter(this, this.items, new AlphabetAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                ListAlphabetActivity.this.playSound(ListAlphabetActivity.this.items.get(position).getSoundPath());
            }
        });
        this.recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        this.recyclerView.setAdapter(this.adapter);
        this.recyclerView.setFastScrollEnabled(false);
    }

    private void loadItems() {
        this.items = new ArrayList();
        // The list is copied into a new ArrayList, so the adapter works on this list object rather
        // than on AppData.alphabet itself.
        this.items.addAll(AppData.alphabet);
    }

    private void setupViews() {
        this.recyclerView = findViewById(R.id.lvWords);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            this.categoryId = extras.getInt("cate_id", 1);
        }
        try {
            // The category id is used directly as an index into AppData.categories. The catch logs
            // an out-of-range index or a missing action bar and leaves the title unchanged.
            getSupportActionBar().setTitle(AppData.getCategoryTitle(this, AppData.categories.get(this.categoryId)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.list_item_detail;
    }

    /**
     * The player is stopped only while it is playing, but it is always released. Setting it to
     * null makes later calls do nothing. Any exception from the player is logged rather than
     * thrown.
     */
    public void stopSound() {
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupViews();
        loadItems();
        setupRecyclerView();
    }

    @Override
    public void onDestroy() {
        stopSound();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
