// Stand-in for the Aliyun short-video recorder (not served by any registry), plain: the recorder
// type, of which the app makes no use.
package com.aliyun.recorder.supply;

public interface AliyunIRecorder {
}
