/*
 * Lists the titles of the grammar notes held in AppData and opens the detail screen for the one
 * tapped.
 */
package com.peldedex.learnjapanese.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.ListFragment;

import com.peldedex.learnjapanese.activities.GrammarDetailActivity;
import com.peldedex.learnjapanese.model.GrammarItem;
import com.peldedex.learnjapanese.util.AppData;

public class GrammarFragment extends ListFragment {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayAdapter<String> titles = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1);
        // The list is read once in onCreate, so it shows whatever AppData.grammars holds at that
        // moment.
        for (GrammarItem item : AppData.grammars) {
            titles.add(item.getTitle());
        }
        setListAdapter(titles);
    }

    @Override
    public void onListItemClick(ListView list, View view, int position, long id) {
        // The position is sent one-based, so the first row sends 1.
        startActivity(new Intent(getContext(), GrammarDetailActivity.class).putExtra("item_pos", position + 1));
    }
}
