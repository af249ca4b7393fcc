package fast2;

import java.util.ArrayList;
import java.util.List;

/**
 * Text to speak, cut into segments: one sentence each, ending at 。！？!?；; or a line break.
 */
public class b {

    /** One segment to speak. */
    public static class b_2 {
        private final String text;

        b_2(String text) {
            this.text = text;
        }

        public String c() {
            return text;
        }
    }

    /** The sentences of text in order, trimmed, without empty ones; none for null. */
    public static List<b_2> l(String text) {
        List<b_2> segments = new ArrayList<>();
        if (text == null) return segments;
        StringBuilder sentence = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char ch = text.charAt(i);
            if (ch != '\n') sentence.append(ch);
            if ("。！？!?；;\n".indexOf(ch) >= 0 || i == text.length() - 1) {
                String s = sentence.toString().trim();
                if (!s.isEmpty()) segments.add(new b_2(s));
                sentence.setLength(0);
            }
        }
        return segments;
    }
}
