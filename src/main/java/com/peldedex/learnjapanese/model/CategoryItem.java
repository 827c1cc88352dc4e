/*
 * Holds the id of a category and its titles in two languages.
 */
package com.peldedex.learnjapanese.model;

public class CategoryItem {
    private final int id;
    private final String titleEn;
    private final String titleFr;

    public CategoryItem(int id, String titleEn, String titleFr) {
        this.id = id;
        this.titleEn = titleEn;
        this.titleFr = titleFr;
    }

    public int getId() { return this.id; }

    /**
     * Only "fr" picks the French title; any other value, null included, gives the English one.
     */
    public String getTitle(String language) { return "fr".equals(language) ? this.titleFr : this.titleEn; }
}
