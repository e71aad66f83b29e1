/*
 * Turns three small integer codes into drawable resource ids for badges. Any code outside the
 * known cases gives 0, so a caller can pass the result straight to an image view and get no image.
 * The three lookups are independent and hold no state.
 */
package unnamed;

import com.velnotix.neighbor_express.R;

/**
 * Maps a recipient's accept level, a user type and a fetcher score level to badge drawables.
 * A return value of 0 means no icon (setImageResource(0) clears the image).
 */
public class UserIconResolver {

    /**
     * Accept level of a recipient's building: 1 to 3 have an icon, 0 (and any other value) none.
     */
    public static int getLevelIcon(int levelCode) {
        // Unknown codes, negatives included, fall through to default: 4 gives 0, as does -1.
        switch (levelCode) {
            case 1:
                return R.drawable.ic_accept_level_1;
            case 2:
                return R.drawable.ic_accept_level_2;
            case 3:
                return R.drawable.ic_accept_level_3;
            default:
                return 0;
        }
    }

    /**
     * User type 1 and 2 have an icon; any other value has none.
     */
    public static int getUserTypeIcon(int userType) {
        switch (userType) {
            case 1:
                return R.drawable.ic_user_type_1;
            case 2:
                return R.drawable.ic_user_type_2;
            default:
                return 0;
        }
    }

    /**
     * Fetcher score level 1 to 3 have an icon; 0 hides the badge, so it has none.
     */
    public static int getScoreLevelIcon(int scoreLevel) {
        // Same shape as the accept-level lookup: 3 gives the third score drawable, while 0 or 4
        // give 0.
        switch (scoreLevel) {
            case 1:
                return R.drawable.ic_score_level_1;
            case 2:
                return R.drawable.ic_score_level_2;
            case 3:
                return R.drawable.ic_score_level_3;
            default:
                return 0;
        }
    }
}
