/*
 * Gson model for a feed post; posts sort by their postedOn date, newest first, through compareTo.
 */
package mycc.cic.bupaconnect.Models;

import java.text.ParseException;
import java.util.List;

public class Post implements Comparable<Post>{
    public String id, userId, postedOn, postedBy, tags, clients, name, description, imgUrls, postedUserImgUrl, publishDT, displayPosterName;
    public int siteId, noOfViews;
    public List<BlogFamilyComments> comments;
    public boolean posted, status;

    // Newest posts first
    @Override
    public int compareTo(Post post) {
        try {
            // The other post's date is parsed first, so a later date makes this post sort earlier;
            // if either postedOn fails to parse, the stack trace is printed and the two posts
            // compare as equal.
            return Constants.whatsFormat.parse(post.postedOn).compareTo(Constants.whatsFormat.parse(this.postedOn));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }
}
