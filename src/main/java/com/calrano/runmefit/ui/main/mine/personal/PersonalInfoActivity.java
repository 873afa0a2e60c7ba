/*
 * Shows the single stored user profile (record id 1) and lets each row be edited in place.
 * initView loads the record through UserInfoDaoUtil and fills the text views and avatar. onClick
 * opens one dialog per row; each dialog's success listener updates the shared userInfo object,
 * writes the whole object back with insert, refreshes its text view and, when app.deviceType is 1,
 * sends the changed value to ZhjBleManager. The avatar row instead starts an image picker whose
 * result arrives in onActivityResult, which stores a file path and reloads the image. Changing sex
 * or height also recomputes the stored stride, because stride depends on both.
 */
package com.calrano.runmefit.ui.main.mine.personal;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calrano.base_library.base.BaseActivity;
import com.calrano.base_library.glide.GlideApp;
import com.calrano.base_library.utils.UriUtils;
import com.calrano.runmefit.R;
import com.calrano.runmefit.SdkManages.Zhj.ZhjBleManager;
import com.calrano.runmefit.app.App;
import com.calrano.runmefit.data.dao.UserInfo;
import com.calrano.runmefit.data.dao.utils.UserInfoDaoUtil;
import com.calrano.runmefit.utils.DateUtils;
import com.calrano.runmefit.views.CircleImageView;
import com.calrano.runmefit.views.dialog.DateWheelViewDialog;
import com.calrano.runmefit.views.dialog.EditTextDialog;
import com.calrano.runmefit.views.dialog.FloatWheelViewDialog;
import com.calrano.runmefit.views.dialog.RadioButtonDialog;
import com.calrano.runmefit.views.dialog.SingleWheelViewDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * @ClassName PersonalInfoActivity
 * @Description 个人信息界面
 */
public class PersonalInfoActivity extends BaseActivity {

    /**
     * Assigned by PersonalInfoActivity_ViewBinding, so these view fields are null until binding
     * runs and again after unbind.
     */
    @BindView(R.id.tv_nike_name)
    TextView tv_nike_name;
    @BindView(R.id.tv_sex)
    TextView tv_sex;
    @BindView(R.id.tv_birthday)
    TextView tv_birthday;
    @BindView(R.id.tv_height)
    TextView tv_height;
    @BindView(R.id.tv_weight)
    TextView tv_weight;
    @BindView(R.id.btn_head)
    CircleImageView btn_head;
    @BindView(R.id.tv_motto)
    TextView tv_motto;

    /**
     * Kept to read deviceType, which decides whether an edit is also sent through ZhjBleManager.
     */
    private App app;

    private UserInfoDaoUtil userInfoDaoUtil;
    /**
     * The one in-memory copy of the profile that every dialog callback mutates and saves whole, so
     * each save also rewrites fields changed earlier in the session.
     */
    private UserInfo userInfo;

