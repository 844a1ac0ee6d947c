// Stand-in for JieCaoVideoPlayer (not served by any registry), plain: an empty player view that
// takes a video URL and plays nothing.
package fm.jiecao.jcvideoplayer_lib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class JCVideoPlayer extends FrameLayout {

    public JCVideoPlayer(Context context) {
        super(context);
    }

    public JCVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static void releaseAllVideos() {
    }

    public void setUp(String url, String thumbUrl, String title) {
    }
}
