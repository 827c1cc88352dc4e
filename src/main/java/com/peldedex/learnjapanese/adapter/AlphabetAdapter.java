/*
 * Shows kana in rows of the platform's two-line list layout, kana on the first line and romaji on
 * the second, and reports the position of a tapped row to a listener. The list is held by
 * reference, so changes the caller makes to it appear once the adapter is notified.
 */
package com.peldedex.learnjapanese.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TwoLineListItem;

import androidx.recyclerview.widget.RecyclerView;

import com.peldedex.learnjapanese.model.KanaItem;

import java.util.ArrayList;

public class AlphabetAdapter extends RecyclerView.Adapter<AlphabetAdapter.ViewHolder> {
    private final Context context;
    private final ArrayList<KanaItem> items;
    private final OnItemClickListener listener;

    public AlphabetAdapter(Context context, ArrayList<KanaItem> items, OnItemClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(this.context).inflate(android.R.layout.simple_list_item_2, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The cast holds because the root view of simple_list_item_2 is a TwoLineListItem.
        TwoLineListItem cell = (TwoLineListItem) holder.itemView;
        cell.getText1().setText(this.items.get(position).getKana());
        cell.getText2().setText(this.items.get(position).getRomaji());
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ViewHolder(View view) {
            super(view);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition gives -1 (RecyclerView.NO_POSITION) while a layout update is
            // pending, and the value goes to the listener as it is.
            AlphabetAdapter.this.listener.onItemClick(getAdapterPosition());
        }
    }
}
