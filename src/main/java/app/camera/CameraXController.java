/*
 * Sets up the camera pipeline for one activity. bindUseCases looks up the camera2 characteristics
 * of the selected lens and picks an auto-exposure FPS range with chooseFpsRange, logging both. It
 * then builds a preview use case and, only when frameAnalyzerTarget is set, an analysis use case
 * that runs YuvFrameAnalyzer on the single-thread executor. Both are handed to the provider
 * together with a lens selection. cameraProvider must be assigned before bindUseCases, which
 * otherwise returns at once. getDisplayWidth and getDisplayHeight map preview dimensions through
 * sensorOrientation, which both constructors fix at 90.
 */
package app.camera;

import adapters.Surface_Provider_Wrapper;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.util.Log;
import android.util.Range;

import androidx.fragment.app.FragmentActivity;

import cameracore.AnalysisBuilder;
import cameracore.DuetContext;
import cameracore.DuetState;
import cameracore.EditCallback;
import cameracore.PreviewUseCase;
import cameracore.RoomFragmentListener;
import cameracore.SocketDispatcher;

import captureoptions.CaptureOptions;

import interop.ConfigExtender;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import logging.StringFormatter;

import presenter.CameraPreviewPresenter;

public class CameraXController {
    /**
     * Set to 90 by both constructors, so the 90/270 branch of getDisplayWidth and getDisplayHeight
     * is the one that runs.
     */
    public final int sensorOrientation;
    /**
     * While this is null, bindUseCases does nothing; it must be assigned before binding.
     */
    public androidx.camera.lifecycle.g_2 cameraProvider;
    public PreviewUseCase previewUseCase;

    public final FragmentActivity activity;
    public boolean useBackCamera;
    public RoomFragmentListener analysisUseCase;
    public SurfaceTexture surfaceTexture;
    /**
     * Preview and analysis resolution; the three-argument constructor replaces both only when both
     * given values are positive.
     */
    public int previewWidth = 540;
    public int previewHeight = 960;
    /**
     * Read by FrameAvailableListener of kind 0 on every new frame; if it is null, those frames are
     * ignored.
     */
    public PaymentFragment frameCallback;
    /**
     * A single thread, so analysis frames are handed to YuvFrameAnalyzer one at a time and in
     * order.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public FrameListener frameListener;

    /**
     * Decides whether bindUseCases creates an analysis use case at all; it also becomes the
     * YuvFrameAnalyzer listener.
     */
    public CameraPreviewPresenter frameAnalyzerTarget;

    /**
     * Returns null for a null or empty array, which leaves the AE FPS range unset. Example: for
     * [15-30, 24-30, 30-60, 24-24] there is no exact 30-30, so the second pass keeps 24-30, whose
     * lower bound is the highest among ranges ending at 30.
     */
    public static Range chooseFpsRange(Range[] availableRanges) {
        if (availableRanges == null || availableRanges.length == 0) {
            return null;
        }

        // First priority: supported range that exactly matches 30 FPS.
        for (Range range : availableRanges) {
            if (range != null && ((Integer) range.getLower()) == 30 && ((Integer) range.getUpper()) == 30) {
                return range;
            }
        }

        // Second priority: ranges whose upper bound is 30 FPS,
        // choosing the greatest lower bound not above 30.
        Range bestCapped = null;
        for (Range range : availableRanges) {
            if (range == null) {
                continue;
            }

            if (((Integer) range.getUpper()) != 30 || ((Integer) range.getLower()) > 30) {
                continue;
            }

            // The comparison is strict, so when two capped ranges share a lower bound, the earlier
            // one in the array wins.
            if (bestCapped == null || ((Integer) range.getLower()) > ((Integer) bestCapped.getLower())) {
                bestCapped = range;
            }
        }
        if (bestCapped != null) {
            return bestCapped;
        }

        // Final fallback: a range that exactly matches 24 FPS.
        for (Range range : availableRanges) {
            if (range != null && ((Integer) range.getLower()) == 24 && ((Integer) range.getUpper()) == 24) {
                return range;
            }
        }

        return null;
    }

