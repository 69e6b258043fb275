/*
 * Writes an OkHttp response body to a given file on an AsyncTask background thread and reports
 * progress and the result to a DownloadListener2. execute takes the target File first and the
 * Response second. download copies the body stream through CacheDirUtils.copyStream and turns its
 * callbacks into listener calls, passing null to onFinished on failure.
 */
package com.lanlanex.ubchat.common.utils.download;

import android.os.AsyncTask;

import com.lanlanex.ubchat.common.utils.CacheDirUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import okhttp3.Response;

public class FileDownloader extends AsyncTask {
    private DownloadListener2 listener;

    @Override
    protected Object doInBackground(Object[] objects) {
        return download(objects);
    }

    @Override
    protected void onPostExecute(Object file) {
        reportResult((File) file);
    }

    @Override
    protected void onProgressUpdate(Object[] values) {
        reportProgress((Void[]) values);
    }

    public void setListener(DownloadListener2 listener) {
        this.listener = listener;
    }

    /**
     * The listener must be set before execute because it is called without a null check. A null
     * body returns the file without any listener call.
     */
    protected File download(Object... params) {
        final File file = (File) params[0];
        final Response response = (Response) params[1];
        if (response.body() == null) {
            return file;
        }
        InputStream is = response.body().byteStream();
        // A one-element array, so the anonymous callback can change it. It stops the catch block
        // from calling onFinished a second time after onComplete has already run.
        final boolean[] completed = {false};
        try {
            CacheDirUtils.copyStream(is, new FileOutputStream(file), new CacheDirUtils.CopyCallback() {
                @Override
                public void onProgress(int progress) {
                    // contentLength is -1 when the response does not state a length.
                    listener.onProgress(progress, response.body().contentLength());
                }

                @Override
                public void onComplete(boolean result) {
                    completed[0] = true;
                    if (result) {
                        listener.onFinished(file);
                    } else {
                        listener.onFinished(null);
                    }

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            if (!completed[0]) {
                listener.onFinished(null);
            }
        }
        return file;
    }

    protected void reportProgress(Void... values) {
        super.onProgressUpdate(values);
    }

    protected void reportResult(File file) {
        super.onPostExecute(file);
    }


    public interface DownloadListener2 {
        void onProgress(int progress, long total);

        void onFinished(File file);
    }

}
