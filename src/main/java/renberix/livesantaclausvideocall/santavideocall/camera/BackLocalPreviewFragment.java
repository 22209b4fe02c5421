/*
 * Opens the default camera when the fragment's view is created and shows its frames in a
 * SurfaceView added to the camera_preview FrameLayout. The inner preview view gets the fragment's
 * Camera object, and its surface callbacks start and restart the preview on it. The fragment keeps
 * its own reference to the same camera and stops and releases it in onDestroy.
 */
package renberix.livesantaclausvideocall.santavideocall.camera;

import android.content.Context;
import android.hardware.Camera;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import call.video.jungkook.R;

/**
 * Shows a live preview from the default back camera and releases the device in onDestroy().
 */
public class BackLocalPreviewFragment extends Fragment {
    private Camera camera;
    private BackCameraPreview preview;

    /**
     * SurfaceView that receives its own holder callbacks and drives the preview on the camera
     * passed to its constructor.
     */
    public class BackCameraPreview extends SurfaceView implements SurfaceHolder.Callback {
        private Camera camera;
        private SurfaceHolder holder = getHolder();
        final BackLocalPreviewFragment owner;

        public BackCameraPreview(BackLocalPreviewFragment backLocalPreviewFragment, Context context, Camera mcamera) {
            super(context);
            this.owner = backLocalPreviewFragment;
            this.camera = mcamera;
            this.holder.addCallback(this);
            // Push-buffer type is what camera preview surfaces need on older Android releases;
            // newer releases set it on their own and ignore this call.
            this.holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }

        @Override
        public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
            // On a size or format change, the preview is stopped and pointed at the holder again.
            // Errors from the stop are ignored, so a stop on a preview that is not running still
            // lets the restart be tried.
            if (this.holder.getSurface() != null) {
                try {
                    this.camera.stopPreview();
                } catch (Exception e) {
                }
                try {
                    this.camera.setPreviewDisplay(this.holder);
                    this.camera.startPreview();
                } catch (Exception e2) {
                }
            }
        }

        @Override
        public void surfaceCreated(SurfaceHolder surfaceHolder) {
            try {
                this.camera.setPreviewDisplay(surfaceHolder);
                this.camera.startPreview();
                // Rotates only the displayed frames by 90 degrees, for a portrait layout; it does
                // not change the frame data.
                this.camera.setDisplayOrientation(90);
                this.camera.lock();
            } catch (Exception e) {
            }
        }

        /**
         * Left empty; the camera stays open until the fragment's onDestroy releases it.
         */
        @Override
        public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        }
    }

    /**
     * Camera.open() with no id opens the first back-facing camera. On any failure, such as a busy
     * camera or no camera, it prints the trace and returns null.
     */
    public static Camera openBackCamera() {
        try {
            return Camera.open();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private void setUpPreview(View view) {
        this.camera = openBackCamera();
        this.preview = new BackCameraPreview(this, getActivity(), this.camera);
        ((FrameLayout) view.findViewById(R.id.camera_preview)).addView(this.preview);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_local_preview, viewGroup, false);
        setUpPreview(inflate);
        return inflate;
    }

    @Override
    public void onDestroy() {
        // The check covers a failed open, where camera is null and there is nothing to stop or
        // release.
        if (this.camera != null) {
            this.camera.stopPreview();
            this.camera.release();
        }
        super.onDestroy();
    }
}
