// Stand-in for the T9Search library's matcher (com.t9search.util): matches typed phone-key
// digits against the words of a parsed name.
package com.t9search.util;

import com.t9search.model.PinyinSearchUnit;

import java.util.List;

public class T9Util {
    private static final String KEYS = "22233344455566677778889999";

    /** The phone key of a character: a-z map to 2-9, anything else stands for itself. */
    static char keyOf(char c) {
        char lower = Character.toLowerCase(c);
        return lower >= 'a' && lower <= 'z' ? KEYS.charAt(lower - 'a') : lower;
    }

    /**
     * True when the digits, starting at the start of some word, run through a prefix of that
     * word's spelling, then a prefix of the next word's, and so on, until all are used
     * ("John Smith": "5646", "76", "57", "56467"). The matched characters go to getMatchKeyword.
     */
    public static boolean match(PinyinSearchUnit unit, String digits) {
        StringBuffer keyword = unit.getMatchKeyword();
        keyword.setLength(0);
        if (digits == null || digits.length() == 0) {
            return false;
        }
        List<PinyinSearchUnit.Word> words = unit.getWords();
        for (int start = 0; start < words.size(); start++) {
            if (matchFrom(words, start, digits, 0, keyword)) {
                return true;
            }
        }
        return false;
    }

    private static boolean matchFrom(List<PinyinSearchUnit.Word> words, int index, String digits,
                                     int pos, StringBuffer keyword) {
        if (pos == digits.length()) {
            return true;
        }
        if (index >= words.size()) {
            return false;
        }
        PinyinSearchUnit.Word word = words.get(index);
        int mark = keyword.length();
        for (String spelling : word.spellings) {
            int n = 0;
            while (n < spelling.length() && pos + n < digits.length()
                    && keyOf(spelling.charAt(n)) == digits.charAt(pos + n)) {
                n++;
            }
            // Longest prefix first, then shorter ones, so later words can take the rest.
            for (int k = n; k >= 1; k--) {
                keyword.append(word.whole ? word.text : word.text.substring(0, k));
                if (matchFrom(words, index + 1, digits, pos + k, keyword)) {
                    return true;
                }
                keyword.setLength(mark);
            }
        }
        return false;
    }
}
