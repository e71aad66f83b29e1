/*
 * A stateless lookup: one static switch turns a level number into a drawable resource id.
 */
package unnamed;

import com.velnotix.neighbor_express.R;

/**
 * Maps a fetcher's level to its badge drawable. Levels 1 to 5 have an icon; any other value
 * returns 0, which leaves the image empty.
 */
public class LevelIconResolver {

    public static int getLevelIcon(int level) {
        switch (level) {
            case 1:
                return R.drawable.ic_level_1;
            case 2:
                return R.drawable.ic_level_2;
            case 3:
                return R.drawable.ic_level_3;
            case 4:
                return R.drawable.ic_level_4;
            case 5:
                return R.drawable.ic_level_5;
            default:
                // Android never assigns 0 as a resource id, so callers can compare the result with
                // 0 to spot an unknown level.
                return 0;
        }
    }
}
