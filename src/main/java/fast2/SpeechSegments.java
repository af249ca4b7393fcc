/*
 * Splits text for speaking into sentence segments, each held in an immutable Segment. The ending
 * punctuation stays in its segment, while line breaks are dropped.
 */
package fast2;

import java.util.ArrayList;
import java.util.List;

/**
 * Text to speak, cut into segments: one sentence each, ending at 。！？!?；; or a line break.
 */
public class SpeechSegments {

    /** One segment to speak. */
    public static class Segment {
        private final String text;

        Segment(String text) {
            this.text = text;
        }

        public String getText() {
            return text;
        }
    }

    /** The sentences of text in order, trimmed, without empty ones; none for null. */
    public static List<Segment> split(String text) {
        List<Segment> segments = new ArrayList<>();
        if (text == null) return segments;
        StringBuilder sentence = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char ch = text.charAt(i);
            if (ch != '\n') sentence.append(ch);
            // A segment also ends at the last character, so "Hi! Bye" gives "Hi!" and "Bye"; blank
            // runs, such as two line breaks in a row, add nothing.
            if ("。！？!?；;\n".indexOf(ch) >= 0 || i == text.length() - 1) {
                String s = sentence.toString().trim();
                if (!s.isEmpty()) segments.add(new Segment(s));
                sentence.setLength(0);
            }
        }
        return segments;
    }
}