    /**
     * Returns the first camera whose LENS_FACING equals the value that bindUseCases also passes to
     * setLensFacing, or null when no camera matches.
     */
    public final CameraCharacteristics findCamera(CameraManager manager) throws CameraAccessException {
        // Camera2 LENS_FACING value matching the selector used in bindUseCases.
        Integer lensFacing = !useBackCamera ? 1 : 0;
        for (String id : manager.getCameraIdList()) {
            CameraCharacteristics chars = manager.getCameraCharacteristics(id);
            Integer facing = (Integer) chars.get(CameraCharacteristics.LENS_FACING);
            if (lensFacing.equals(facing)) {
                return chars;
            }
        }
        return null;
    }

    public static String formatRange(Range range) {
        if (range == null) {
            return "default";
        }
        // Example: a 15..30 range is rendered as "15-30".
        return range.getLower() + "-" + range.getUpper();
    }

    /**
     * Example output: "[15-30,30-30]"; a null entry appears as "default".
     */
    public static String formatRanges(Range[] ranges) {
        if (ranges == null || ranges.length == 0) {
            return "[]";
        }
        StringBuilder builder = new StringBuilder("[");
        for (int index = 0; index < ranges.length; index++) {
            if (index > 0) {
                builder.append(',');
            }
            builder.append(formatRange(ranges[index]));
        }
        builder.append(']');
        return builder.toString();
    }

    public final void bindUseCases() {
        if (cameraProvider == null) return;
        cameraProvider.f();

        // These defaults stand whenever the lookup below is skipped or fails, so the preview is
        // then built without an FPS override.
        Range targetFpsRange = null;
        String fpsState = "default";
        String fpsSupported = "unavailable";
        CameraManager manager = (CameraManager) activity.getSystemService(Context.CAMERA_SERVICE);
        if (manager != null) {
            try {
                CameraCharacteristics chars = findCamera(manager);
                if (chars != null) {
                    Range[] availableFpsRanges = chars.get(
                            CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES);
                    fpsSupported = formatRanges(availableFpsRanges);
                    targetFpsRange = chooseFpsRange(availableFpsRanges);
                    fpsState = formatRange(targetFpsRange);
                    Log.d("CameraXController", "[fps] supported=" + fpsSupported
                            + " selected=" + fpsState);
                } else {
                    fpsState = "default";
                    fpsSupported = "unavailable";
                    Log.d("CameraXController", "[fps] supported=" + fpsSupported
                            + " selected=" + fpsState + " reason=no_matching_camera");
                }
            } catch (CameraAccessException e) {
                // Every failure resets all three values, so a range picked before the exception is
                // never applied.
                targetFpsRange = null;
                fpsState = "default";
                fpsSupported = "unavailable";
                Log.d("CameraXController", "[fps] supported=" + fpsSupported
                        + " selected=" + fpsState + " reason=camera_access_error", e);
            } catch (Exception e) {
                targetFpsRange = null;
                fpsState = "default";
                fpsSupported = "unavailable";
                Log.d("CameraXController", "[fps] supported=" + fpsSupported
                        + " selected=" + fpsState + " reason=unexpected_error", e);
            }
        } else {
            Log.d("CameraXController", "[fps] supported=" + fpsSupported
                    + " selected=" + fpsState + " reason=no_camera_manager");
        }

        EditCallback editCallback = new EditCallback();
        // Stores previewWidth by previewHeight (540x960 unless overridden) as an android.util.Size
        // in the preview builder options.
        editCallback.options.v(androidx.camera.core.impl.l1_2.l, new android.util.Size(this.previewWidth, this.previewHeight));
        // Pin the auto-exposure target FPS range when one was selected.
        if (targetFpsRange != null) {
            // The extender writes into the same builder, so the FPS override ends up in the
            // options that are snapshotted just below.
            ConfigExtender extender = new ConfigExtender(editCallback);
            extender.builder.mutableConfig().u(
                    CaptureOptions.createOption(CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE),
                    androidx.camera.core.impl.x0_2.ALWAYS_OVERRIDE,
                    targetFpsRange);
        }

        androidx.camera.core.impl.x1_2 config = new androidx.camera.core.impl.x1_2(
                androidx.camera.core.impl.w1_2.r(editCallback.options));
        androidx.camera.core.impl.l1_2.l(config);

        previewUseCase = new PreviewUseCase(config);
        previewUseCase.providerExecutor = PreviewUseCase.DEFAULT_PROVIDER_EXECUTOR;
        // Surface requests for the preview go to a Surface_Provider_Wrapper that holds this
        // controller.
        previewUseCase.setSurfaceProvider(new Surface_Provider_Wrapper(this, 11));

        if (this.frameAnalyzerTarget != null) {
            AnalysisBuilder analysisConfig = new AnalysisBuilder();
            // The analysis stream takes the same size and the same FPS override as the preview.
            analysisConfig.options.v(androidx.camera.core.impl.l1_2.l, new android.util.Size(this.previewWidth, this.previewHeight));
            analysisConfig.options.v(androidx.camera.core.impl.i1_2.H, 0);
            if (targetFpsRange != null) {
                ConfigExtender extender = new ConfigExtender(analysisConfig);
                extender.builder.mutableConfig().u(
                        CaptureOptions.createOption(CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE),
                        androidx.camera.core.impl.x0_2.ALWAYS_OVERRIDE,
                        targetFpsRange);
            }

            androidx.camera.core.impl.i1_2 analysisUseCaseConfig = new androidx.camera.core.impl.i1_2(
                    androidx.camera.core.impl.w1_2.r(analysisConfig.options));
            androidx.camera.core.impl.l1_2.l(analysisUseCaseConfig);
            analysisUseCase = new RoomFragmentListener(analysisUseCaseConfig);

            ExecutorService analysisExecutor = executor;
            YuvFrameAnalyzer analyzer = new YuvFrameAnalyzer(this.frameAnalyzerTarget);
            // Locks are taken in this order: analyzerLock first, then the dispatcher lock. Other
            // code that needs both has to follow the same order.
            synchronized (analysisUseCase.analyzerLock) {
                DuetContext worker1 = analysisUseCase.dispatcher;
                Surface_Provider_Wrapper frameWrapper = new Surface_Provider_Wrapper(analyzer, 19);
                synchronized (worker1.lock) {
                    worker1.callback = frameWrapper;
                    worker1.executor = analysisExecutor;
                }
                // activate runs only when no analyzer was set before; a later replacement just
                // swaps the field.
                if (analysisUseCase.analyzer == null) {
                    analysisUseCase.activate();
                }
                analysisUseCase.analyzer = analyzer;
            }
        } else {
            // Cleared so that a rebind without a target does not pass a stale analysis use case to
            // the provider.
            analysisUseCase = null;
        }

        SocketDispatcher socketDispatcher = new SocketDispatcher();
        // Uses the same lens-facing expression as findCamera, so the FPS range is read from the
        // camera that gets bound.
        socketDispatcher.setLensFacing(!useBackCamera ? 1 : 0);

        DuetState duetState = new DuetState(socketDispatcher.criteria);
        // The provider receives the analysis use case only when one was built on this call.
        if (analysisUseCase != null) {
            cameraProvider.c(activity, duetState, previewUseCase, analysisUseCase);
        } else {
            cameraProvider.c(activity, duetState, previewUseCase);
        }
    }

