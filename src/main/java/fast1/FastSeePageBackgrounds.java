/*
 * Chooses a page's background from its position alone, so the same position always gets the same
 * drawable.
 */
package fast1;

import com.selmero.reader.media.R;

/**
 * Page backgrounds of the AI 快看 feed: the pages cycle through four backgrounds.
 */
public class FastSeePageBackgrounds {

    /** The background drawable of the page at position. */
    public static int forPosition(int position) {
        int[] backgrounds = {R.drawable.fast_see_bg_1, R.drawable.fast_see_bg_2, R.drawable.fast_see_bg_3, R.drawable.fast_see_bg_4};
        // Position 5 gives bg_2; -3 % 4 is -3, and abs turns that into bg_4.
        return backgrounds[Math.abs(position % backgrounds.length)];
    }
}
