/*
 * Wraps one legacy android.hardware.Camera for a preview screen: openCamera binds it to a
 * SurfaceHolder, setCameraDefaultAttr applies JPEG, focus, zoom and orientation settings, and
 * startPreview starts the feed, with resetCamera running that whole sequence. Captures go through
 * takePicture; each JPEG byte array is queued in the synchronized list_byte, decoded (with the
 * optional text watermark) for the onPreview callback, then written to DCIM by an
 * OnTakePhotoSuccess task that drops it from the queue. As the focus listener registered with
 * SensorControler, onFocus autofocuses the back camera and then restores the chosen flash mode.
 * Capture, zoom, flash and parameter methods use mCamera directly, so they need openCamera first,
 * and the shutter and preview callbacks need setOnPreview.
 */
package com.calrano.runmefit.utils.camera;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.calrano.base_library.utils.StringUtils;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CameraManager implements SensorControler.CameraFocusListener {

    public interface OnTakePhotoLisener{
        //拍照
        public void onTakeAnim();
        //预览照片
        public void onPreview(Bitmap bitmap);
    }

    /**
     * Holds JPEG arrays taken but not yet saved; it is synchronized because picture callbacks add
     * entries while background save tasks remove them.
     */
    private List<byte[]> list_byte;
    private Context context;
    private static final String TAG="CameraManager";
    private SensorControler sensorControler;
    /**
     * Compared with currCameraId in onFocus so only the back-facing camera autofocuses.
     */
    private static final int CAMERA_ID = Camera.CameraInfo.CAMERA_FACING_BACK;
    private Camera mCamera;
    //多拍数量
    private int currPictureCount=0,maxPictureCount = 1;
    //水印文字
    private String watermarkText;
    //是否自动对焦
    private boolean isAutoFocus=true;
    //设置回调
    private OnTakePhotoLisener onTakePhotoLisener;
    private SurfaceHolder surfaceHolder;
    private MediaRecorder mediarecorder;

    private int currCameraId;
    /**
     * currZoom persists across resetCamera and is re-applied by setCameraDefaultAttr; maxZoom is
     * recomputed on each zoom step.
     */
    private int currZoom=0,maxZoom;
    /**
     * Last value passed to setFlashMode (0 on, 1 auto, 2 off), read by onFocus to restore the
     * flash after focusing.
     */
    private int currFlashMode=0;

    public Camera getCamera() {
        return mCamera;
    }

    public void setSurfaceHolder(SurfaceHolder surfaceHolder) {
        this.surfaceHolder = surfaceHolder;
    }

    public CameraManager(Context context) {
        this.context=context;
        list_byte=Collections.synchronizedList(new ArrayList<>());
        sensorControler = new SensorControler(context);
        sensorControler.setCameraFocusListener(this);
    }

    public void setIsAutoFocus(boolean isAutoFocus) {
        this.isAutoFocus = isAutoFocus;
    }

    public void setWatermarkText(String watermarkText) {
        this.watermarkText = watermarkText;
    }

    public void setCurrCameraId(int currCameraId) {
        this.currCameraId = currCameraId;
    }

    public void setOnPreview(OnTakePhotoLisener onTakePhotoLisener) {
        this.onTakePhotoLisener = onTakePhotoLisener;
    }

    //设置多拍的数量
    public void setMaxPictureCount(int count){
        maxPictureCount = count;
    }


    public void unlockCamera() {
        mCamera.unlock();
    }

    public void lockCamera() {
        mCamera.lock();
    }

    //拍摄前先对焦
    public void autoFocus(Camera.AutoFocusCallback callback){
        mCamera.autoFocus(callback);
    }

    //设置默认参数：JPEG格式;后置摄像头自动对焦;缩放;显示方向
    public void setCameraDefaultAttr(){
        // Parameters are read, edited and written back once with setParameters; along the way
        // pictureSizes is filled with the supported picture sizes sorted widest first, which
        // setPictureSizes(0) needs before it runs.
        Camera.Parameters parames = mCamera.getParameters();
        parames.setPictureFormat(ImageFormat.JPEG);
        parames.set("jpeg-quality", 100);
        // Auto focus mode is only requested for the back camera; other ids keep their default
        // focus mode.
        if(currCameraId==Camera.CameraInfo.CAMERA_FACING_BACK){
            parames.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
        }

        //检查摄像头最大的照片分辨率
        pictureSizes = CheckImagesFormatUtil.getScaleSize(parames.getSupportedPictureSizes());
        //缩放
        parames.setZoom(currZoom);
        //开启快门声音
        mCamera.enableShutterSound(true);
        //设置参数
        mCamera.setParameters(parames);
        // Runs last, after setParameters, combining the sensor orientation of currCameraId with
        // the current display rotation.
        setCameraDisplayOrientation(currCameraId,mCamera);
    }


    //打开相机
    public void openCamera(SurfaceHolder surfaceHolder){
        // A second call while a camera is open does nothing, including rebinding to a new
        // surfaceHolder; if binding the surface fails, the error is only printed and the camera
        // stays open.
        if (mCamera == null) {
            mCamera = Camera.open(currCameraId);
            try {
                mCamera.setPreviewDisplay(surfaceHolder);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
    public void startPreview(){
        mCamera.startPreview();
    }
    public void stopPreview(){
        if (mCamera != null) {
            mCamera.stopPreview();
        }
    }

    //释放相机
    public  void releaseCamera() {
        if (mCamera != null) {
            // Detaching the surface and preview callback before release, then nulling mCamera,
            // lets the next openCamera open a fresh camera.
            try {
                mCamera.setPreviewDisplay(null);
            } catch (Exception e) {
                Log.e(TAG, e.getMessage());
            }
            mCamera.stopPreview();
            mCamera.setPreviewCallback(null);
            mCamera.release();
            mCamera = null;
        }
    }

    //复位相机刷新
    public void resetCamera(SurfaceHolder surfaceHolder){
        // Order matters: the old camera is released and stopAutoFocus called before reopening,
        // then settings, including the saved zoom, are reapplied before the preview restarts;
        // sensor focusing is not restarted here.
        releaseCamera();
        stopAutoFocus();
        openCamera(surfaceHolder);
        setCameraDefaultAttr();
        startPreview();
    }
    //刷新相机的分辨率
    List<Camera.Size> pictureSizes;
    public void setPictureSizes(int currSize) {
        if(mCamera==null){
            return;
        }
        Camera.Parameters parameter = mCamera.getParameters();
        // 0 takes the first supported preview size and the widest picture size from pictureSizes;
        // 1 and 2 request fixed 1920x1080 and 1280x720 picture sizes with the preview size
        // untouched; any other value writes the parameters back unchanged.
        switch (currSize){
            case 0:
                parameter.setPreviewSize(parameter.getSupportedPreviewSizes().get(0).width,
                        parameter.getSupportedPreviewSizes().get(0).height);
                parameter.setPictureSize(pictureSizes.get(0).width, pictureSizes.get(0).height);
                break;
            case 1:
                parameter.setPictureSize(1920,1080);
                break;
            case 2:
                parameter.setPictureSize(1280, 720);
                break;
        }
        mCamera.setParameters(parameter);
    }

    public void setFlashMode(int currFlashMode){
        Camera.Parameters params = mCamera.getParameters();
        // Values outside 0 to 2 leave the flash unchanged but are still stored in currFlashMode.
        switch (currFlashMode) {//闪光灯设置
            case 0: //打开
                params.setFlashMode(Camera.Parameters.FLASH_MODE_ON);
                break;
            case 1://自动
                params.setFlashMode(Camera.Parameters.FLASH_MODE_AUTO);
                break;
            case 2://关闭
                params.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                break;
            default:
                break;
        }
        mCamera.setParameters(params);
        this.currFlashMode=currFlashMode;
    }

    public void setZoomUp(){
        // maxZoom is rounded down to a multiple of 5 so the range splits into five equal steps: a
        // maximum of 99 gives 95 and steps of 19 (0, 19, 38, 57, 76, 95), and the clamp below
        // holds currZoom at maxZoom if a step would pass it.
        Camera.Parameters mCameraParams = mCamera.getParameters();
        //获取最大的zoom
        maxZoom = mCameraParams.getMaxZoom()/5*5;
        //判断是否支持缩放功能
        if (mCameraParams.isZoomSupported()){
            if(currZoom!=maxZoom){
                //看看是否大于最大的Zoom值,如果大于,重置为最大
                currZoom += maxZoom / 5;
                currZoom = currZoom > maxZoom ? maxZoom : currZoom;
                //设置获取过来的值zoom
                mCameraParams.setZoom(currZoom);
                //设置并更新新的zoom
                mCamera.setParameters(mCameraParams);
            }
        }
    }

    public void setZoomDown(){
        Camera.Parameters mCameraParams = mCamera.getParameters();
        //获取最大的zoom
        maxZoom = mCameraParams.getMaxZoom()/5*5;
        //判断是否支持缩放功能
        if (mCameraParams.isZoomSupported()){
            // Each call lowers zoom by one step of maxZoom/5, e.g. from 76 to 57 with a maximum of
            // 95.
            if(currZoom>0){
                //减小一档缩放值
                currZoom -= maxZoom / 5;
                //设置获取过来的值zoom
                if(currZoom>=0){
                    mCameraParams.setZoom(currZoom);
                    //设置并更新新的zoom
                    mCamera.setParameters(mCameraParams);
                }
            }
        }
    }

    //快门回调，通知播放拍照动画
    private Camera.ShutterCallback mShutterCallback = new Camera.ShutterCallback() {
        @Override
        public void onShutter() {
            // onTakePhotoLisener must be set through setOnPreview before any capture, since it is
            // called here without a null check.
            onTakePhotoLisener.onTakeAnim();
        }
    };

    public void takePhotoOne(){
        // stopAutoFocus runs before the shutter fires, and the callback starts it again only when
        // isAutoFocus is set.
        stopAutoFocus();
        mCamera.takePicture(mShutterCallback, null, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] paramArrayOfByte, Camera paramCamera) {
                // The array is queued before anything else and removed by the save task once
                // written; the preview is restarted because the legacy camera stops it after
                // takePicture.
                list_byte.add(paramArrayOfByte);
                //重新启动预览
                startPreview();
                if (isAutoFocus) {
                    startAutoFocus();
                }

                // The image is decoded here for the on-screen preview and again in
                // OnTakePhotoSuccess for saving, each time with the watermark when watermarkText
                // is set.
                Bitmap bitmap;
                //拍照后保存的 ByteArray 形式的图片
                if(watermarkText!=null){
                    bitmap = BitmapUtils.watermarkBitmap(BitmapFactory.decodeByteArray(paramArrayOfByte, 0, paramArrayOfByte.length), null, watermarkText);
                }else{
                    bitmap = BitmapFactory.decodeByteArray(paramArrayOfByte, 0, paramArrayOfByte.length);
                }
                onTakePhotoLisener.onPreview(bitmap);
                // Saving runs off the main thread; AsyncTask.execute queues tasks on its shared
                // serial executor.
                new OnTakePhotoSuccess().execute(paramArrayOfByte);
            }
        });
    }



    //拍摄的方法
    public void takePhotoMore(){
        // Each shot re-enters this method: the callback schedules the next takePicture 100 ms
        // later until currPictureCount reaches maxPictureCount. With maxPictureCount 3, the first
        // two callbacks schedule another shot and the third ends the burst, shows that last frame
        // and saves everything queued.
        stopAutoFocus();
        mCamera.takePicture(mShutterCallback, null,new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] paramArrayOfByte, Camera paramCamera) {
                list_byte.add(paramArrayOfByte);
                //重新启动预览
                stopPreview();
                startPreview();

                currPictureCount++;
                if(currPictureCount<maxPictureCount){
                    //间隔一段时间再拍摄
                    new Handler().postDelayed(new Runnable(){
                        @Override
                        public void run() {
                            takePhotoMore();
                        }
                    }, 100);
                }else{
                    if (isAutoFocus) {
                        startAutoFocus();
                    }
                    // Resetting the counter lets the next takePhotoMore start a new burst from
                    // zero.
                    currPictureCount = 0;

                    Bitmap bitmap ;
                    //取最后一张作为预览显示
                    if(watermarkText!=null){
                        bitmap = BitmapUtils.watermarkBitmap(BitmapFactory.decodeByteArray(paramArrayOfByte, 0, paramArrayOfByte.length), null, watermarkText);
                    }else{
                        bitmap = BitmapFactory.decodeByteArray(paramArrayOfByte, 0, paramArrayOfByte.length);
                    }
                    onTakePhotoLisener.onPreview(bitmap);
                    //将要保存的图片写到 sd 卡上
                    List<byte[]> toSave = new ArrayList<>(list_byte);
                    // The loop walks a snapshot because save tasks remove entries from list_byte
                    // as they finish; each array still queued at this point gets its own save
                    // task.
                    for (int h = 0; h < toSave.size(); h++) {
                        new OnTakePhotoSuccess().execute(toSave.get(h));
                    }
                }
            }
        });
    }

    /**
     * Saves one JPEG byte array: decodes it, adds the watermark text when set, compresses it at
     * quality 100 to DCIM/<time>.jpeg, registers the file with the media store, and passes the
     * bitmap to onPostExecute for recycling.
     */
    public class OnTakePhotoSuccess extends AsyncTask<byte[],Void,Bitmap> {

        @Override
        protected Bitmap doInBackground(byte[]... params) {
            byte[] input = params[0];
            Bitmap bitmap ;
            //有水印文字时加上水印
            if(watermarkText!=null){
                bitmap = BitmapUtils.watermarkBitmap(BitmapFactory.decodeByteArray(input, 0, input.length), null, watermarkText);
            }else{
                bitmap = BitmapFactory.decodeByteArray(input, 0, input.length);
            }

            // The file name comes from StringUtils.getTime(0); try-with-resources closes the
            // stream, and an IOException is only printed, so the task still reaches the queue
            // removal.
            try {
                // 图片命名
                String paramString = "" + StringUtils.getTime(0);
                // 图片保存路径
                String paramString2 = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
                        .getPath() + "/" + paramString + ".jpeg";

                // 文件输出流保存图片
                try (FileOutputStream o = new FileOutputStream(paramString2)) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, o);
                }

                sendBroadUpDateMedia(paramString2, paramString);
            } catch (IOException e) {
                e.printStackTrace();
            }

            // remove(Object) matches arrays by identity, so only this exact capture leaves the
            // queue, whether or not saving succeeded.
            list_byte.remove(input);
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            // Recycling runs on the main thread once saving is done, as the bitmap is no longer
            // needed; a null result is skipped.
            if(bitmap!=null){
                bitmap.recycle();
                System.gc();
            }
        }
    }

    /**
     * Returns the supported preview size with the largest area that fits inside width by height,
     * or null if none fits: for limits 1280x720, candidates 1920x1080, 1280x720 and 640x480 give
     * 1280x720; on equal areas the first listed is kept.
     */
    private Camera.Size getBestPreviewSize(int width, int height, Camera.Parameters parameters) {
        Camera.Size result = null;
        //previewSize
        for (Camera.Size size : parameters.getSupportedPreviewSizes()) {
            if (size.width <= width && size.height <= height) {
                if (result == null) {
                    result = size;
                } else {
                    int resultArea = result.width * result.height;
                    int newArea = size.width * size.height;
                    if (newArea > resultArea) result = size;
                }
            }
        }
        return result;
    }


    /**
     * 开始自动对焦
     */
    public void startAutoFocus() {
        sensorControler.onStart();
    }

    /**
     * 结束自动对焦
     */
    public void stopAutoFocus() {
        sensorControler.onStop();
    }

    /**
     * Called by SensorControler. Flash is forced off first, and then the back camera focuses after
     * 100ms. On success, flash mode 0 restores ON and mode 1 restores AUTO.
     */
    @Override
    public void onFocus() {
        Camera.Parameters parameter = mCamera.getParameters();
        parameter.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
        mCamera.setParameters(parameter);
        //仅后置摄像头进行对焦
        if(currCameraId== CAMERA_ID){
            //延迟0.1秒调用对焦
            new Handler().postDelayed(() -> {
                // The camera may be released during the 100 ms delay, so the deferred call checks
                // mCamera first.
                if (mCamera == null) {
                    return;
                }
                mCamera.autoFocus((success, camera) -> {
                    if (success) {
                        // Flash mode 2 needs no restore, since the flash was already set off
                        // before focusing.
                        if (currFlashMode == 0) {
                            Camera.Parameters param = camera.getParameters();
                            param.setFlashMode(Camera.Parameters.FLASH_MODE_ON);
                            camera.setParameters(param);
                        } else if (currFlashMode == 1) {
                            Camera.Parameters param = camera.getParameters();
                            param.setFlashMode(Camera.Parameters.FLASH_MODE_AUTO);
                            camera.setParameters(param);
                        }
                    }
                });
            }, 100);
        }
    }

    /**
     * 设置 camera 显示取景画面的角度Utils
     */
    public void setCameraDisplayOrientation(int cameraId, Camera camera) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        // The cast requires context to be an Activity.
        int rotation = ((Activity)context).getWindowManager().getDefaultDisplay().getRotation();
        int degrees = 0;
        switch (rotation) {
            case Surface.ROTATION_0:
                degrees = 0;
                break;
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
        }
        // 前置摄像头特殊处理（镜像补偿）
        int result = info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT ? (360 - (info.orientation + degrees) % 360) % 360
                : (info.orientation - degrees + 360) % 360;
        // Example: a back camera with sensor orientation 90 and display rotation 90 gives (90 - 90
        // + 360) % 360 = 0; a front camera with orientation 270 and rotation 0 gives (360 - 270) %
        // 360 = 90.
        camera.setDisplayOrientation(result);
    }

    // 刷新媒体库
    private void sendBroadUpDateMedia(String $filePath, String fileName){
        try {
            // insertImage failures are only printed, so the scan broadcast below still goes out
            // for the saved file.
            MediaStore.Images.Media.insertImage(context.getContentResolver(),$filePath,fileName, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + $filePath)));
    }

}
