// Stand-in for the T9Search library's parser (com.t9search.util): splits a name into words and
// gives each Chinese character its pinyin through pinyin4j.
package com.t9search.util;

import com.t9search.model.PinyinSearchUnit;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.util.LinkedHashSet;
import java.util.List;

public class PinyinUtil {
    private static final HanyuPinyinOutputFormat FORMAT = new HanyuPinyinOutputFormat();

    static {
        FORMAT.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        FORMAT.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        FORMAT.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    /** Letters and digits form words; anything else separates them; a Chinese character is a word of its own. */
    public static void parse(PinyinSearchUnit unit) {
        List<PinyinSearchUnit.Word> words = unit.getWords();
        words.clear();
        String body = unit.getBody();
        if (body == null) {
            return;
        }
        StringBuilder latin = new StringBuilder();
        for (int i = 0; i < body.length(); i++) {
            char c = body.charAt(i);
            String[] pinyin = c > 127 ? pinyinOf(c) : null;
            if (pinyin == null && Character.isLetterOrDigit(c)) {
                latin.append(c);
                continue;
            }
            addLatin(words, latin);
            if (pinyin != null) {
                words.add(new PinyinSearchUnit.Word(String.valueOf(c), pinyin, true));
            }
        }
        addLatin(words, latin);
    }

    private static void addLatin(List<PinyinSearchUnit.Word> words, StringBuilder latin) {
        if (latin.length() > 0) {
            String text = latin.toString();
            words.add(new PinyinSearchUnit.Word(text, new String[]{text}, false));
            latin.setLength(0);
        }
    }

    /** The distinct pinyin readings of a Chinese character, or null for any other character. */
    private static String[] pinyinOf(char c) {
        try {
            String[] all = PinyinHelper.toHanyuPinyinStringArray(c, FORMAT);
            if (all == null || all.length == 0) {
                return null;
            }
            return new LinkedHashSet<String>(java.util.Arrays.asList(all)).toArray(new String[0]);
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            return null;
        }
    }
}
