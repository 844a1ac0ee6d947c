// Stand-in for the OkGo HTTP library (not served by any registry): receives a downloaded file.
package com.lzy.okgo.callback;

import android.os.Environment;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.io.File;

public abstract class FileCallback {
    private final String destFileName;

    /** The file is saved under external storage /download/ with this name. */
    public FileCallback(String destFileName) {
        this.destFileName = destFileName;
    }

    public File getDestFile() {
        return new File(Environment.getExternalStorageDirectory().getPath() + "/download/", destFileName);
    }

    public void onStart(Request<File, ? extends Request> request) {
    }

    public abstract void onSuccess(Response<File> response);

    public void onError(Response<File> response) {
    }

    public void downloadProgress(Progress progress) {
    }
}
