/*
 * Lists the bookmarked words, read once from the database when the view is created, and plays the
 * sound of a tapped word. The same list object backs the adapter, so a tapped position picks the
 * same word here. Unticking a box saves at once, but the row stays until the view is created
 * again.
 */
package com.peldedex.learnjapanese.fragment;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.peldedex.learnjapanese.R;
import com.peldedex.learnjapanese.adapter.WordAdapter;
import com.peldedex.learnjapanese.database.WordDatabase;
import com.peldedex.learnjapanese.model.WordItem;

import java.util.ArrayList;

public class BookmarkFragment extends Fragment implements WordAdapter.OnWordClickListener {
    private MediaPlayer player;
    private ArrayList<WordItem> words;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView recyclerView = (RecyclerView) inflater.inflate(R.layout.list_item_detail, container, false);
        WordDatabase database = new WordDatabase(getContext());
        database.createDatabase();
        database.openDatabase();
        this.words = database.getBookmarks();
        database.close();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(new WordAdapter(getContext(), this.words, this));
        return recyclerView;
    }

    @Override
    public void onWordClick(int position) {
        // Only one player exists at a time, because the previous one is released before a new one
        // is made.
        if (this.player != null) {
            this.player.release();
        }
        // The raw resource is looked up by name at run time: an audio name x plays R.raw.x_f.
        String name = this.words.get(position).getAudioName() + "_f";
        this.player = MediaPlayer.create(getContext(), getResources().getIdentifier(name, "raw", getContext().getPackageName()));
        this.player.start();
    }

    @Override
    public void onDestroy() {
        if (this.player != null) {
            this.player.release();
        }
        super.onDestroy();
    }
}
