// Stand-in for ShareSDK (not served by any registry), plain: a share target and the content sent to it.
package cn.sharesdk.framework;

public abstract class Platform {
    public static final int SHARE_IMAGE = 2;

    public abstract String getName();

    /** What is sent to a platform; the plain stand-in sends nothing, so it keeps nothing. */
    public static class ShareParams {
        public void setText(String text) {
        }

        public void setTitle(String title) {
        }

        public void setTitleUrl(String titleUrl) {
        }

        public void setUrl(String url) {
        }

        public void setImagePath(String imagePath) {
        }

        public void setShareType(int shareType) {
        }
    }
}
