/*
 * A word from the database with its Japanese, romaji, meaning, audio name and bookmark flag.
 */
package com.peldedex.learnjapanese.model;

public class WordItem {
    private final int id;
    private final String japanese;
    private final String romaji;
    private final String meaning;
    /**
     * This is the base of a raw sound name, and BookmarkFragment appends "_f" to it.
     */
    private final String audioName;
    /**
     * This is the only field that changes. setBookmarked changes memory only, so WordAdapter
     * writes the database itself alongside it.
     */
    private boolean bookmarked;

    public WordItem(int id, String japanese, String romaji, String meaning, String audioName, boolean bookmarked) {
        this.id = id;
        this.japanese = japanese;
        this.romaji = romaji;
        this.meaning = meaning;
        this.audioName = audioName;
        this.bookmarked = bookmarked;
    }

    public int getId() { return this.id; }

    public String getJapanese() { return this.japanese; }

    public String getRomaji() { return this.romaji; }

    public String getMeaning() { return this.meaning; }

    public String getAudioName() { return this.audioName; }

    public boolean isBookmarked() { return this.bookmarked; }

    public void setBookmarked(boolean bookmarked) { this.bookmarked = bookmarked; }
}
