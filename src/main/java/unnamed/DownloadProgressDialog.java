/*
 * Shows one download. The caller sets the download id and a stop callback, then passes every
 * update to updateProgress and finishDownload. Any call whose id differs from the stored one is
 * ignored. Stop runs the callback and dismisses, Close only dismisses, and setFinished swaps which
 * of the two buttons is visible.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dorvalio.hdtwittervideo.R;

/**
 * Progress of one download. Updates carry the download id and only the dialog's own download is
 * shown; Stop runs while it is going, Close once it has finished.
 */
public class DownloadProgressDialog extends Dialog {

    private final ProgressBar progressBar;
    private final TextView percent;
    private final View stopButton;
    private final View closeButton;
    /**
     * Starts at -1, so until setDownloadId is called only an update carrying -1 would match.
     */
    private long downloadId = -1;
    private Runnable stopListener;

    public DownloadProgressDialog(Context context, String fileName) {
        super(context);
        setContentView(R.layout.download_dialog);
        ((TextView) findViewById(R.id.download_file_name)).setText(fileName);
        progressBar = findViewById(R.id.download_progress);
        percent = findViewById(R.id.download_percent);
        stopButton = findViewById(R.id.download_stop);
        closeButton = findViewById(R.id.download_close);
        stopButton.setOnClickListener(v -> {
            // With no listener set, Stop still dismisses the dialog.
            if (stopListener != null) {
                stopListener.run();
            }
            dismiss();
        });
        closeButton.setOnClickListener(v -> dismiss());
    }

    public void showDialog() {
        show();
    }

    public void dismissDialog() {
        dismiss();
    }

    public void setDownloadId(long downloadId) {
        this.downloadId = downloadId;
    }

    public void setOnStopListener(Runnable listener) {
        stopListener = listener;
    }

    public void setProgress(int progress) {
        progressBar.setProgress(progress);
        // The text is the raw value plus a percent sign, e.g. 25 gives "25%".
        percent.setText(progress + "%");
    }

    public void setFinished(boolean finished) {
        stopButton.setVisibility(finished ? View.GONE : View.VISIBLE);
        closeButton.setVisibility(finished ? View.VISIBLE : View.GONE);
    }

    public void updateProgress(long id, int progress) {
        if (id == downloadId) {
            setProgress(progress);
        }
    }

    public void finishDownload(long id, boolean success) {
        if (id == downloadId) {
            // A failed download keeps its last percentage; only success forces 100.
            if (success) {
                setProgress(100);
            }
            // On success or failure, Stop is hidden and Close is shown, so the user can always
            // close the dialog.
            setFinished(true);
        }
    }
}
