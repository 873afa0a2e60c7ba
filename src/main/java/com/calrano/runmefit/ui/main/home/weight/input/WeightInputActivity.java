/*
 * Lets the user record a body weight for a chosen day. initView turns the title bar's right-side
 * text into a save action, sets a Calendar to midnight today and shows the default weight. Taps on
 * the date and weight cards open wheel dialogs. Their callbacks update the shared calendar and
 * currWeight fields. Saving builds a WeightInfo keyed by the calendar's millisecond time and
 * inserts it through WeightInfoDaoUtil, closing the screen only on success.
 */
package com.calrano.runmefit.ui.main.home.weight.input;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calrano.base_library.base.BaseActivity;
import com.calrano.base_library.utils.ToastUtil;
import com.calrano.runmefit.R;
import com.calrano.runmefit.data.dao.WeightInfo;
import com.calrano.runmefit.data.dao.utils.WeightInfoDaoUtil;
import com.calrano.runmefit.views.dialog.DateWheelViewDialog;
import com.calrano.runmefit.views.dialog.FloatWheelViewDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class WeightInputActivity extends BaseActivity {

    @BindView(R.id.tv_date_val)
    TextView tv_date_val;

    @BindView(R.id.tv_weight_val)
    TextView tv_weight_val;

    private final String TAG = WeightInputActivity.class.getSimpleName();

    private Calendar calendar;

    /**
     * Weight kept as text with one decimal digit; it is shown and stored exactly as written and is
     * replaced whenever the weight dialog confirms.
     */
    private String currWeight="65.0";

    private WeightInfoDaoUtil weightInfoDaoUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weight_input);
    }

    @Override
    protected void initView() {
        setTitleText(getResources().getString(R.string.card_weight_input));
        setIsShowRightText(true);
        // The listener reads calendar and weightInfoDaoUtil, which are assigned further down in
        // initView; it only runs on a tap, after initView has returned.
        setRightTextListener((v)->{
            WeightInfo weightInfo=new WeightInfo();
            // The id is the chosen day's midnight in milliseconds, so two saves for the same day
            // produce the same id.
            weightInfo.set_id(calendar.getTimeInMillis());
            weightInfo.setYear(calendar.get(Calendar.YEAR));
            // Calendar.MONTH is zero-based, so January is stored as 1.
            weightInfo.setMoth(calendar.get(Calendar.MONTH)+1);
            weightInfo.setDay(calendar.get(Calendar.DAY_OF_MONTH));
            weightInfo.setWeight(currWeight+"");
            // insert reports whether the row was written; only a successful save closes the
            // screen, so a failure leaves the user's input in place.
            boolean b=weightInfoDaoUtil.insert(weightInfo);
            if(b){
                ToastUtil.showShort(getResources().getString(R.string.text_save_success));
                finish();
            }else{
                ToastUtil.showShort(getResources().getString(R.string.text_save_fail));
            }
        });
        // Zeroing the time fields makes the id depend only on the date: opening the screen at
        // 14:30 still gives 00:00:00.000 of today.
        calendar=Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY,0);
        calendar.set(Calendar.MINUTE,0);
        calendar.set(Calendar.SECOND,0);
        calendar.set(Calendar.MILLISECOND,0);
        tv_date_val.setText(calendar.get(Calendar.YEAR)+"/"+(calendar.get(Calendar.MONTH)+1)+"/"+calendar.get(Calendar.DAY_OF_MONTH));

        tv_weight_val.setText(currWeight+getResources().getString(R.string.card_unit_gk));
        weightInfoDaoUtil=new WeightInfoDaoUtil(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void getIntent(Intent intent) {

    }

    @OnClick({R.id.card_date, R.id.card_weight})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.card_date:
                DateWheelViewDialog dateWheelViewDialog=
                        new DateWheelViewDialog(this,getResources().getString(R.string.text_date),calendar);
                dateWheelViewDialog.setOnDateWheelDialogSuccessListener((year, monthOfYear, dayOfMonth) -> {
                    // The dialog supplies a 1-based month, hence the -1; the time is reset to
                    // midnight so the saved id stays day-aligned.
                    calendar.set(year,monthOfYear-1,dayOfMonth,0,0,0);
                    // The six-argument set leaves MILLISECOND as it was, so it is cleared
                    // separately.
                    calendar.set(Calendar.MILLISECOND,0);
                    tv_date_val.setText(year+"/"+monthOfYear+"/"+dayOfMonth);
                });
                dateWheelViewDialog.showDialog();
                break;
            case R.id.card_weight:
                // Whole-kilogram choices from 40 to 180 inclusive, 141 entries.
                List<String> intList=new ArrayList<>();
                for(int i=40;i<=180;i++){
                    intList.add(i+"");
                }
                // One decimal digit, 0 to 9.
                List<String> floats=new ArrayList<>();
                for(int i=0;i<10;i++){
                    floats.add(i+"");
                }
                FloatWheelViewDialog floatWheelViewDialog=new FloatWheelViewDialog(this,getResources().getString(R.string.card_weight),intList,floats);
                floatWheelViewDialog.setOnFloatWheelDialogSuccessListener((data, floats1) -> {
                    // Picking 72 and 5 gives "72.5".
                    currWeight=data+"."+floats1;
                    tv_weight_val.setText(currWeight+getResources().getString(R.string.card_unit_gk));
                });
                floatWheelViewDialog.showDialog();
                break;
        }
    }
}
