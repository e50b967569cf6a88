package com.oblalin.aurora.Model.feed.likeUnlike;

/**
 * The answer to a like, unlike, favourite or delete of a feed post.
 */
public class LikeUnlikeFeed {

    private String status;
    private String message;
    private LikeResult result;

    /** The like made (its id is what an unlike removes) or the post as it stands after the change. */
    public static class LikeResult {
        private String id;
        private boolean isLiked;
        private int likeCount;
        private boolean isFavorited;

        public String getId() {
            return id;
        }

        public boolean getIsLiked() {
            return isLiked;
        }

        public int getLikeCount() {
            return likeCount;
        }

        public boolean getIsFavorited() {
            return isFavorited;
        }
    }

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public LikeResult getResult() {
        return result;
    }
}
