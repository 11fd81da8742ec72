/*
 * Holds the links and the how-to-play text from the referDetails answer, which is fetched without
 * a member id. All three values are plain text.
 */
package gamx.android.Models;

public class ReferDetailModel {
    private String youtubelink;
    private String playdescription;
    private String appurl;

    public String getYoutubelink() {
        return youtubelink;
    }

    public String getPlaydescription() {
        return playdescription;
    }

    public String getAppurl() {
        return appurl;
    }
}