    /** 选择图片 */
    private final int PICK_PIC = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The application object is cast to App to reach its deviceType field.
        app = (App) getApplication();
        // The layout must be set before binding, since the binding searches the window's decor
        // view for every id.
        setContentView(R.layout.activity_personal_info);
    }

    @Override
    protected void getIntent(Intent intent) {

    }

    @Override
    protected void initView() {
        setTitleText(getResources().getString(R.string.title_personal_info));

        //数据库获取用户信息
        userInfoDaoUtil = new UserInfoDaoUtil(this);
        // Always reads record 1; this screen treats that row as the user profile, and every later
        // save writes this same object back.
        userInfo = userInfoDaoUtil.queryById(1L);

        // A null nickname, avatar path or motto leaves the layout's default text or image in
        // place.
        if(userInfo.getNickName() != null) tv_nike_name.setText(userInfo.getNickName());
        if(userInfo.getHeadPath() != null) {
            // The stored value is a file path, as saved in onActivityResult, so it is turned back
            // into a Uri for Glide; if loading fails the default head drawable is shown.
            Uri uri = UriUtils.getUri(this, userInfo.getHeadPath());
            GlideApp.with(this).load(uri).error(R.drawable.img_mine_head_default).into(btn_head);
        }
        // Sex 0 shows as male and any other value as female, matching the radio position saved by
        // the sex dialog.
        if(userInfo.getSex() == 0){
            tv_sex.setText(getResources().getString(R.string.text_sex_male));
        }else {
            tv_sex.setText(getResources().getString(R.string.text_sex_female));
        }
        // The month is shown as stored, without the zero-based shift used for Calendar: 1990, 5,
        // 12 displays as 1990/5/12.
        tv_birthday.setText(userInfo.getBirthday_y() + "/" + userInfo.getBirthday_m() + "/" + userInfo.getBirthday_d());
        // Units are appended to the raw values; weight is already a string such as 70.5.
        tv_height.setText(userInfo.getHeight() + "cm");
        tv_weight.setText(userInfo.getWeight() + "kg");
        if(userInfo.getMotto() != null) tv_motto.setText(userInfo.getMotto());
    }

    @Override
    protected void initData() {

    }

    /**
     * Each listed id reaches this method through the binding's click listeners; each case seeds
     * its dialog from the current userInfo so it opens on the saved value.
     */
    @OnClick({R.id.btn_nickname, R.id.btn_sex, R.id.btn_birthday, R.id.btn_height, R.id.btn_weight, R.id.btn_motto, R.id.btn_head})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.btn_nickname:
                EditTextDialog editTextDialog = new EditTextDialog(this, getResources().getString(R.string.text_nickname),userInfo.getNickName());
                editTextDialog.setOnEditDialogSuccessListener(new EditTextDialog.OnEditDialogSuccessListener() {
                    @Override
                    public void onEditSuccess(String result) {
                        // The nickname is saved before the label changes, so the text view only
                        // shows a value that has been written.
                        userInfo.setNickName(result);
                        userInfoDaoUtil.insert(userInfo);
                        tv_nike_name.setText(result);
                    }
                });
                editTextDialog.showDialog();
                break;
            case R.id.btn_head:
                //选择图片
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setType("image/*");//相片类型
                startActivityForResult(intent, PICK_PIC);
                break;
            case R.id.btn_sex:
                RadioButtonDialog radioButtonDialog = new RadioButtonDialog(this, getResources().getString(R.string.title_sex), userInfo.getSex());
                radioButtonDialog.setOnRadioDialogSuccessListener(new RadioButtonDialog.OnRadioDialogSuccessListener() {
                    @Override
                    public void onRadioSuccess(int position) {
                        // Stride is height times a sex-specific factor, truncated to int: at 170
                        // cm, male gives 170*0.415 = 70.55 → 70 and female gives 170*0.413 = 70.21
                        // → 70.
                        int stride;
                        if(position == 0){
                            stride = (int) (userInfo.getHeight() * 0.415f);
                            tv_sex.setText(getResources().getString(R.string.text_sex_male));
                        }else {
                            stride = (int) (userInfo.getHeight() * 0.413f);
                            tv_sex.setText(getResources().getString(R.string.text_sex_female));
                        }
                        userInfo.setStride(stride);
                        // The dialog position is stored directly as the sex code, so the radio
                        // order must keep 0 as male to agree with initView and the stride factors.
                        userInfo.setSex(position);
                        userInfoDaoUtil.insert(userInfo);

                        // The change is sent through ZhjBleManager only when app.deviceType is 1;
                        // otherwise it stays local.
                        if(app.deviceType == 1) {
                            //更新设备数据
                            ZhjBleManager.getInstance(PersonalInfoActivity.this).setSex(position);
                        }
                    }
                });
                radioButtonDialog.showDialog();
                break;
            case R.id.btn_birthday:
                Calendar calendar = Calendar.getInstance();
                // Calendar months are zero-based while the stored month is not, hence the -1:
                // stored 1990/5/12 becomes Calendar month 4, with the time set to midnight.
                calendar.set(userInfo.getBirthday_y(), userInfo.getBirthday_m() -1, userInfo.getBirthday_d(),0,0,0);
                DateWheelViewDialog dateWheelViewDialog = new DateWheelViewDialog(this, getResources().getString(R.string.text_date), calendar);
                dateWheelViewDialog.setOnDateWheelDialogSuccessListener(new DateWheelViewDialog.OnDateWheelDialogSuccessListener() {
                    @Override
                    public void onDateWheelSuccess(int year, int month, int day) {

                        // The dialog's month is stored unchanged, consistent with the 1-based
                        // month that was shifted down when the dialog was seeded.
                        userInfo.setBirthday_y(year);
                        userInfo.setBirthday_m(month);
                        userInfo.setBirthday_d(day);
                        // The default lenient parse accepts unpadded fields, so 1990-5-12 reads as
                        // 12 May 1990; the resulting Date feeds the age calculation.
                        SimpleDateFormat sdf   =   new SimpleDateFormat( "yyyy-MM-dd" );
                        Date date = null;
                        try {
                            date = sdf.parse(year+"-"+month+"-"+day);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Age is derived from the new birth date and saved with it, so on this
                        // screen the stored age changes only when the birthday is edited.
                        int age = DateUtils.getAgeByBirth(date);
                        userInfo.setAge(age);

                        userInfoDaoUtil.insert(userInfo);
                        tv_birthday.setText(userInfo.getBirthday_y() + "/" + userInfo.getBirthday_m() + "/" + userInfo.getBirthday_d());

                        if(app.deviceType == 1) {
                            //更新设备数据
                            ZhjBleManager.getInstance(PersonalInfoActivity.this).setAge(age);
                        }

                    }
                });
                dateWheelViewDialog.showDialog();
                break;
            case R.id.btn_height:
                // Choices run from 100 to 220 cm inclusive (121 entries), and the dialog starts at
                // the current height's index: 170 is index 70.
                List<String> heightList = new ArrayList<>();
                for (int i = 100; i <= 220; i++){
                    heightList.add(i + "");
                }
                SingleWheelViewDialog wheelViewDialog = new SingleWheelViewDialog(this, getResources().getString(R.string.title_height), heightList, heightList.indexOf(userInfo.getHeight() + ""));
                wheelViewDialog.setOnSingleWheelDialogSuccessListener(new SingleWheelViewDialog.OnSingleWheelDialogSuccessListener() {
                    @Override
                    public void onSingleWheelSuccess(int position) {
                        // The chosen string is parsed back to an int so it can drive both the
                        // stride and the device update.
                        int height = Integer.parseInt(heightList.get(position));

                        //女士步幅计算 身高*0.413f
                        //男士步幅计算 身高*0.415f
                        int stride;
                        // Uses the saved sex, so the same stride rule holds whichever of the two
                        // rows was edited last.
                        if(userInfo.getSex() == 0){
                            stride = (int) (height * 0.415f);
                        }else {
                            stride = (int) (height * 0.413f);
                        }
                        userInfo.setStride(stride);
                        userInfo.setHeight(height);
                        userInfoDaoUtil.insert(userInfo);
                        tv_height.setText(heightList.get(position) + "cm");

                        if(app.deviceType == 1) {
                            //更新设备数据
                            ZhjBleManager.getInstance(PersonalInfoActivity.this).setHeight(height);
                        }
                    }
                });
                wheelViewDialog.showDialog();
                break;
            case R.id.btn_weight:
                // Weight is picked as whole kilograms from 40 to 180 plus one decimal digit from 0
                // to 9.
                List<String> firstList = new ArrayList<>();
                for (int i = 40; i <= 180; i++) {
                    firstList.add(i + "");
                }
                List<String> lastList = new ArrayList<>();
                for (int i = 0; i < 10; i++){
                    lastList.add(i + "");
                }
                FloatWheelViewDialog floatWheelViewDialog = new FloatWheelViewDialog(this, getResources().getString(R.string.card_weight), firstList, lastList);
                floatWheelViewDialog.setOnFloatWheelDialogSuccessListener(new FloatWheelViewDialog.OnFloatWheelDialogSuccessListener() {
                    @Override
                    public void onFloatWheelSuccess(String first, String last) {

                        // The two parts are joined into text such as 70.5, which is stored and
                        // displayed as is.
                        String weight = first +"." + last;
                        userInfo.setWeight(weight);
                        userInfoDaoUtil.insert(userInfo);
                        tv_weight.setText(weight + "kg");

                        // The device receives tenths of a kilogram as an int: 70.5 becomes 705.
                        if(app.deviceType == 1) {
                            //更新设备数据
                            ZhjBleManager.getInstance(PersonalInfoActivity.this).setWeight((int) (Double.parseDouble(weight) * 10));
                        }
                    }
                });
                floatWheelViewDialog.showDialog();
                break;
            case R.id.btn_motto:
                // The motto dialog follows the same save-then-display order as the nickname
                // dialog.
                EditTextDialog editTextDialog1 = new EditTextDialog(this, getResources().getString(R.string.text_motto),userInfo.getMotto());
                editTextDialog1.setOnEditDialogSuccessListener(new EditTextDialog.OnEditDialogSuccessListener() {
                    @Override
                    public void onEditSuccess(String result) {
                        userInfo.setMotto(result);
                        userInfoDaoUtil.insert(userInfo);
                        tv_motto.setText(result);
                    }
                });
                editTextDialog1.showDialog();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for PICK_PIC is handled; cancelled picks and other request
        // codes change nothing.
        if(requestCode == PICK_PIC  && resultCode == RESULT_OK){
            Uri uri = data.getData();
            // The real file path is saved rather than the Uri, and initView turns it back into a
            // Uri on the next visit; the picked Uri itself is used for the immediate display.
            userInfo.setHeadPath(UriUtils.getRealImageFilePath(PersonalInfoActivity.this, uri));
            userInfoDaoUtil.insert(userInfo);
            //使用Glide框架显示图片
            GlideApp.with(this).load(uri).error(R.drawable.img_mine_header).into(btn_head);
        }
    }
}
