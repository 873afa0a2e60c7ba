/*
 * Binds CameraActivity's fields by id from a root view and sends clicks on the shutter, flash and
 * switch-camera buttons to the activity's onClick. The three clickable views are kept so unbind
 * can detach their listeners. unbind then clears the activity's fields and can succeed only once.
 */
package com.calrano.runmefit.ui.main.device.camera;

import android.view.SurfaceView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrano.base_library.views.ScaleImageView;
import com.calrano.runmefit.R;

public class CameraActivity_ViewBinding implements Unbinder {
  private CameraActivity target;

  private View btnTakePhotoView;

  private View btnFlashModeView;

  private View btnChangeCameraView;

  public CameraActivity_ViewBinding(CameraActivity target) {
    // Without an explicit root, views are looked up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public CameraActivity_ViewBinding(final CameraActivity target, View source) {
    this.target = target;

    // Each required lookup fails if the id is absent, naming the field in the error message.
    target.mySurfaceView = Utils.findRequiredViewAsType(source, R.id.mySurfaceView, "field 'mySurfaceView'", SurfaceView.class);
    target.view_camera_take = Utils.findRequiredView(source, R.id.view_camera_take, "field 'view_camera_take'");
    View view;
    view = Utils.findRequiredView(source, R.id.btn_takePhoto, "field 'btn_takePhoto' and method 'onClick'");
    target.btn_takePhoto = Utils.castView(view, R.id.btn_takePhoto, "field 'btn_takePhoto'", ScaleImageView.class);
    btnTakePhotoView = view;
    // Debouncing listener keeps a fast double tap from reaching onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_flashMode, "field 'btn_flashMode' and method 'onClick'");
    target.btn_flashMode = Utils.castView(view, R.id.btn_flashMode, "field 'btn_flashMode'", ScaleImageView.class);
    btnFlashModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Switch-camera button has no field in the activity; only its click is wired.
    view = Utils.findRequiredView(source, R.id.btn_change_camera, "method 'onClick'");
    btnChangeCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CameraActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mySurfaceView = null;
    target.view_camera_take = null;
    target.btn_takePhoto = null;
    target.btn_flashMode = null;

    // Listeners are detached so the views no longer reference the activity.
    btnTakePhotoView.setOnClickListener(null);
    btnTakePhotoView = null;
    btnFlashModeView.setOnClickListener(null);
    btnFlashModeView = null;
    btnChangeCameraView.setOnClickListener(null);
    btnChangeCameraView = null;
  }
}
