/*
 * Shows the details of one sport session handed over by the record list under the "sportInfo"
 * extra. All screen content is filled in getIntent, which writes into the bound TextViews, so
 * binding must have happened before it runs; initData does nothing. Optional values are shown as
 * "--" when absent: null pace distance, uphill and downhill, and a heart rate of zero.
 */
package com.calrano.runmefit.ui.main.home.sportRecord.sportDetail;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.calrano.base_library.base.BaseActivity;
import com.calrano.runmefit.R;
import com.calrano.runmefit.data.dao.SportInfo;
import com.calrano.runmefit.utils.DateUtils;

public class SportDetailActivity extends BaseActivity {
    @BindView(R.id.tv_sport_type)
    TextView tv_sport_type;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.tv_distance_value)
    TextView tv_distance_value;
    @BindView(R.id.tv_sport_time_v)
    TextView tv_sport_time_v;

    @BindView(R.id.tv_sport_reliang_value)
    TextView tv_sport_reliang_value;
    @BindView(R.id.tv_sport_avg_speed_value)
    TextView tv_sport_avg_speed_value;
    @BindView(R.id.tv_sport_speed_of_hours_value)
    TextView tv_sport_speed_of_hours_value;
    @BindView(R.id.tv_sport_avg_buping_value)
    TextView tv_sport_avg_buping_value;
    @BindView(R.id.tv_sport_avg_bufu_value)
    TextView tv_sport_avg_bufu_value;
    // 总步数
    @BindView(R.id.tv_sport_total_count_value)
    TextView tv_sport_total_count_value;
    // 心率
    @BindView(R.id.tv_sport_heart_value)
    TextView tv_sport_heart_value;
    @BindView(R.id.tv_sport_distance_up_count_value)
    TextView tv_sport_distance_up_count_value;
    @BindView(R.id.tv_sport_distance_down_count_value)
    TextView tv_sport_distance_down_count_value;

    private final String TAG = SportDetailActivity.class.getSimpleName();
    private SportInfo sportInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sport_detail);
    }

    @Override
    protected void initView() {
        setTitleText(this.getResources().getString(R.string.card_sport_detail));
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void getIntent(Intent intent) {
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            // The bundle must carry a SportInfo under "sportInfo"; the lines below dereference it
            // without a check.
            sportInfo = (SportInfo) bundle.getSerializable("sportInfo");

            String[] sportType = getResources().getStringArray(R.array.sportType);
            // sport_type is used as an index into the sportType string array, so it must lie
            // within that array's bounds.
            tv_sport_type.setText(sportType[sportInfo.getSport_type()]);
            // The session's _id is what gets formatted as the displayed date.
            tv_date.setText(DateUtils.convertDate(sportInfo.get_id()));
            tv_distance_value.setText(sportInfo.getDistance());
            tv_sport_time_v.setText(DateUtils.FormatMiss(sportInfo.getSport_miss()));

            // Appending "" turns the number into text; passing an int to setText would be treated
            // as a string resource id.
            tv_sport_reliang_value.setText(sportInfo.getCalory() + "");
            tv_sport_avg_speed_value.setText(sportInfo.getPace_time() + "");
            if (sportInfo.getPace_distance() == null) {
                tv_sport_speed_of_hours_value.setText("--");
            } else {
                tv_sport_speed_of_hours_value.setText(sportInfo.getPace_distance() + "");
            }
            tv_sport_avg_buping_value.setText(sportInfo.getStep_frequency() + "");
            tv_sport_avg_bufu_value.setText(sportInfo.getStride() + "");
            tv_sport_total_count_value.setText(sportInfo.getSteps() + "");
            // Heart rate is a primitive-style value here, so zero rather than null marks a missing
            // reading.
            if (sportInfo.getHeart_rate() == 0) {
                tv_sport_heart_value.setText("--");
            } else {
                tv_sport_heart_value.setText(sportInfo.getHeart_rate() + "");
            }

            // Uphill and downhill may be null, which shows "--" instead of the text "null".
            if (sportInfo.getUphill() == null) {
                tv_sport_distance_up_count_value.setText("--");
            } else {
                tv_sport_distance_up_count_value.setText(sportInfo.getUphill() + "");
            }

            if (sportInfo.getDownhill() == null) {
                tv_sport_distance_down_count_value.setText("--");
            } else {
                tv_sport_distance_down_count_value.setText(sportInfo.getDownhill() + "");
            }
        }
    }
}