    /**
     * With the default 540x960 and orientation 90 this returns 540; for orientation 0 or 180 it
     * would return 960.
     */
    public final int getDisplayWidth() {
        if (this.sensorOrientation == 90 || this.sensorOrientation == 270) {
            return this.previewWidth;
        }
        return this.previewHeight;
    }

    public final int getDisplayHeight() {
        if (this.sensorOrientation == 90 || this.sensorOrientation == 270) {
            return this.previewHeight;
        }
        return this.previewWidth;
    }

    /**
     * Back camera, orientation 90 and the 540x960 field defaults.
     */
    public CameraXController(FragmentActivity activity) {
        Log.d("CameraXController", "CameraXController: created!");
        this.activity = activity;
        this.useBackCamera = true;
        this.sensorOrientation = 90;
    }

    public CameraXController(FragmentActivity activity, int width, int height) {
        Log.d("CameraXController", "CameraXController custom size: created!");
        this.previewWidth = 540;
        this.previewHeight = 960;
        this.activity = activity;
        this.useBackCamera = true;
        this.sensorOrientation = 90;
        // Both sizes must be positive, or the defaults are kept. For example, (720, 0) leaves
        // 540x960 in place.
        if (width > 0 && height > 0) {
            StringFormatter.debug(width, "CameraXController custom size a:", "CameraXController");
            this.previewWidth = width;
            this.previewHeight = height;
        }
        Log.d("CameraXController", "CameraXController custom size:" + this.previewWidth);
    }
}
