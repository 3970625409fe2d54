package app.reader.resources;

import velvitro.reader.utils.network.download.Download;

/** Hears a chapter download: started, finished (the chapter's id) or failed. */
public interface DownloadListener {

    void onStart(String id);

    void onFinish(String id);

    void onError(Download download);
}
