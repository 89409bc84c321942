// Stand-in for the T9Search library's search unit (com.t9search.model): a name split into
// words, each with its spellings (a Chinese character has its pinyin), and the last match.
package com.t9search.model;

import java.util.ArrayList;
import java.util.List;

public class PinyinSearchUnit {
    private final String body;
    /** Filled by PinyinUtil.parse, read by T9Util.match. */
    private final List<Word> words = new ArrayList<Word>();
    private final StringBuffer matchKeyword = new StringBuffer();

    public PinyinSearchUnit(String body) {
        this.body = body;
    }

    public String getBody() {
        return body;
    }

    public List<Word> getWords() {
        return words;
    }

    /** The characters of the name that the last successful match covered. */
    public StringBuffer getMatchKeyword() {
        return matchKeyword;
    }

    /** One word of the name: its text as written and the spellings it can be typed by. */
    public static class Word {
        public final String text;
        public final String[] spellings;
        /** True when a typed prefix stands for the whole text (a Chinese character). */
        public final boolean whole;

        public Word(String text, String[] spellings, boolean whole) {
            this.text = text;
            this.spellings = spellings;
            this.whole = whole;
        }
    }
}
