/*
 * One kana with its romaji and the asset path of its sound, such as "alphabet/i.wav" as
 * AppData.loadItems builds it.
 */
package com.peldedex.learnjapanese.model;

public class KanaItem {
    private final String kana;
    private final String romaji;
    private final String soundPath;

    public KanaItem(String kana, String romaji, String soundPath) {
        this.kana = kana;
        this.romaji = romaji;
        this.soundPath = soundPath;
    }

    public String getKana() { return this.kana; }

    public String getRomaji() { return this.romaji; }

    public String getSoundPath() { return this.soundPath; }
}
