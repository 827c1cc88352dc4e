/*
 * Lists the categories by title in the saved language and opens either the kana grid or the word
 * list of a category.
 */
package com.peldedex.learnjapanese.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.ListFragment;

import com.peldedex.learnjapanese.activities.ListAlphabetActivity;
import com.peldedex.learnjapanese.activities.ListItemActivity;
import com.peldedex.learnjapanese.model.CategoryItem;
import com.peldedex.learnjapanese.util.AppData;

public class SpeakingFragment extends ListFragment {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayAdapter<String> titles = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1);
        // Titles are taken once here, so a language change shows only when the fragment is created
        // again.
        for (CategoryItem item : AppData.categories) {
            titles.add(AppData.getCategoryTitle(getContext(), item));
        }
        setListAdapter(titles);
    }

    @Override
    public void onListItemClick(ListView list, View view, int position, long id) {
        // The row index is also used as an index into AppData.categories, which works because the
        // loop above adds the titles in that list's order.
        int categoryId = AppData.categories.get(position).getId();
        // Category id 0 opens the kana grid. Any other id opens the word list with that id passed
        // as cate_id.
        if (categoryId == 0) {
            startActivity(new Intent(getContext(), ListAlphabetActivity.class));
        } else {
            startActivity(new Intent(getContext(), ListItemActivity.class).putExtra("cate_id", categoryId));
        }
    }
}
