/*
 * A grammar note made of a title and its content text, both fixed at construction; the database
 * fills them from the grammars table.
 */
package com.peldedex.learnjapanese.model;

public class GrammarItem {
    private final String title;
    private final String content;

    public GrammarItem(String title, String content) {
        this.title = title;
        this.content = content;
    }

    public String getTitle() { return this.title; }

    public String getContent() { return this.content; }
}
