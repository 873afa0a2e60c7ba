/*
 * Builds a custom watch face from a user image and installs it on the connected device. Images are
 * picked from the gallery, cropped with UCrop, and saved in the app's external Pictures folder.
 * They are listed in a three-column grid, and the one the user selects becomes currImgPath and is
 * shown in the preview. Tapping install works in one of two ways. For deviceType 1 it downloads
 * the dial's bin file and hands it, with the image, to ZhjBleManager. For deviceType 2 it turns
 * the image into a stream and pushes it through MrdPushCore. Both paths meet in mHandler's
 * DOWNLOAD_FINISH case, and pb_install's state type together with isDownloading and isInstalling
 * gates further taps.
 */
package com.calrano.runmefit.ui.main.device.dial;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorretra.sdk_mrd2019.create.CreateStreamCore;
import com.lorretra.sdk_mrd2019.push.MrdPushCore;
import com.lorretra.sdk_mrd2019.push.MrdPushParse;
import com.calrano.base_library.base.BaseActivity;
import com.calrano.base_library.glide.GlideUtils;
import com.calrano.base_library.net.download.DownLoadManager;
import com.calrano.base_library.net.download.ProgressCallBack;
import com.calrano.base_library.utils.FileUtils;
import com.calrano.base_library.utils.LogUtils;
import com.calrano.base_library.utils.ToastUtil;
import com.calrano.base_library.utils.ToastUtils;
import com.calrano.runmefit.R;
import com.calrano.runmefit.SdkManages.Zhj.ZhjBleManager;
import com.calrano.runmefit.app.App;
import com.calrano.runmefit.data.entity.DialInfo;
import com.calrano.runmefit.data.entity.event.BleConnectStateEvent;
import com.calrano.runmefit.data.entity.event.BleMsgEvent;
import com.calrano.runmefit.ui.main.adapter.recycler.RecyclerDialCostomAdapter;
import com.calrano.runmefit.views.TextProgressBar;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description: 自定义表盘界面
 */
public class DialCustomActivity extends BaseActivity implements RecyclerDialCostomAdapter.OnDialCustomItemClickListener {

    private final String TAG = "DialCustomActivity";

    /**
     * Grid of saved face images; its adapter holds the same list object as imgPaths.
     */
    @BindView(R.id.recycler_custom)
    RecyclerView recycler_custom;
    @BindView(R.id.pb_install)
    TextProgressBar pb_install;
    /**
     * The 280 preview layout stays visible unless initView finds a connected deviceType 2, which
     * swaps in the 240 layout.
     */
    @BindView(R.id.rl_square280)
    RelativeLayout rl_square280;
    @BindView(R.id.img_top_square)
    ImageView img_top_square;
    @BindView(R.id.rl_rect240)
    RelativeLayout rl_rect240;
    @BindView(R.id.img_top_square240)
    ImageView img_top_square240;

