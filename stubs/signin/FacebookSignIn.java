// Stand-in for the Facebook sign-in service (Facebook Login plus the signed-in user's friend list,
// each friend with a name and a profile-picture URL), which no registry serves. Signing in always
// succeeds; the friends handed over are only those a test or a try added here, none built in. The
// pictures themselves are fetched by the app from the URLs.
package signin;

import java.util.ArrayList;

public final class FacebookSignIn {
    private static final ArrayList<String> names = new ArrayList<>();
    private static final ArrayList<String> pictureUrls = new ArrayList<>();
    private static boolean signedIn;

    private FacebookSignIn() {
    }

    /** A friend of the account that signs in. */
    public static void addFriend(String name, String pictureUrl) {
        names.add(name);
        pictureUrls.add(pictureUrl);
    }

    /** Drops the session and every friend. */
    public static void reset() {
        signedIn = false;
        names.clear();
        pictureUrls.clear();
    }

    public static void signIn() {
        signedIn = true;
    }

    /** The friends' names, in the order added; empty until signed in. */
    public static ArrayList<String> getFriendNames() {
        return signedIn ? new ArrayList<>(names) : new ArrayList<String>();
    }

    /** The friends' picture URLs, parallel to getFriendNames(). */
    public static ArrayList<String> getFriendPictureUrls() {
        return signedIn ? new ArrayList<>(pictureUrls) : new ArrayList<String>();
    }
}
