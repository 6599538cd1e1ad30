/*
 * Shows a live camera preview on a TextureView and runs the injected barcode detectors over it,
 * passing results to a listener the host registers. Dependencies are injected in onCreateView and
 * the TextureView is looked up in onViewCreated. onResume starts the preview at once if the
 * surface exists, or else waits for the surface callback. onPause stops and drops the preview, so
 * each resume builds a new one. The listener is read only when a preview is built, so
 * registerListener must run before that to take effect.
 */
package com.amazon.helix.ui.workflow;

import android.app.Fragment;
import android.graphics.SurfaceTexture;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import com.amazon.helix.R;
import com.amazon.helix.config.DaggerHelixComponent;
import com.amazon.helix.config.HelixModule;
import com.amazon.helix.config.diagnostics.metrics.MetricUtils;
import com.amazon.helix.scanner.barcode.BarcodeListener;
import com.amazon.helix.scanner.camera.HelixCameraPreview;
import com.amazon.helix.scanner.camera.detector.HelixBarcodeDetector;
import com.amazon.helix.scanner.camera.google.CameraSourceBuilder;

import java.util.List;

import javax.inject.Inject;

import lombok.NonNull;

public class CameraFragment extends Fragment {

	@Inject
	CameraSourceBuilder mCameraSourceBuilder;

	@Inject
	List<HelixBarcodeDetector> mBarcodeDetectors;

	@Inject
	MetricUtils metricUtils;

	private TextureView mTextureView;
	/**
	 * Captured by startPreview when the preview is built; replacing it later does not reach a
	 * preview that is already running.
	 */
	private BarcodeListener listener;
	private HelixCameraPreview barcodeCameraPreview;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Fills the @Inject fields before inflating, using a fresh component built from this
		// fragment's context each time the view is created.
		DaggerHelixComponent.builder().helixModule(new HelixModule(getContext())).build().inject(this);
		return inflater.inflate(R.layout.camera_fragment_view, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		mTextureView = (TextureView) view.findViewById(R.id.texture);
	}

	@Override
	public void onResume() {
		super.onResume();

		// When the surface does not exist yet, the preview is started later from
		// onSurfaceTextureAvailable instead.
		if (mTextureView.isAvailable()) {
			startPreview();
		} else {
			mTextureView.setSurfaceTextureListener(mSurfaceTextureListener);
		}
	}

	private void startPreview() {
		barcodeCameraPreview = new HelixCameraPreview(mTextureView, mCameraSourceBuilder, mBarcodeDetectors, listener, metricUtils);
		barcodeCameraPreview.start();
	}

	@Override
	public void onPause() {
		if (barcodeCameraPreview != null) {
			barcodeCameraPreview.stop();
			// Cleared so that enableScanning and disableScanning do nothing while paused.
			barcodeCameraPreview = null;
		}
		super.onPause();
	}

	public void registerListener(@NonNull BarcodeListener barcodeListener) {
		if (barcodeListener == null) {
			throw new IllegalArgumentException("barcodeListener is null");
		}
		listener = barcodeListener;
	}

	private final TextureView.SurfaceTextureListener mSurfaceTextureListener = new TextureView.SurfaceTextureListener() {
		@Override
		public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
			startPreview();
		}

		@Override
		public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
			// Called when the [SurfaceTexture] buffers size changed.
		}

		@Override
		public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
			// Called when the specified [SurfaceTexture] is about to be destroyed.
			return true;
		}

		@Override
		public void onSurfaceTextureUpdated(SurfaceTexture surface) {
			// Invoked when the specified [SurfaceTexture] is updated.
		}
	};

	public CameraSourceBuilder getmCameraSourceBuilder() {
		return mCameraSourceBuilder;
	}

	public void disableScanning() {
		if (barcodeCameraPreview != null) {
			// The method reference binds the current preview now, so the posted call still targets
			// it even if onPause clears the field before the call runs.
			getActivity().runOnUiThread(barcodeCameraPreview::disableScanning);
		}
	}

	public void enableScanning() {
		if (barcodeCameraPreview != null) {
			getActivity().runOnUiThread(barcodeCameraPreview::enableScanning);
		}
	}
}