    /**
     * Set only in getIntent, and only when the launching intent carries extras; its id and bin
     * path drive the deviceType 1 install.
     */
    private DialInfo customDial;
    /**
     * Created as an ArrayList in initView, so the cast passed to the adapter holds; every change
     * must be followed by notifyDataSetChanged for the grid to match.
     */
    private List<String> imgPaths;
    private RecyclerDialCostomAdapter adapter;
    private App app;
    /**
     * Absolute path of the selected image; null means nothing is selected, and the install tap is
     * refused with a toast.
     */
    private String currImgPath;
    /**
     * Both constants equal 1 without clashing: one is a Message.what for mHandler, the other a
     * startActivityForResult request code.
     */
    private final int DOWNLOAD_FINISH = 1;
    private final int PICK_PIC = 1;
    private float mProgress;
    /**
     * Together with pb_install's state type (0 idle, 1 downloading, 2 installing), these flags
     * keep a second install from starting while one runs.
     */
    private boolean isDownloading = false, isInstalling = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dial_custom);
    }

    @Override
    protected void getIntent(Intent intent) {
        if (intent.getExtras() != null) {
            // The DialInfo is read as a Serializable under the key "custom".
            customDial = (DialInfo) intent.getExtras().getSerializable("custom");
            LogUtils.e(TAG, "获取到自定义表盘信息：id = " + customDial.getId() +
                    " picUrl = " + customDial.getImgPath() +
                    " bin = " + customDial.getBinPath());
        }
    }

    @Override
    protected void initView() {
        setTitleText(getResources().getString(R.string.title_dial_custom));
        app = (App) getApplication();
        imgPaths = new ArrayList<>();
        // The adapter reports add, delete and select back to this activity through the three
        // listener methods below.
        adapter = new RecyclerDialCostomAdapter(this, (ArrayList<String>) imgPaths, this);
        recycler_custom.setLayoutManager(new GridLayoutManager(this, 3));
        recycler_custom.setAdapter(adapter);
        // State 0 is the only state in which onClick starts an install.
        pb_install.setStateType(0);

        if (app.isConnect && app.deviceType == 2) {
            rl_square280.setVisibility(View.GONE);
            rl_rect240.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initData() {
        imgPaths.clear();
        // Reloads from the same Pictures folder that startCropActivity writes to, so crops from
        // earlier visits reappear.
        imgPaths.addAll(FileUtils.getAllImagesFromPath(this.getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath()));
        adapter.notifyDataSetChanged();
    }

    /**
     * Install progress arrives as message type 44 with the percentage as the object's text; for
     * example "37.5" gives state 2 at 37.5, and "100" shows success and returns the button to
     * state 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getBleMsg(BleMsgEvent event){
        switch (event.msgType){
            case 44: // 自定义表盘安装进度
                // Text that is not a number makes parseFloat throw NumberFormatException.
                float progress = Float.parseFloat(event.object.toString());
                if (progress >= 100) {
                    ToastUtil.showShort(getResources().getString(R.string.install_success));
                    isInstalling = false;
                    pb_install.setStateType(0);
                } else {
                    isInstalling = true;
                    pb_install.setStateType(2);
                    pb_install.setProgress(progress);
                }
                break;
        }
    }

    /**
     * The checks run in order: an install in progress shows a toast; any state other than 0 (such
     * as a running download) is ignored; no selection shows a toast; only then is the device type
     * checked.
     */
    @OnClick({R.id.pb_install})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.pb_install:
                if(isInstalling) {
                    ToastUtils.showShort(getResources().getString(R.string.tips_installing));
                    return;
                }

                if(pb_install.getStateType() != 0){
                    return;
                }

                // 选择一张图片
                if (currImgPath == null){
                    ToastUtils.showShort(getResources().getString(R.string.tips_select_bg));
                    return;
                }

                // 判断是否正在安装或者下载
                if(isDownloading || isInstalling){
                    ToastUtil.showShort(getResources().getString(R.string.tips_file_downloading));
                }else {
                    // 立即安装
                    if(app.isConnect && app.deviceType == 1) {
                        // Takes the text after the last slash, so "dials/face01.bin" gives
                        // "face01.bin"; a path with no slash gives the whole string, since
                        // lastIndexOf returns -1 and the start becomes 0.
                        String fileName = customDial.getBinPath().substring(customDial.getBinPath().lastIndexOf("/")+1);

                        // State 1 is set before the download starts, so repeated taps stop at the
                        // state check while it runs.
                        pb_install.setStateType(1);
                        DownLoadManager.getInstance().load(customDial.getBinPath(),
                                new ProgressCallBack(getFilesDir() + "/StarMax/download/bin", fileName) {
                            @Override
                            public void onSuccess(Object o) {
                                LogUtils.e(TAG, "下载成功");
                                isDownloading = false;
                                pb_install.setProgress(100);
                                pb_install.setStateType(2);

                                // Rebuilds the same folder and file name given to
                                // ProgressCallBack, then posts it to mHandler, which sends it to
                                // the device.
                                String filePath = getFilesDir() + "/StarMax/download/bin/" + fileName;
                                Message message = new Message();
                                message.what = DOWNLOAD_FINISH;
                                message.obj = filePath;
                                mHandler.sendMessage(message);
                            }

                            @Override
                            public void progress(long position, long count) {
                                LogUtils.e(TAG, "下载中... position = " + position);
                                isDownloading = true;
                                // Converts bytes to a percentage, so position 512 of count 2048
                                // shows 25.0.
                                pb_install.setProgress(position * 100f / count);
                                pb_install.setStateType(1);
                            }

                            @Override
                            public void onError(Throwable throwable) {
                                LogUtils.e(TAG, "下载失败  = " + throwable.toString());
                                isDownloading = false;
                                pb_install.setStateType(0);
                            }
                        });
                    }else if(app.isConnect && app.deviceType == 2){
                        // deviceType 2 needs no download; it marks the install as running and
                        // posts DOWNLOAD_FINISH with no obj, because its handler branch reads only
                        // currImgPath.
                        isInstalling = true;
                        pb_install.setStateType(2);

                        Message message = new Message();
                        message.what = DOWNLOAD_FINISH;
                        mHandler.sendMessage(message);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Built with the Handler(Callback) constructor during activity construction, so it binds to
     * the main looper and its UI updates run on the main thread. Returning false lets Handler's
     * own handleMessage run afterwards.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            switch (message.what) {
                case DOWNLOAD_FINISH:
                    // obj is the downloaded bin path; the dial id, the selected image and that
                    // path go to ZhjBleManager, and this branch does not track progress itself.
                    if(app.isConnect && app.deviceType == 1) {
                        String path = message.obj.toString();
                        LogUtils.e(TAG, "文件路径 = " + path);
                        ZhjBleManager.getInstance(DialCustomActivity.this).sendCustomDial(customDial.getId(), currImgPath, path);
                    }else if(app.isConnect && app.deviceType == 2) {
                        pb_install.setStateType(2);
                        // Decodes the selected file into a Bitmap, and CreateStreamCore turns that
                        // Bitmap into the stream that is pushed to the watch.
                        InputStream inputStream = CreateStreamCore.getInstance().create(DialCustomActivity.this, BitmapFactory.decodeFile(currImgPath));// 传递bitmap给sdk
                        MrdPushCore.getInstance().getMrdPushParse().start(inputStream, 99, new MrdPushParse.ProgressStatusCallback() {
                            @Override
                            public void onProgress(double i) {
                                LogUtils.e(" *** UI_DATA *** ", "progress is " + String.format("%.2f", i) + "%");
                                pb_install.setStateType(2);
                                // The value arrives as a percentage (the log above appends "%")
                                // and is narrowed to float for the bar.
                                pb_install.setProgress((float) i);
                            }

                            @Override
                            public void onStatus(int status) {
                                // Only 102, 131, 132 and 199 clear isInstalling; they also put
                                // the button back to state 0. Packet check statuses only
                                // log.
                                switch (status) {
                                    // Setup statuses 99 and 101 keep isInstalling true, so taps
                                    // during preparation show the "installing" toast.
                                    case 99: // CALL_WATCH_SCREEN_INFO
                                        LogUtils.e(" *** MrdPushConst.CALL_WATCH_SCREEN_INFO *** ", "status =" + status + "初始化中");
                                        isInstalling = true;
                                        break;
                                    case 101: // CALL_PREPARE_SUCCESS
                                        LogUtils.e(" *** MrdPushConst.CALL_PREPARE_SUCCESS *** ", "status =" + status + "初始化成功");
                                        isInstalling = true;
                                        break;
                                    case 102: // CALL_PREPARE_FAILURE
                                        LogUtils.e(" *** MrdPushConst.CALL_PREPARE_FAILURE *** ", "status =" + status + "初始化失败");
                                        isInstalling = false;
                                        pb_install.setStateType(0);
                                        break;
                                    case 111: // CALL_START_SUCCESS
                                        LogUtils.e(" *** MrdPushConst.CALL_START_SUCCESS *** ", "status =" + status + "校验第n 4k头包成功");
                                        break;
                                    case 112: // CALL_START_FAILURE
                                        LogUtils.e(" *** MrdPushConst.CALL_START_FAILURE *** ", "status =" + status + "校验第n 4k头包失败");
                                        break;
                                    case 121: // CALL_DATA_SUCCESS
                                        LogUtils.e(" *** MrdPushConst.CALL_DATA_SUCCESS *** ", "status =" + status + "校验第n 4k整包成功");
                                        break;
                                    case 122: // CALL_DATA_FAILURE
                                        LogUtils.e(" *** MrdPushConst.CALL_DATA_FAILURE *** ", "status =" + status + "校验第n 4k整包失败");
                                        break;
                                    case 131: // CALL_FINAL_SUCCESS
                                        LogUtils.e(" *** MrdPushConst.CALL_FINAL_SUCCESS *** ", "status =" + status + "安装表盘成功");
                                        // A final success is the only status here that shows the
                                        // success toast.
                                        ToastUtil.showShort(getResources().getString(R.string.install_success));
                                        isInstalling = false;
                                        pb_install.setStateType(0);
                                        break;
                                    case 132: // CALL_FINAL_FAILURE
                                        LogUtils.e(" *** MrdPushConst.CALL_FINAL_FAILURE *** ", "status =" + status + "安装表盘失败(存在丢包状况)");
                                        isInstalling = false;
                                        pb_install.setStateType(0);
                                        break;

                                    case 199: // CALL_TIME_OUT
                                        LogUtils.e(" *** MrdPushConst.CALL_TIME_OUT *** ", "status =" + status + "超时");
                                        ToastUtil.showShort(getResources().getString(R.string.install_out_time));
                                        isInstalling = false;
                                        pb_install.setStateType(0);
                                        break;

                                    default:
                                        break;
                                }
                            }
                        });
                    }
                    break;
            }
            return false;
        }
    });

    /**
     * A gallery pick (PICK_PIC) is sent to cropping, and a finished crop (UCrop.REQUEST_CROP) is
     * saved and selected. Any other result code except UCrop.RESULT_ERROR, such as a cancel, is
     * ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PICK_PIC:
                    //获取选择器返回的数据
                    Uri uri = data.getData();
                    // The picked image's content URI becomes the crop source; the crop result
                    // comes back through this same method.
                    startCropActivity(uri);
                    break;
                case UCrop.REQUEST_CROP:
                    // 图片裁剪完成
                    handleCropResult(data);
                    break;
                case UCrop.RESULT_ERROR:
                    // 图片裁剪出错
                    handleCropError(data);
                    break;
                default:
                    break;
            }
        } else if (resultCode == UCrop.RESULT_ERROR) {
            // UCrop.getError reads the error from the returned intent.
            LogUtils.e(TAG, "裁剪图片出错 ： " + UCrop.getError(data).getMessage());
        }
    }

    /**
     * Called by the adapter's add tile; the gallery result returns here under PICK_PIC.
     */
    @Override
    public void onAddImage() {
        //这里我选择的是系统图库
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, PICK_PIC);
    }

    /**
     * The path is read from the list before it is removed, because removing first would shift
     * later items and the comparison would test the wrong path.
     */
    @Override
    public void onDeleteImage(int position) {
        LogUtils.e(TAG, "onDeleteImage - 删除图片 position = " + position + " ，地址 = " + imgPaths.get(position));

        // 立即删除图片文件
        FileUtils.deleteFile(imgPaths.get(position));

        // 删除图片的时候要判断是否选中的图片【如果被选中，则要设置为默认】
        if(imgPaths.get(position).equals(currImgPath)){
            if(app.isConnect && app.deviceType == 2){
                img_top_square240.setImageDrawable(getResources().getDrawable(R.drawable.bg_black_radius_8));
            }else {
                img_top_square.setImageDrawable(getResources().getDrawable(R.drawable.bg_black_radius_8));
            }
            currImgPath = null;
        }

        // 从数组中删除
        imgPaths.remove(position);

        adapter.notifyDataSetChanged();
    }

    @Override
    public void onSelectImage(int position) {
        // Selection only records the path and refreshes the preview; nothing is sent until install
        // is tapped.
        currImgPath = imgPaths.get(position);

        if(app.deviceType == 2 && app.isConnect) {
            // The preview view must match the layout chosen in initView: the 240 view for a
            // connected deviceType 2, the 280 view otherwise.
            GlideUtils.loadRoundImage(this, img_top_square240, imgPaths.get(position), R.drawable.img_mine_head_default);
        }else{
            GlideUtils.loadRoundImage(this, img_top_square, imgPaths.get(position), R.drawable.img_mine_head_default);
        }
        LogUtils.e(TAG, "onSelectImage - 选中图片 position = " + position + " ，地址 = " + imgPaths.get(position));
    }

    /**
     * The crop output goes to a new "<current millis>.png" file in the Pictures folder, so each
     * crop gets its own file. deviceType 1 crops at 6:7 with a maximum of 240x280, and deviceType
     * 2 at 1:1 with a maximum of 240x240. If neither connected case holds, no crop starts and the
     * pick is dropped.
     */
    public void startCropActivity(Uri uri) {
        UCrop.Options options = new UCrop.Options();
        options.setToolbarColor(getResources().getColor(R.color.colorPrimary));//顶部工具条颜色
        options.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));//状态栏颜色
        options.setHideBottomControls(true);//底部图片编辑工具不需要
        options.setCompressionFormat(Bitmap.CompressFormat.PNG);//设置图片保存格式为直接可以设置为透明色的格式，不然设置透明无用
        options.setCompressionQuality(100);//设置图片质量为最高
        options.setCircleDimmedLayer(false);//设置不显示为圆形
        options.setShowCropFrame(false);//设置不显示遮住图片的框
        options.setShowCropGrid(false);//设置不显示网格

        File file = new File(this.getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath());
        if (!file.exists()) {
            // mkdir creates only the last folder level and ignores a failure.
            file.mkdir();// 目录不存在，创建一个
        }
        File image = new File(file, System.currentTimeMillis() + ".png");
        String filePath = image.getAbsolutePath();

        Uri destinationUri = Uri.fromFile(image); //设置输出路径
        if(app.isConnect && app.deviceType == 1) {
            UCrop.of(uri, destinationUri)   //第一个参数：原始URI，第二个参数：裁剪后图片的URI
                    .withAspectRatio(6, 7)  //设置裁剪图片的宽高比，不设置会让用户自己裁剪
                    .withMaxResultSize(240, 280) //设置结果的宽高，如果原图小于该值，则原图大小不变，如果大于该值，则压缩达到该值
                    .withOptions(options)
                    .start(this); //启动，在onActivityResult的requestCode中回调
        } else if(app.isConnect && app.deviceType == 2){
            UCrop.of(uri, destinationUri)   //第一个参数：原始URI，第二个参数：裁剪后图片的URI
                    .withAspectRatio(1, 1)  //设置裁剪图片的宽高比，不设置会让用户自己裁剪
                    .withMaxResultSize(240, 240) //设置结果的宽高，如果原图小于该值，则原图大小不变，如果大于该值，则压缩达到该值
                    .withOptions(options)
                    .start(this); //启动，在onActivityResult的requestCode中回调
        }

    }

    /**
     * Loads the cropped output, writes it to its own file path again with FileUtils.saveImage,
     * then previews it, selects it and appends it to the grid. If saving reports false, the method
     * returns before any of that, so a failed save leaves the selection and list unchanged.
     */
    private void handleCropResult(Intent result) {
        final Uri resultUri = UCrop.getOutput(result);
        if (null != resultUri) {
            Bitmap backBitmap = null;
            try {
                // If loading throws, backBitmap stays null and is still passed to saveImage below.
                backBitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), resultUri);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Decoding the file URI's encoded path gives a filesystem path, so for example "%20"
            // becomes a space; this string is what gets stored in imgPaths and currImgPath.
            String path = Uri.decode(resultUri.getEncodedPath());
            if (!FileUtils.saveImage(backBitmap, path)) {
                return;
            }
            if(app.isConnect && app.deviceType == 2) {
                GlideUtils.loadRoundImage(this, img_top_square240, path, R.drawable.img_mine_head_default);
            }else{
                GlideUtils.loadRoundImage(this, img_top_square, path, R.drawable.img_mine_head_default);
            }
            currImgPath = path;

            // 添加图片到列表
            imgPaths.add(path);

            adapter.notifyDataSetChanged();

            Log.e(TAG, "图片已经保存到:" + path);

        } else {
            Log.e(TAG, "handleCropResult - 无法剪切选择图片");
        }
    }


    /**
     * Shows UCrop's error message when one exists; otherwise it only logs.
     */
    private void handleCropError(Intent result) {
        final Throwable cropError = UCrop.getError(result);
        if (null != cropError) {
            ToastUtil.showShort(cropError.getMessage());
        } else {
            Log.e(TAG, "handleCropError - 无法剪切选择图片");
        }
    }

    /**
     * Draws an opaque circle centred on the bitmap with a radius of half its width, then draws the
     * source with SRC_IN, so only pixels inside the circle keep their colour and the rest stay
     * transparent. For a 200x100 input the circle is centred at (100,50) with radius 100, so the
     * canvas clips it top and bottom and only the left and right corners become clear. The input
     * is drawn, not changed, and a new bitmap is returned.
     */
    public static Bitmap getCircleBitmap(Bitmap bitmap) {
        //创建一个新的和SRC长度宽度一样的位图
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(),
                bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        //将该图片作为画布
        Canvas canvas = new Canvas(output);
        //画笔
        Paint paint = new Paint();
        //指定图片大小
        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        //抗锯齿
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setDither(true);
        //设置画布背景颜色
        canvas.drawARGB(0, 0, 0, 0);
        //画笔颜色
        paint.setColor(0xff424242);
        //画圆形，指定xy为圆心，后面为半径
        canvas.drawCircle(bitmap.getWidth() / 2, bitmap.getHeight() / 2,
                bitmap.getWidth() / 2, paint);
        //设置相交模式
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        //把图片画到矩形去
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return output;
    }

    /**
     * State 1 means the Bluetooth link dropped; the screen closes, since both install paths need a
     * connected device.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getBleConnectState(BleConnectStateEvent event) {
        switch (event.state) {
            case 1: // 蓝牙断开
                finish();
                LogUtils.e(TAG, "蓝牙已断开");
                break;
        }
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }
}
