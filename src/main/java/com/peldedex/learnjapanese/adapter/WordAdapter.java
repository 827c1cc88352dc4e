/*
 * Lists words with their Japanese, romaji and meaning plus a bookmark box, filters them by text,
 * and sends row taps to a listener. Ticking the box writes the new state to the word object and to
 * the words database right away.
 */
package com.peldedex.learnjapanese.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.peldedex.learnjapanese.R;
import com.peldedex.learnjapanese.database.WordDatabase;
import com.peldedex.learnjapanese.model.WordItem;

import java.util.ArrayList;
import java.util.Locale;

// filter narrows the caller's own list in place, so a tapped position is the same word in both.
public class WordAdapter extends RecyclerView.Adapter<WordAdapter.ViewHolder> {
    private final Context context;
    private final ArrayList<WordItem> words;
    /**
     * This copy is taken at construction and filter always rebuilds from it, so words the caller
     * adds later are dropped by the next search.
     */
    private final ArrayList<WordItem> allWords;
    private final OnWordClickListener listener;

    public WordAdapter(Context context, ArrayList<WordItem> words, OnWordClickListener listener) {
        this.context = context;
        this.words = words;
        this.allWords = new ArrayList<>(words);
        this.listener = listener;
    }

    public void filter(String text) {
        this.words.clear();
        for (WordItem word : this.allWords) {
            // The fields are joined with newlines so a match cannot span two of them: with no
            // separator, "arigatou" followed by "thank you" would let "outh" match.
            String fields = word.getJapanese() + "\n" + word.getRomaji() + "\n" + word.getMeaning();
            // Both sides are lowercased with Locale.ROOT, so "THANK" finds "thank you" whatever
            // the device language. An empty text is contained in every string and brings back the
            // full list.
            if (fields.toLowerCase(Locale.ROOT).contains(text.toLowerCase(Locale.ROOT))) {
                this.words.add(word);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(this.context).inflate(R.layout.item_word, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        WordItem word = this.words.get(position);
        ((TextView) holder.itemView.findViewById(R.id.tvJapanese)).setText(word.getJapanese());
        ((TextView) holder.itemView.findViewById(R.id.tvRomaji)).setText(word.getRomaji());
        ((TextView) holder.itemView.findViewById(R.id.tvMeaning)).setText(word.getMeaning());
        // The box is set on every bind because a recycled row keeps the check state of its
        // previous word.
        holder.bookmark.setChecked(word.isBookmarked());
    }

    @Override
    public int getItemCount() {
        return this.words.size();
    }

    public interface OnWordClickListener {
        void onWordClick(int position);
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final CheckBox bookmark;

        ViewHolder(View view) {
            super(view);
            this.bookmark = view.findViewById(R.id.cbBookmark);
            this.bookmark.setOnClickListener(this);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            WordItem word = WordAdapter.this.words.get(getAdapterPosition());
            // The row and its box share this listener, and only a tap on the box takes the
            // bookmark path.
            if (view != this.bookmark) {
                WordAdapter.this.listener.onWordClick(getAdapterPosition());
                return;
            }
            // The CheckBox has already toggled by the time onClick runs, so isChecked gives the
            // new state.
            word.setBookmarked(this.bookmark.isChecked());
            // A helper is opened for this single write and closed afterwards. createDatabase first
            // builds the file from the script if it does not exist yet.
            WordDatabase database = new WordDatabase(WordAdapter.this.context);
            database.createDatabase();
            database.openDatabase();
            database.setBookmark(word.getId(), word.isBookmarked());
            database.close();
        }
    }
}
