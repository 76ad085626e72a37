package app.preview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.fenmevik.karaoke.R;

import java.io.File;

import presenter.CameraPreviewPresenter;

/**
 * Camera host fragment (tag "fragment_camera" in the camera activity). It owns the preview presenter,
 * a container for the effect panels (child fragments under "FRAGMENT_TAG"), the merge progress and the
 * record panel. A finished video (merged segments or a processed output) goes back to the activity as
 * its result, with the file as the data URI.
 */
public class HostFragment extends Fragment {
    public CameraPreviewPresenter presenter;
    /** True while the fragment has its views; the presenter reads it through isReady(). */
    public boolean ready;
    /** True while an effect panel fragment is shown in containerView. */
    public boolean fragmentShown;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public FrameLayout rootView;
    public FrameLayout containerView;
    public ContentLoadingProgressBar progressView;
    public RecordPanel recordPanel;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.presenter = new CameraPreviewPresenter(this);
        this.presenter.activity = (FragmentActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        this.rootView = new FrameLayout(context);
        this.containerView = new FrameLayout(context);
        this.containerView.setId(View.generateViewId());
        this.rootView.addView(this.containerView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        this.progressView = new ContentLoadingProgressBar(context);
        this.progressView.setVisibility(View.GONE);
        this.rootView.addView(this.progressView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        View recordButton = new View(context);
        this.rootView.addView(recordButton, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        this.recordPanel = new RecordPanel(recordButton);
        return this.rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.ready = true;
    }

    @Override
    public void onDestroyView() {
        this.ready = false;
        this.mainHandler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    /** The segments were merged into one file at path. */
    public void onVideoMerged(String path) {
        deliver(path);
    }

    /** A processing command finished with its output at path. */
    public void onProcessed(String path) {
        deliver(path);
    }

    /** A processing command failed: the progress goes away, the panel is ready again and the user is told. */
    public void onProcessFailed() {
        if (this.progressView != null) {
            this.progressView.hide();
        }
        if (this.recordPanel != null) {
            this.recordPanel.finishRecording();
        }
        Context context = getContext();
        if (context != null) {
            Toast.makeText(context, R.string.message_error, Toast.LENGTH_SHORT).show();
        }
    }

    private void deliver(String path) {
        FragmentActivity activity = getActivity();
        if (activity == null || path == null) {
            return;
        }
        activity.setResult(Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(path))));
        activity.finish();
    }

    /** The record control: selected while recording; finishRecording puts it back to idle. */
    public static final class RecordPanel {
        public final View button;

        public RecordPanel(View button) {
            this.button = button;
        }

        public void finishRecording() {
            this.button.setSelected(false);
            this.button.setEnabled(true);
        }
    }
}
