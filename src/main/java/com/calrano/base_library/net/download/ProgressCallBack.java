package com.calrano.base_library.net.download;

import java.io.File;

/**
 * Receives the outcome of one DownLoadManager.load on the main thread. The file is written to
 * destDir/fileName; onSuccess gets that File.
 */
public abstract class ProgressCallBack {

    final File file;

    public ProgressCallBack(String destDir, String fileName) {
        file = new File(destDir, fileName);
    }

    public abstract void onSuccess(Object o);

    /**
     * Bytes written so far, and the length the server gave (-1 when it gave none).
     */
    public abstract void progress(long progress, long total);

    public abstract void onError(Throwable e);
}
