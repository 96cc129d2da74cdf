package com.almefen.transform.exame.util;

import java.util.ArrayList;
import java.util.List;

public class SplitStringUtil {

    /**
     * Cuts text into consecutive pieces of at most size characters ("abcde", 2 gives ab, cd, e).
     */
    public static List<String> getStrList(String text, int size) {
        List<String> list = new ArrayList<>();
        if (text == null) return list;
        if (size <= 0) size = Math.max(1, text.length());
        for (int i = 0; i < text.length(); i += size) {
            list.add(text.substring(i, Math.min(text.length(), i + size)));
        }
        return list;
    }
}
