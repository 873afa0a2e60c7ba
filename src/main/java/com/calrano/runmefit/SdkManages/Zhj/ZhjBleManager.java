/*
 * Puts the band SDK's static BleSdkWrapper calls behind one shared instance. Most public methods
 * send one request, or a read followed by a write, and handle the reply asynchronously in an
 * anonymous OnLeWriteCharacteristicListener. Results leave in three ways: into static cache
 * classes (ZhjBLEDeviceBean, ZhjDeviceStateBean, ZhjGoalsBean, ZhjAppNotice), into the local
 * database through the DAO helpers, and to the UI as BleMsgEvent posts on the default EventBus,
 * each keyed by an integer code. The no-argument setters read those caches back, so the matching
 * getter has to fill them first. History sync is a callback chain: getCurrentRate stores a day
 * count in dayCount, then steps, sleep, heart rate and temperature are fetched one day at a time,
 * walking backwards, before METs, weight and the sleep total are read.
 */
package com.calrano.runmefit.SdkManages.Zhj;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.calrano.base_library.utils.LogUtils;
import com.calrano.base_library.utils.SpfUtils;
import com.calrano.base_library.utils.ToastUtil;
import com.calrano.runmefit.SdkManages.Zhj.beans.ZhjAppNotice;
import com.calrano.runmefit.SdkManages.Zhj.beans.ZhjBLEDeviceBean;
import com.calrano.runmefit.SdkManages.Zhj.beans.ZhjDeviceStateBean;
import com.calrano.runmefit.SdkManages.Zhj.beans.ZhjGoalsBean;
import com.calrano.runmefit.data.dao.AlarmInfo;
import com.calrano.runmefit.data.dao.HeartRateInfo;
import com.calrano.runmefit.data.dao.MetsInfo;
import com.calrano.runmefit.data.dao.SleepInfo;
import com.calrano.runmefit.data.dao.SleepInfoCommon;
import com.calrano.runmefit.data.dao.StepInfo;
import com.calrano.runmefit.data.dao.TemperatureInfo;
import com.calrano.runmefit.data.dao.UserInfo;
import com.calrano.runmefit.data.dao.utils.HeartRateInfoDaoUtil;
import com.calrano.runmefit.data.dao.utils.MetsInfoDaoUtil;
import com.calrano.runmefit.data.dao.utils.SleepInfoDaoCommonUtil;
import com.calrano.runmefit.data.dao.utils.SleepInfoDaoUtil;
import com.calrano.runmefit.data.dao.utils.StepInfoDaoUtil;
import com.calrano.runmefit.data.dao.utils.TemperatureInfoDaoUtil;
import com.calrano.runmefit.data.dao.utils.UserInfoDaoUtil;
import com.calrano.runmefit.data.dao.utils.WeightInfoDaoUtil;
import com.calrano.runmefit.data.entity.PackageEntity;
import com.calrano.runmefit.data.entity.event.BleMsgEvent;
import com.calrano.runmefit.data.spf.SpfSynDateManager;
import com.calrano.runmefit.utils.DateUtils;
import com.jaltania.bluetooth.zhjbluetoothsdk.bean.Alarm;
import com.jaltania.bluetooth.zhjbluetoothsdk.bean.AppNotice;
import com.jaltania.bluetooth.zhjbluetoothsdk.bean.BLEDevice;
import com.jaltania.bluetooth.zhjbluetoothsdk.bean.DeviceState;
import com.jaltania.bluetooth.zhjbluetoothsdk.bean.DialCenterDetail;
import com.jaltania.bluetooth.zhjbluetoothsdk.bean.DialCenterLable;
import com.jaltania.bluetooth.zhjbluetoothsdk.bean.DialCenterList;
import com.jaltania.bluetooth.zhjbluetoothsdk.bean.DialInfoList;
import com.jaltania.bluetooth.zhjbluetoothsdk.bean.Goal;
import com.jaltania.bluetooth.zhjbluetoothsdk.bean.HealthHeartRate;
import com.jaltania.bluetooth.zhjbluetoothsdk.bean.HealthHeartRateItem;
import com.jaltania.bluetooth.zhjbluetoothsdk.bean.HealthSleepItem;
import com.jaltania.bluetooth.zhjbluetoothsdk.bean.HealthSport;
import com.jaltania.bluetooth.zhjbluetoothsdk.bean.HealthSportItem;
import com.jaltania.bluetooth.zhjbluetoothsdk.bean.TempInfo;
import com.jaltania.bluetooth.zhjbluetoothsdk.bean.UserBean;
import com.jaltania.bluetooth.zhjbluetoothsdk.bean.WeatherBean;
import com.jaltania.bluetooth.zhjbluetoothsdk.ble.BleCallbackWrapper;
import com.jaltania.bluetooth.zhjbluetoothsdk.ble.BleSdkWrapper;
import com.jaltania.bluetooth.zhjbluetoothsdk.ble.HandlerBleDataResult;
import com.jaltania.bluetooth.zhjbluetoothsdk.ble.bluetooth.OnLeWriteCharacteristicListener;
import com.jaltania.bluetooth.zhjbluetoothsdk.ble.bluetooth.exception.WriteBleException;
import com.jaltania.bluetooth.zhjbluetoothsdk.net.NetConnect;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.EventBus;

/**
 * 众宏佳数据操作类
 * 将不同的操作解析出来，调用更简单
 */

public class ZhjBleManager {
    private static final String TAG = "ZhjBleManager";
    /**
     * Held in a static field and built lazily by getInstance, so every caller shares one instance
     * and its dayCount.
     */
    private static ZhjBleManager zhjBleManager;
    /**
     * Used in the callbacks to build DAO helpers and to open SharedPreferences, so it has to
     * outlive every queued request.
     */
    private Context context;
    /**
     * Private, so the only way in is getInstance.
     */
    private ZhjBleManager(Context context) {
        this.context = context;
    }

    /**
     * 单例
     */
    public static ZhjBleManager getInstance(Context context) {
        // Only the first call's context is stored. Contexts passed on later calls are ignored, so
        // the first caller decides which context every DAO helper and preference lookup uses.
        if (null == zhjBleManager) {
            zhjBleManager = new ZhjBleManager(context);
        }
        return zhjBleManager;
    }

    /**
     * 获取设备型号信息
     */
    public void getDeviceModel() {
        // Copies the device description into the static fields of ZhjBLEDeviceBean. The event that
        // follows carries no data, so subscribers read that class after receiving it.
        BleSdkWrapper.getDeviceInfo(new OnLeWriteCharacteristicListener() {
            @Override
            public void onSuccess(HandlerBleDataResult handlerBleDataResult) {
                // Unlike most handlers here, isComplete is not checked. Any reply whose data is a
                // BLEDevice is taken, and every other reply is only logged.
                if (handlerBleDataResult.data instanceof BLEDevice) {
                    BLEDevice bleDevice = (BLEDevice) handlerBleDataResult.data;
                    ZhjBLEDeviceBean.setPower(bleDevice.power);
                    ZhjBLEDeviceBean.setmDeviceAddress(bleDevice.mDeviceAddress);
                    ZhjBLEDeviceBean.setmDeviceName(bleDevice.mDeviceName);
                    ZhjBLEDeviceBean.setmDeviceProduct(bleDevice.mDeviceProduct);
                    ZhjBLEDeviceBean.setmDeviceVersion(bleDevice.mDeviceVersion);
                    ZhjBLEDeviceBean.setmRssi(bleDevice.mRssi);

                    // Posted only after all six fields are cached, so a subscriber that reacts to
                    // code 32 sees a complete set.
                    EventBus.getDefault().post(new BleMsgEvent(32, ""));
                    LogUtils.e(TAG, "0.ZHJ-获取到蓝牙设备 类型 = " + bleDevice.mDeviceProduct);
                } else {
                    LogUtils.e(TAG, "0.ZHJ-获取蓝牙设备 = 类型不符");
                }
            }

            @Override
            public void onFailed(WriteBleException e) {
                LogUtils.e(TAG, "0.ZHJ-获取蓝牙设备 = 失败");
            }
        });
    }

    /**
     * 获取设备状态
     */
    public void getDeviceState() {
        BleSdkWrapper.getDeviceState(new OnLeWriteCharacteristicListener() {
            @Override
            public void onSuccess(HandlerBleDataResult handlerBleDataResult) {
                // A partial reply or a payload of another type leaves ZhjDeviceStateBean unchanged
                // and posts nothing, so code 30 only follows a full state.
                if (handlerBleDataResult.isComplete && handlerBleDataResult.data instanceof DeviceState) {
                    DeviceState deviceState = (DeviceState) handlerBleDataResult.data;

                    // The unit and temperature unit come from the app's "unit" preferences (keys
                    // message_main and com.other, default 0), not from the device. The language
                    // comes from getSystemLanguage. The cache therefore mirrors the phone's
                    // choices, and setDeviceState later pushes them to the band.
                    SpfUtils spfUtils = new SpfUtils(context, "unit");

                    ZhjDeviceStateBean.setHandHabits(deviceState.handHabits);
                    ZhjDeviceStateBean.setIsMusic(deviceState.isMusic);
                    // The notification flag is cached as 1 whatever the device reported. The
                    // device's own value appears only in the log below, so a later setDeviceState
                    // sends 1.
                    ZhjDeviceStateBean.setIsNotice(1);
                    ZhjDeviceStateBean.setScreenLight(deviceState.screenLight);
                    ZhjDeviceStateBean.setScreenTime(deviceState.screenTime);
                    ZhjDeviceStateBean.setTheme(deviceState.theme);
                    ZhjDeviceStateBean.setTimeFormat(deviceState.timeFormat);
                    ZhjDeviceStateBean.setUpHander(deviceState.upHander);
                    ZhjDeviceStateBean.setUnit((Integer) spfUtils.getValue("message_main", 0));
                    ZhjDeviceStateBean.setTempUnit((Integer) spfUtils.getValue("com.other", 0));
                    ZhjDeviceStateBean.setLanguage(getSystemLanguage());

                    // Subscribers to code 30 should read ZhjDeviceStateBean only after this event.
                    // Before it, the cache holds whatever was last stored.
                    EventBus.getDefault().post(new BleMsgEvent(30, ""));
                    LogUtils.e(TAG, "1.获取设备状态成功 消息通知 = " + deviceState.isNotice);
                } else {
                    LogUtils.e(TAG, "1.获取设备状态 -- 类型不符");
                }
            }

            @Override
            public void onFailed(WriteBleException e) {
                LogUtils.e(TAG, "1.获取设备状态失败");
            }
        });
    }

    /**
     * 设置设备状态
     */
    public void setDeviceState() {
        // Builds a fresh DeviceState entirely from the static cache. getDeviceState, or UI code
        // that edits ZhjDeviceStateBean, has to run first, or whatever values the cache holds are
        // written. The object is final so the callback can log its temperature unit.
        final DeviceState dsnew = new DeviceState();
        dsnew.isNotice = ZhjDeviceStateBean.isNotice;
        dsnew.unit = ZhjDeviceStateBean.unit;
        dsnew.timeFormat = ZhjDeviceStateBean.timeFormat;
        dsnew.upHander = ZhjDeviceStateBean.upHander;
        dsnew.handHabits = ZhjDeviceStateBean.handHabits;
        dsnew.isMusic = ZhjDeviceStateBean.isMusic;
        dsnew.language = ZhjDeviceStateBean.language;
        dsnew.screenLight = ZhjDeviceStateBean.screenLight;
        dsnew.screenTime = ZhjDeviceStateBean.screenTime;
        dsnew.tempUnit = ZhjDeviceStateBean.tempUnit;
        dsnew.theme = ZhjDeviceStateBean.theme;

        BleSdkWrapper.setDeviceState(dsnew, new OnLeWriteCharacteristicListener() {
            @Override
            public void onSuccess(HandlerBleDataResult handlerBleDataResult) {
                // Code 33 is posted only on success. Callers waiting for it get nothing on
                // failure, because the failure branch below neither logs nor posts.
                LogUtils.e(TAG, "2.设置设备状态成功 温度制式 = " + dsnew.tempUnit);
                EventBus.getDefault().post(new BleMsgEvent(33, ""));
            }

            @Override
            public void onFailed(WriteBleException e) {
            }
        });
    }

    /**
     * 设置当前语言信息
     */
    public void setLanguage(DeviceState deviceState) {
        // Overwrites the language on the caller's own object, so the caller sees the change. Every
        // other field is written exactly as the caller holds it.
        deviceState.language = getSystemLanguage();
        BleSdkWrapper.setDeviceState(deviceState, new OnLeWriteCharacteristicListener() {
            @Override
            public void onSuccess(HandlerBleDataResult handlerBleDataResult) {
                // The clock is set only after the language write succeeds. If it fails, the chain
                // stops and code 34 is never posted.
                LogUtils.e(TAG, "3.设置语言成功");
                //校准系统时间
                setDeviceDate();
            }

            @Override
            public void onFailed(WriteBleException e) {
                LogUtils.e(TAG, "3.设置语言失败");
            }
        });
    }

    /**
     * 设置当前时间
     */
    public void setDeviceDate() {
        // No time value is passed from here. Success posts code 34 with an empty payload.
        BleSdkWrapper.setDeviceData(new OnLeWriteCharacteristicListener() {
            @Override
            public void onSuccess(HandlerBleDataResult handlerBleDataResult) {
                LogUtils.e(TAG, "3.设置时间成功");
                EventBus.getDefault().post(new BleMsgEvent(34, ""));
            }

            @Override
            public void onFailed(WriteBleException e) {
                LogUtils.e(TAG, "3.设置时间失败");
            }
        });
    }

    /**
     * 设置用户信息
     */
    public void setUserData() {
        // Only the user row with id 1 is read. When it is missing, a default UserBean with none of
        // its setters called is still sent to the device.
        UserInfoDaoUtil userInfoDaoUtil = new UserInfoDaoUtil(context);
        UserInfo user = userInfoDaoUtil.queryById((long) 1);
        final UserBean userBean = new UserBean();
        if (null != user) {
            userBean.setGender(user.getSex());
            userBean.setAge(user.getAge());
            userBean.setHeight(user.getHeight());
            // The weight is stored as a string and scaled by ten to match the unit setWeight uses,
            // so "72.5" becomes 725. A string that is not a number throws NumberFormatException
            // here, before anything is sent.
            userBean.setWeight((int) (Float.parseFloat(user.getWeight()) * 10));
            userBean.setYear(user.getBirthday_y());
            userBean.setMonth(user.getBirthday_m());
            userBean.setDay(user.getBirthday_d());
        }
        LogUtils.e(TAG, "性别=" + userBean.getGender() + "\n年龄=" + userBean.getAge() + "\n身高=" + userBean.getHeight() + "\n体重=" + userBean.getWeight());
        // Success posts code 35. Failure is only logged.
        BleSdkWrapper.setUserInfo(userBean, new OnLeWriteCharacteristicListener() {
            @Override
            public void onSuccess(HandlerBleDataResult handlerBleDataResult) {
                LogUtils.e(TAG, "4.写入用户信息成功");
                EventBus.getDefault().post(new BleMsgEvent(35, ""));
            }

            @Override
            public void onFailed(WriteBleException e) {
                LogUtils.e(TAG, "4.写入用户信息失败");
            }
        });

    }

    /**
     * 获取运动目标
     */
    public void getGoals() {
        BleSdkWrapper.getTarget(new OnLeWriteCharacteristicListener() {
            @Override
            public void onSuccess(HandlerBleDataResult handlerBleDataResult) {
                // The cache and code 37 are touched only for a complete Goal reply. Other replies
                // are logged and change nothing.
                if (handlerBleDataResult.isComplete && handlerBleDataResult.data instanceof Goal) {
                    LogUtils.e(TAG, "5.获取运动目标成功");
                    Goal goal = (Goal) handlerBleDataResult.data;
                    UserInfoDaoUtil userInfoDaoUtil = new UserInfoDaoUtil(context);
                    UserInfo userInfo = userInfoDaoUtil.queryById(1L);

                    // The on/off states, the lb distance goal and the sleep goal always come from
                    // the device reply.
                    ZhjGoalsBean.setCalstate(goal.calstate);
                    ZhjGoalsBean.setSleepstate(goal.sleepstate);
                    ZhjGoalsBean.setStepstate(goal.stepstate);
                    ZhjGoalsBean.setDistancestate(goal.distancestate);
                    ZhjGoalsBean.setGoalDistanceLb(goal.goalDistanceLb);
                    ZhjGoalsBean.setGoalSleep(goal.goalSleep);
                    //卡路里、距离、步数目标取本地用户信息
                    if (null != userInfo) {
                        // With a local user row, the device's calorie, km and step goals are
                        // dropped from the cache in favour of the app's targets, so a later
                        // setGoals pushes the app's values to the band.
                        ZhjGoalsBean.setGoalCal(userInfo.getTargetCalorie());
                        ZhjGoalsBean.setGoalDistanceKm(userInfo.getTargetMileage());
                        ZhjGoalsBean.setGoalStep(userInfo.getTargetStep());
                    } else {
                        ZhjGoalsBean.setGoalCal(goal.goalCal);
                        ZhjGoalsBean.setGoalDistanceKm(goal.goalDistanceKm);
                        ZhjGoalsBean.setGoalStep(goal.goalStep);
                    }

                    EventBus.getDefault().post(new BleMsgEvent(37, ""));
                } else {
                    LogUtils.e(TAG, "5.获取运动目标 -- 类型不符");
                }
            }

            @Override
            public void onFailed(WriteBleException e) {
                LogUtils.e(TAG, "5.获取运动目标失败");
            }
        });
    }

    /**
     * 设置运动目标
     */
    public void setGoals() {
        // Builds the Goal from ZhjGoalsBean, so getGoals (or UI edits to that cache) should have
        // run first. All nine goal fields are copied, and success posts code 36.
        final Goal goal = new Goal();
        goal.goalStep = ZhjGoalsBean.goalStep;
        goal.calstate = ZhjGoalsBean.calstate;
        goal.distancestate = ZhjGoalsBean.distancestate;
        goal.goalCal = ZhjGoalsBean.goalCal;
        goal.goalDistanceKm = ZhjGoalsBean.goalDistanceKm;
        goal.goalDistanceLb = ZhjGoalsBean.goalDistanceLb;
        goal.goalSleep = ZhjGoalsBean.goalSleep;
        goal.sleepstate = ZhjGoalsBean.sleepstate;
        goal.stepstate = ZhjGoalsBean.stepstate;

        BleSdkWrapper.setTarget(goal, new OnLeWriteCharacteristicListener() {
            @Override
            public void onSuccess(HandlerBleDataResult handlerBleDataResult) {
                LogUtils.e(TAG, "6.设置目标步数成功");
                EventBus.getDefault().post(new BleMsgEvent(36, ""));
            }

            @Override
            public void onFailed(WriteBleException e) {
                LogUtils.e(TAG, "6.写入目标步数失败");
            }
        });

    }

    /**
     * 设置目标步数--（仅设置用户信息中的目标步数，成功后获取当前步数）
     */
    public void setTargetStep() {
        // Nothing is sent, and getHealthSport is not triggered, when the local user row with id 1
        // is missing.
        UserInfoDaoUtil userInfoDaoUtil = new UserInfoDaoUtil(context);
        UserInfo userInfo = userInfoDaoUtil.queryById((long) 1);
        if (null != userInfo) {
            // A fresh Goal with only goalStep set. Every other field keeps Goal's defaults when
            // written, unlike setTargetSteps, which reads the device goal first and keeps its
            // other fields.
            final Goal goal = new Goal();
            goal.goalStep = userInfo.getTargetStep();

            BleSdkWrapper.setTarget(goal, new OnLeWriteCharacteristicListener() {
                @Override
                public void onSuccess(HandlerBleDataResult handlerBleDataResult) {
                    LogUtils.e(TAG, "7.设置目标步数成功");
                    // Refreshes the step, calorie and distance values straight after the new
                    // target is accepted.
                    getHealthSport();
                }

                @Override
                public void onFailed(WriteBleException e) {
                    LogUtils.e(TAG, "7.写入目标步数失败");
                }
            });
        }
    }

    /**
     * 获取当前步数
     */
    public void getHealthSport() {
        BleSdkWrapper.getCurrentStep(new OnLeWriteCharacteristicListener() {
            @Override
            public void onSuccess(HandlerBleDataResult handlerBleDataResult) {
                // Only a complete HealthSport reply posts values. Anything else is logged as no
                // data.
                if (handlerBleDataResult.isComplete && handlerBleDataResult.data instanceof HealthSport) {
                    HealthSport healthSport = (HealthSport) handlerBleDataResult.data;
                    if (null != healthSport) {
                        LogUtils.e(TAG, "7.获取当前步数、卡路里、距离成功");
                        // Posts four events in order: code 38 with no payload, then steps (0) and
                        // calories (2) as ints, then distance (1) as a string.
                        EventBus.getDefault().post(new BleMsgEvent(38, ""));

                        int step = healthSport.getTotalStepCount();
                        EventBus.getDefault().post(new BleMsgEvent(0, step));

                        int cal = healthSport.getTotalCalory();
                        EventBus.getDefault().post(new BleMsgEvent(2, cal));

                        // Divides the distance by 1000 and keeps two decimals, so 1500 becomes
                        // "1.50". DecimalFormat uses the default locale's symbols, so the
                        // separator can be a comma.
                        DecimalFormat df = new DecimalFormat("0.00");
                        String distanceStr = df.format(healthSport.getTotalDistance() / 1000.0f);
                        EventBus.getDefault().post(new BleMsgEvent(1, distanceStr));
                    }
                } else {
                    LogUtils.e(TAG, "7.获取当前步数、卡路里、距离 -- 没有数据");
                }
            }

            @Override
            public void onFailed(WriteBleException e) {
                LogUtils.e(TAG, "7.获取当前步数失败");
            }
        });
    }

    /**
     * 获取当前体温
     */
    public void getCurrentTemp() {
        BleSdkWrapper.getCurrentTmp(new OnLeWriteCharacteristicListener() {
            @Override
            public void onSuccess(HandlerBleDataResult handlerBleDataResult) {
                if (handlerBleDataResult.isComplete && handlerBleDataResult.data instanceof TempInfo) {
                    LogUtils.e(TAG, "8.获取当前体温成功");
                    TempInfo tempInfo = (TempInfo) handlerBleDataResult.data;
                    // tmpHandler is read as hundredths of a degree, so 3650 becomes 36.5 and then
                    // "36.5". String.format without a locale follows the default locale's decimal
                    // separator. The formatted string goes out as code 10 and the raw TempInfo as
                    // code 40.
                    String temp = String.format("%.1f",Float.valueOf(tempInfo.getTmpHandler() / 100.0f));
                    EventBus.getDefault().post(new BleMsgEvent(10, temp));
                    EventBus.getDefault().post(new BleMsgEvent(40, tempInfo));
                } else {
                    LogUtils.e(TAG, "8.获取当前体温 -- 类型不符");
                }
            }

            @Override
            public void onFailed(WriteBleException e) {
                LogUtils.e(TAG, "8.获取当前体温失败");
            }
        });
    }

    /**
     * Upper bound on how many days of history one sync fetches, counting today.
     */
    private static final int SYNCHRON_DATA_MAX_ = 7;
    /**
     * Remaining days for the running history chain. It is set in getCurrentRate, counted down in
     * getTempHistory, and is 0 until the first successful heart-rate reply.
     */
    private int dayCount;

    /**
     * 获取当前心率、舒张压、血氧信息，并计算需要同步的历史天数（最多同步前一周）
     */
    public void getCurrentRate() {
        // Posts the live readings, works out how many days to sync, and then starts the history
        // chain with today.
        BleSdkWrapper.getHeartRate(new OnLeWriteCharacteristicListener() {
            @Override
            public void onSuccess(HandlerBleDataResult handlerBleDataResult) {
                if (handlerBleDataResult.isComplete && handlerBleDataResult.data instanceof HealthHeartRate) {
                    HealthHeartRate healthHeartRate = (HealthHeartRate) handlerBleDataResult.data;
                    if (null != healthHeartRate) {
                        LogUtils.e(TAG, "9.获取到当前心率 = " + healthHeartRate.getSilentHeart() + " 舒张压 = " + healthHeartRate.getFz() + " 血氧 = " + healthHeartRate.getOxygen());
                        EventBus.getDefault().post(new BleMsgEvent(39, ""));

                        // The pressure value is not read from the device. getPressure derives it
                        // from the resting heart rate, so 70 bpm gives 39.
                        int pressure = getPressure(healthHeartRate.getSilentHeart());
                        EventBus.getDefault().post(new BleMsgEvent(5, pressure));

                        int rate = healthHeartRate.getSilentHeart();
                        EventBus.getDefault().post(new BleMsgEvent(3, rate));

                        int blood = healthHeartRate.getFz();
                        // Diastolic pressure (fz) and oxygen are posted as strings, while rate and
                        // pressure are posted as ints. Subscribers have to cast to the matching
                        // type.
                        EventBus.getDefault().post(new BleMsgEvent(8, blood + ""));

                        int oxy = healthHeartRate.getOxygen();
                        EventBus.getDefault().post(new BleMsgEvent(9, oxy + ""));

                        //根据上次同步日期计算需要同步的天数
                        long time = SpfSynDateManager.getInstance(context).getSpfSynDate();
                        Calendar calCur = Calendar.getInstance();
                        // A stored date below 1 means no sync has been saved, so the full seven
                        // days are fetched.
                        if (time < 1) {
                            dayCount = SYNCHRON_DATA_MAX_;
                            LogUtils.e(TAG, "没有存储日期，需要 " + dayCount + "天数据");
                        } else {
                            Calendar calOld = Calendar.getInstance();
                            calOld.setTimeInMillis(time);
                            // The same calendar day, compared by year and day of year, fetches
                            // only today.
                            if (calOld.get(Calendar.YEAR) == calCur.get(Calendar.YEAR) &&
                                    calOld.get(Calendar.DAY_OF_YEAR) == calCur.get(Calendar.DAY_OF_YEAR)) {
                                dayCount = 1;
                                LogUtils.e(TAG, "存储日期等于当前日期，需要 " + dayCount + "天数据");
                            } else {
                                // Adding 1 includes both the last synced day and today. If
                                // differentDaysByMillisecond returns 3, dayCount is 4 and the
                                // chain fetches today plus three earlier days. A result of 10
                                // gives 11, which is capped to 7.
                                dayCount = DateUtils.differentDaysByMillisecond(time, calCur.getTimeInMillis()) + 1;
                                if (dayCount > SYNCHRON_DATA_MAX_) {
                                    dayCount = SYNCHRON_DATA_MAX_;
                                }
                                LogUtils.e(TAG, "存储日期小于当前日期，需要 " + dayCount + " 天数据");
                            }
                        }
                    }
                } else {
                    LogUtils.e(TAG, "9.获取当前心率 -- 没有数据 ");
                }
                // The chain starts from today whenever a reply arrives, even one without
                // heart-rate data. In that case dayCount keeps its old value (0 on the first run),
                // and getTempHistory's zero branch finishes after one day. onFailed never starts
                // the chain.
                getSleepOrStepTime(Calendar.getInstance());
            }

            @Override
            public void onFailed(WriteBleException e) {
                LogUtils.e(TAG, "9.获取当前心率 -- 失败 ");
            }
        });
    }

    /**
     * 获取指定日期的历史步数和历史睡眠
     *
     * @param calendar 要获取的日期
     */

    public void getSleepOrStepTime(final Calendar calendar) {
        // 获取历史步数、获取历史睡眠 （历史心率血压血氧、历史体温 在获取历史步数、睡眠回调后进行调用）
        BleSdkWrapper.getStepOrSleepHistory(calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH),
                new OnLeWriteCharacteristicListener() {
                    @Override
                    public void onSuccess(HandlerBleDataResult handlerBleDataResult) {
                        // One request returns both data sets: steps as the list in data and sleep
                        // as sleepItems. Both are skipped unless the reply is complete and data is
                        // a List.
                        if (handlerBleDataResult.isComplete && handlerBleDataResult.data instanceof List) {
                            List healthSportItemList = (List) handlerBleDataResult.data;
                            List healthSleepItems = handlerBleDataResult.sleepItems;

                            // Raw ten-minute sleep records are stored first, and the merged
                            // segments after them.
                            if (null != healthSleepItems) {
                                LogUtils.e(TAG, "8.接收到历史睡眠数据共 " + healthSleepItems.size() + " 条");
                                // Each record is keyed by year, month, day, hour and minute
                                // through getLongDate, so refetching the same minute yields the
                                // same id.
                                SleepInfoDaoUtil sleepInfoDaoUtil = new SleepInfoDaoUtil(context);
                                for (int i = 0; i < healthSleepItems.size(); i++) {
                                    SleepInfo sleepInfo = new SleepInfo();
                                    sleepInfo.setDate(((HealthSleepItem) healthSleepItems.get(i)).getDate());
                                    sleepInfo.setDay(((HealthSleepItem) healthSleepItems.get(i)).getDay());
                                    sleepInfo.setHour(((HealthSleepItem) healthSleepItems.get(i)).getHour());
                                    sleepInfo.setIndex(((HealthSleepItem) healthSleepItems.get(i)).getIndex());
                                    sleepInfo.setMinuter(((HealthSleepItem) healthSleepItems.get(i)).getMinuter());
                                    sleepInfo.setMonth(((HealthSleepItem) healthSleepItems.get(i)).getMonth());
                                    sleepInfo.setOffsetMinute(((HealthSleepItem) healthSleepItems.get(i)).getOffsetMinute());
                                    sleepInfo.setSleepStatus(((HealthSleepItem) healthSleepItems.get(i)).getSleepStatus());
                                    sleepInfo.setYear(((HealthSleepItem) healthSleepItems.get(i)).getYear());
                                    //设置主键ID
                                    sleepInfo.set_id(
                                            DateUtils.getLongDate(
                                                    sleepInfo.getYear(),
                                                    sleepInfo.getMonth(),
                                                    sleepInfo.getDay(),
                                                    sleepInfo.getHour(),
                                                    sleepInfo.getMinuter()));
                                    sleepInfoDaoUtil.insertSleepInfo(sleepInfo);

                                }
                                //新架构睡眠：按睡眠段保存
                                SleepInfoDaoCommonUtil sleepInfoDaoCommonUtil = new SleepInfoDaoCommonUtil(context);
                                // convertSleepData clears and refills healthSleepItems and
                                // rewrites statuses in place. It has to run after the raw
                                // SleepInfo rows above are built, or those rows would be stored
                                // with converted statuses.
                                List<SleepInfoCommon> sleepInfoCommons = convertSleepData(healthSleepItems);
                                sleepInfoDaoCommonUtil.insertMult(sleepInfoCommons);
                            }

                            if (null != healthSportItemList) {
                                LogUtils.e(TAG, "8.接收到历史步数数据共 " + healthSportItemList.size() + " 条");
                                StepInfoDaoUtil stepInfoDaoUtil = new StepInfoDaoUtil(context);
                                for (int i = 0; i < healthSportItemList.size(); i++) {
                                    // Entries that are not HealthSportItem are skipped silently,
                                    // but they still count in the logged total.
                                    if (healthSportItemList.get(i) instanceof HealthSportItem) {
                                        HealthSportItem sportItem = (HealthSportItem) healthSportItemList.get(i);
                                        StepInfo stepInfo = new StepInfo();
                                        stepInfo.setDate(sportItem.getDate());
                                        stepInfo.setDay(sportItem.getDay());
                                        stepInfo.setHour(sportItem.getHour());
                                        // Calories and distance are cast to int, which drops any
                                        // fraction, so 12.9 is stored as 12.
                                        stepInfo.setCalory((int) sportItem.getCalory());
                                        stepInfo.setMinuter(sportItem.getMinuter());
                                        stepInfo.setMonth(sportItem.getMonth());
                                        stepInfo.setDistance((int) sportItem.getDistance());
                                        stepInfo.setStepCount(sportItem.getStepCount());
                                        stepInfo.setYear(sportItem.getYear());
                                        //设置主键ID
                                        stepInfo.set_id(DateUtils.getLongDate(
                                                stepInfo.getYear(),
                                                stepInfo.getMonth(),
                                                stepInfo.getDay(),
                                                stepInfo.getHour(),
                                                stepInfo.getMinuter()));
                                        stepInfoDaoUtil.insertStepInfo(stepInfo);
                                    }
                                }
                            }
                        } else {
                            LogUtils.e(TAG, "8.获取历史睡眠和历史步数 -- 数据类型不符 ");
                        }
                        // The chain moves on to heart-rate history for the same calendar whether
                        // or not this day had data. On onFailed it stops, and the sync date is
                        // left unsaved.
                        getHeartHistory(calendar);

                    }

                    @Override
                    public void onFailed(WriteBleException e) {
                        LogUtils.e(TAG, "8.获取历史睡眠和历史步数 -- 请求错误 " + e.toString());
                    }
                });

    }

    /**
     * 获取历史收缩压/ 舒张压 / 血氧数据（历史心率血压血氧、历史体温 在获取历史步数、睡眠回调后进行调用）
     */
    public void getHeartHistory(final Calendar calendar) {
        // Calendar.MONTH is zero-based, so one is added before sending. A March calendar sends 3.
        BleSdkWrapper.getHistoryHeartRateData(
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH),
                new OnLeWriteCharacteristicListener() {
                    @Override
                    public void onSuccess(HandlerBleDataResult handlerBleDataResult) {
                        // Items that are not HealthHeartRateItem are skipped. Each stored row is
                        // keyed to its minute, the same way as steps and sleep.
                        if (handlerBleDataResult.isComplete && handlerBleDataResult.data instanceof List) {
                            List healthHeartRateItemList = (List) handlerBleDataResult.data;
                            if (null != healthHeartRateItemList) {
                                LogUtils.e(TAG, "9.接收到历史心率、血压、血氧数据共 " + healthHeartRateItemList.size() + " 条");
                                HeartRateInfoDaoUtil heartRateInfoDaoUtil = new HeartRateInfoDaoUtil(context);
                                for (int i = 0; i < healthHeartRateItemList.size(); i++) {
                                    if (healthHeartRateItemList.get(i) instanceof HealthHeartRateItem) {
                                        HealthHeartRateItem healthHeartRateItem = (HealthHeartRateItem) healthHeartRateItemList.get(i);
                                        HeartRateInfo heartRateInfo = new HeartRateInfo();
                                        heartRateInfo.setDate(healthHeartRateItem.getDate());
                                        heartRateInfo.setDay(healthHeartRateItem.getDay());
                                        heartRateInfo.setFz(healthHeartRateItem.getFz());
                                        heartRateInfo.setHeartRaveValue(healthHeartRateItem.getHeartRaveValue());
                                        heartRateInfo.setHour(healthHeartRateItem.getHour());
                                        heartRateInfo.setMinuter(healthHeartRateItem.getMinuter());
                                        heartRateInfo.setMonth(healthHeartRateItem.getMonth());
                                        heartRateInfo.setOffsetMinute(healthHeartRateItem.getOffsetMinute());
                                        heartRateInfo.setOxygen(healthHeartRateItem.getOxygen());
                                        heartRateInfo.setSs(healthHeartRateItem.getSs());
                                        heartRateInfo.setYear(healthHeartRateItem.getYear());
                                        //设置主键ID
                                        heartRateInfo.set_id(DateUtils.getLongDate(
                                                heartRateInfo.getYear(),
                                                heartRateInfo.getMonth(),
                                                heartRateInfo.getDay(),
                                                heartRateInfo.getHour(),
                                                heartRateInfo.getMinuter()));
                                        heartRateInfoDaoUtil.insert(heartRateInfo);

                                    }
                                }
                            }
                        } else {
                            LogUtils.e(TAG, "9.获取历史心率和血压血氧 -- 数据类型不符 ");
                        }
                        // Temperature history for the same day comes next, and getTempHistory
                        // decides whether to fetch an earlier day.
                        getTempHistory(calendar);
                    }

                    // A failure here ends the chain with no log. dayCount keeps its value and the
                    // sync date is not saved.
                    @Override
                    public void onFailed(WriteBleException e) {

                    }
                });
    }

    /**
     * 获取近一周梅脱值
     */
    public void getMets() {
        // Each map key is used as a number of days before today, and each value as that day's
        // METs.
        BleSdkWrapper.getMettInfo(new OnLeWriteCharacteristicListener() {
            @Override
            public void onSuccess(HandlerBleDataResult handlerBleDataResult) {
                // Rows are stored only for a complete Map reply. The total posted as code 6 is the
                // sum of all values, so {0:20, 1:35} posts 55.
                if (handlerBleDataResult.isComplete && handlerBleDataResult.data instanceof Map) {
                    MetsInfoDaoUtil metsInfoDaoUtil = new MetsInfoDaoUtil(context);
                    Map<Integer, Integer> mets = (Map) handlerBleDataResult.data;
                    LogUtils.e(TAG, "11.获取梅脱值成功：共 " + mets.size() + " 条");
                    // A lambda cannot change a local int, so the running total lives in an
                    // AtomicInteger. Its value is posted as an int, which the home screen reads.
                    AtomicInteger sum = new AtomicInteger();
                    mets.forEach((day, value) -> {
                        sum.addAndGet(value);
                        // Midnight today minus the key gives the day. Key 0 is today 00:00 and key
                        // 3 is three days ago 00:00. Those milliseconds become the id, so each
                        // calendar day has one id.
                        Calendar c = Calendar.getInstance();
                        c.set(Calendar.HOUR_OF_DAY, 0);
                        c.set(Calendar.MINUTE, 0);
                        c.set(Calendar.SECOND, 0);
                        c.set(Calendar.MILLISECOND, 0);
                        c.add(Calendar.DAY_OF_MONTH, -day);
                        MetsInfo metsInfo = new MetsInfo();
                        metsInfo.set_id(c.getTimeInMillis());
                        metsInfo.setYear(c.get(Calendar.YEAR));
                        metsInfo.setMonth(c.get(Calendar.MONTH) + 1);
                        metsInfo.setDay(c.get(Calendar.DAY_OF_MONTH));
                        metsInfo.setMets(value);
                        metsInfoDaoUtil.insert(metsInfo);
                    });
                    //梅脱值求和
                    EventBus.getDefault().post(new BleMsgEvent(6, sum.get()));
                } else {
                    LogUtils.e(TAG, "11.获取梅脱值 -- 类型不符");
                }
            }

            @Override
            public void onFailed(WriteBleException e) {
                LogUtils.e(TAG, "11.获取梅脱值失败 ");
            }
        });
    }

    /**
     * 获取历史体温--（历史心率血压血氧、历史体温 在获取历史步数、睡眠回调后进行调用）
     */
    public void getTempHistory(final Calendar calendar) {
        BleSdkWrapper.getHistoryTemp(
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH),
                new OnLeWriteCharacteristicListener() {
                    @Override
                    public void onSuccess(HandlerBleDataResult handlerBleDataResult) {
                        // Items that are not TempInfo are skipped. Forehead and hand readings are
                        // copied raw, in the same hundredths that getCurrentTemp divides by 100.
                        if (handlerBleDataResult.isComplete && handlerBleDataResult.data instanceof List) {
                            List tempInfoList = (List) handlerBleDataResult.data;
                            if (null != tempInfoList) {
                                LogUtils.e(TAG, "10.接收到历史体温数据共 " + tempInfoList.size() + " 条");
                                TemperatureInfoDaoUtil tempInfoDaoUtil = new TemperatureInfoDaoUtil(context);
                                for (int i = 0; i < tempInfoList.size(); i++) {
                                    if (tempInfoList.get(i) instanceof TempInfo) {
                                        TempInfo tempInfo = (TempInfo) tempInfoList.get(i);
                                        TemperatureInfo temperatureInfo = new TemperatureInfo();
                                        temperatureInfo.setYear(tempInfo.getYear());
                                        temperatureInfo.setMonth(tempInfo.getMonth());
                                        temperatureInfo.setDay(tempInfo.getDay());
                                        temperatureInfo.setHour(tempInfo.getHour());
                                        temperatureInfo.setMinute(tempInfo.getMinute());
                                        temperatureInfo.setDate(tempInfo.getDate());
                                        temperatureInfo.setOffTime(tempInfo.getOffTime());
                                        temperatureInfo.setRemark(tempInfo.getRemark());
                                        temperatureInfo.setTmpForehead(tempInfo.getTmpForehead());
                                        temperatureInfo.setTmpHandler(tempInfo.getTmpHandler());
                                        //设置主键ID
                                        temperatureInfo.set_id(DateUtils.getLongDate(
                                                temperatureInfo.getYear(),
                                                temperatureInfo.getMonth(),
                                                temperatureInfo.getDay(),
                                                temperatureInfo.getHour(),
                                                temperatureInfo.getMinute()));
                                        // Keyed to its minute through getLongDate, like the other
                                        // history rows.
                                        tempInfoDaoUtil.insert(temperatureInfo);
                                    }
                                }
                            }
                        } else {
                            LogUtils.e(TAG, "10.获取历史体温 -- 数据类型不符 ");
                        }

                        LogUtils.e(TAG, "第 " + dayCount + " 次数据获取成功");
                        // While more than one day is left, the count drops and the same Calendar
                        // object, shared by the whole chain, is moved back one day before the next
                        // round. With 3: today (3 to 2), yesterday (2 to 1), then the day before
                        // finishes.
                        if (dayCount > 1) {
                            dayCount--;
                            calendar.add(Calendar.DAY_OF_MONTH, -1);
                            getSleepOrStepTime(calendar);
                        } else if (dayCount == 1 || dayCount == 0) {
                            getMets();//梅脱值
                            SpfSynDateManager.getInstance(context).saveSpfSynDate(Calendar.getInstance().getTimeInMillis());
                            EventBus.getDefault().post(new BleMsgEvent(17, 0));
                            getWeight();
                            getCurrentSleep();
                        }
                    }

                    @Override
                    public void onFailed(WriteBleException e) {
                        // Failure is only logged. No sync date is saved and the end-of-sync steps
                        // do not run.
                        LogUtils.e(TAG, "10.数据通信出错" + e.toString());
                    }
                });
    }

    /**
     * 获取闹钟信息
     */
    public void getClocks() {
        BleSdkWrapper.getAlarmList(new OnLeWriteCharacteristicListener() {
            @Override
            public void onSuccess(HandlerBleDataResult handlerBleDataResult) {
                // Alarms are converted into AlarmInfo and posted as code 12. Items that are not
                // Alarm are dropped, but the logged count still includes them.
                if (handlerBleDataResult.isComplete && handlerBleDataResult.data instanceof List) {
                    List alarms = (List) handlerBleDataResult.data;
                    List<AlarmInfo> alarmInfos = new ArrayList<>();
                    for (int i = 0; i < alarms.size(); i++) {
                        if (alarms.get(i) instanceof Alarm) {
                            Alarm alarm = (Alarm) alarms.get(i);
                            AlarmInfo alarmInfo = new AlarmInfo();
                            alarmInfo.setAlarmOnOFF(alarm.getOn_off());
                            alarmInfo.setAlarmHour(alarm.getAlarmHour());
                            alarmInfo.setAlarmMin(alarm.getAlarmMinute());

                            // Each repeat flag becomes a string: true gives "0" and false gives
                            // "1". [true, false, true] turns into ["0", "1", "0"], one entry per
                            // array slot.
                            boolean[] repeat = alarm.getWeekRepeat();
                            List<String> cycle = new ArrayList<>();
                            for (int j = 0; j < repeat.length; j++) {
                                if (repeat[j]) {
                                    cycle.add("0");
                                } else {
                                    cycle.add("1");
                                }
                            }
                            alarmInfo.setCycle(cycle);
                            alarmInfos.add(alarmInfo);
                        }
                    }
                    LogUtils.e(TAG, "获取到闹钟数据 -- " + alarms.size() + "条");
                    EventBus.getDefault().post(new BleMsgEvent(12, alarmInfos));
                } else {
                    LogUtils.e(TAG, "获取闹钟数据 -- 类型不符");
                }

            }

            @Override
            public void onFailed(WriteBleException e) {
                // Only a failed request shows a toast. A reply of the wrong type is only logged.
                ToastUtil.showShort("蓝牙通信错误");
            }
        });


    }

    /**
     * 设置闹钟信息
     *
     * @param alarmList 闹钟列表
     */
    public void setClock(List<Alarm> alarmList) {
        // The list goes to the SDK as given. Success is logged and failure shows a toast.
        BleSdkWrapper.setAlarm(alarmList, new OnLeWriteCharacteristicListener() {
            @Override
            public void onSuccess(HandlerBleDataResult handlerBleDataResult) {
                LogUtils.e(TAG, "设置成功");
            }

            @Override
            public void onFailed(WriteBleException e) {
                ToastUtil.showShort("设置失败");
            }
        });

    }

    /**
     * 设置目标步数（先读取设备目标，再修改步数写回）
     */
    public void setTargetSteps(final int targetSteps) {

        // Read-modify-write: only goalStep is replaced, and every other goal field is written back
        // as the device reported it. Both failure branches are silent.
        BleSdkWrapper.getTarget(new OnLeWriteCharacteristicListener() {
            @Override
            public void onSuccess(HandlerBleDataResult handlerBleDataResult) {
                if (handlerBleDataResult.isComplete && handlerBleDataResult.data instanceof Goal) {
                    Goal goal = (Goal) handlerBleDataResult.data;
                    goal.goalStep = targetSteps;//目标步数
                    BleSdkWrapper.setTarget(goal, new OnLeWriteCharacteristicListener() {
                        @Override
                        public void onSuccess(HandlerBleDataResult handlerBleDataResult) {
                            LogUtils.e(TAG, "Goal -- 设置成功（目标步数）");
                        }

                        @Override
                        public void onFailed(WriteBleException e) {
                        }
                    });
                } else {
                    LogUtils.e(TAG, "Goal -- 数据格式不符 = " + handlerBleDataResult.data);
                }

            }

            @Override
            public void onFailed(WriteBleException e) {

            }
        });

    }

    /**
     * 设置性别
     */
    public void setSex(final int sex) {

        // Read-modify-write of the device's user profile: gender is replaced and the rest is
        // written back unchanged. Neither failure is logged.
        BleSdkWrapper.getUserInfo(new OnLeWriteCharacteristicListener() {
            @Override
            public void onSuccess(HandlerBleDataResult handlerBleDataResult) {
                if (handlerBleDataResult.isComplete && handlerBleDataResult.data instanceof UserBean) {
                    UserBean userBean = (UserBean) handlerBleDataResult.data;
                    userBean.setGender(sex);
                    BleSdkWrapper.setUserInfo(userBean, new OnLeWriteCharacteristicListener() {
                        @Override
                        public void onSuccess(HandlerBleDataResult handlerBleDataResult) {
                            LogUtils.e(TAG, "设置用户信息 -- 成功 （性别）");
                        }

                        @Override
                        public void onFailed(WriteBleException e) {

                        }
                    });
                } else {
                    LogUtils.e(TAG, "获取用户信息（性别） -- 数据类型不符 = " + handlerBleDataResult.data);
                }
            }

            @Override
            public void onFailed(WriteBleException e) {

            }
        });

    }


    /**
     * 设置年龄
     */
    public void setAge(final int age) {
        // Same read-modify-write as setSex, replacing only the age.
        BleSdkWrapper.getUserInfo(new OnLeWriteCharacteristicListener() {
            @Override
            public void onSuccess(HandlerBleDataResult handlerBleDataResult) {
                if (handlerBleDataResult.isComplete && handlerBleDataResult.data instanceof UserBean) {
                    UserBean userBean = (UserBean) handlerBleDataResult.data;
                    userBean.setAge(age);
                    BleSdkWrapper.setUserInfo(userBean, new OnLeWriteCharacteristicListener() {
                        @Override
                        public void onSuccess(HandlerBleDataResult handlerBleDataResult) {
                            LogUtils.e(TAG, "设置用户信息 -- 成功 （年龄）");
                        }

                        @Override
                        public void onFailed(WriteBleException e) {

                        }
                    });
                } else {
                    LogUtils.e(TAG, "获取用户信息（年龄） -- 数据类型不符 = " + handlerBleDataResult.data);
                }
            }

            @Override
            public void onFailed(WriteBleException e) {

            }
        });

    }

    /**
     * 设置身高
     *
     * @param height cm
     */
    public void setHeight(final int height) {

        // Same read-modify-write as setSex, replacing only the height in centimetres.
        BleSdkWrapper.getUserInfo(new OnLeWriteCharacteristicListener() {
            @Override
            public void onSuccess(HandlerBleDataResult handlerBleDataResult) {
                if (handlerBleDataResult.isComplete && handlerBleDataResult.data instanceof UserBean) {
                    UserBean userBean = (UserBean) handlerBleDataResult.data;
                    userBean.setHeight(height);
                    BleSdkWrapper.setUserInfo(userBean, new OnLeWriteCharacteristicListener() {
                        @Override
                        public void onSuccess(HandlerBleDataResult handlerBleDataResult) {
                            LogUtils.e(TAG, "设置用户信息 -- 成功 （身高）");
                        }

                        @Override
                        public void onFailed(WriteBleException e) {

                        }
                    });
                } else {
                    LogUtils.e(TAG, "获取用户信息（身高） -- 数据类型不符 = " + handlerBleDataResult.data);
                }
            }

            @Override
            public void onFailed(WriteBleException e) {

            }
        });

    }

    /**
     * 设置体重
     *
     * @param weight kg 放大十倍传入 721(72.1kg)
     */
    public void setWeight(final int weight) {
        // Same pattern. The weight is already scaled by ten, so 721 is sent for 72.1 kg. userBean
        // is final so the success log can print it.
        BleSdkWrapper.getUserInfo(new OnLeWriteCharacteristicListener() {
            @Override
            public void onSuccess(HandlerBleDataResult handlerBleDataResult) {
                if (handlerBleDataResult.isComplete && handlerBleDataResult.data instanceof UserBean) {
                    final UserBean userBean = (UserBean) handlerBleDataResult.data;
                    userBean.setWeight(weight);
                    BleSdkWrapper.setUserInfo(userBean, new OnLeWriteCharacteristicListener() {
                        @Override
                        public void onSuccess(HandlerBleDataResult handlerBleDataResult) {
                            LogUtils.e(TAG, "设置用户信息 -- 成功 （体重）" + userBean.getWeight());
                        }

                        @Override
                        public void onFailed(WriteBleException e) {

                        }
                    });
                } else {
                    LogUtils.e(TAG, "获取用户信息（体重） -- 数据类型不符 = " + handlerBleDataResult.data);
                }
            }

            @Override
            public void onFailed(WriteBleException e) {

            }
        });

    }

    /**
     * 设置单位制式
     *
     * @param unit 单位
     */
    public void setUnit(final int unit) {
        // Read-modify-write of the device state that changes only the unit. The read state object
        // is reused for the write and captured by the inner listener for its log.
        BleSdkWrapper.getDeviceState(new OnLeWriteCharacteristicListener() {
            @Override
            public void onSuccess(HandlerBleDataResult handlerBleDataResult) {
                if (handlerBleDataResult.isComplete && handlerBleDataResult.data instanceof DeviceState) {
                    DeviceState deviceState = (DeviceState) handlerBleDataResult.data;
                    deviceState.unit = unit;
                    BleSdkWrapper.setDeviceState(deviceState, new OnLeWriteCharacteristicListener() {
                        @Override
                        public void onSuccess(HandlerBleDataResult handlerBleDataResult) {
                            LogUtils.e(TAG, "设置单位制式 -- 成功 " + deviceState.unit);
                        }

                        @Override
                        public void onFailed(WriteBleException e) {

                        }
                    });
                } else {
                    LogUtils.e(TAG, "获取设备状态（单位制式） -- 数据类型不符 = " + handlerBleDataResult.data);
                }
            }

            @Override
            public void onFailed(WriteBleException e) {

            }
        });

    }


    /**
     * 获取电量
     */
    public void getPower() {
        // Posts code 11 only when the complete reply is an Integer. Any other reply, or a failure,
        // posts nothing.
        BleSdkWrapper.getPower(new OnLeWriteCharacteristicListener() {
            @Override
            public void onSuccess(HandlerBleDataResult handlerBleDataResult) {
                if (handlerBleDataResult.isComplete && handlerBleDataResult.data instanceof Integer) {
                    int power = (Integer) handlerBleDataResult.data;
                    EventBus.getDefault().post(new BleMsgEvent(11, power));
                    LogUtils.e(TAG, "获取电量 -- 成功 = " + power);
                }
            }

            @Override
            public void onFailed(WriteBleException e) {

            }
        });
    }

    /**
     * 获取在线表盘信息
     *
     * @param pageNum 翻页节点
     */
    public void getDialCenterInfoList(String pageNum) {
        // A network fetch, not a Bluetooth one. Every label's dials are flattened into one list,
        // label by label and in their listed order, and posted as code 28. Results that are not
        // DialCenterList are ignored.
        NetConnect.getDialCenterInfoList(context, pageNum, new BleCallbackWrapper() {

            @Override
            public void complete(int i, Object o) {
                //表盘转换
                if (o instanceof DialCenterList) {
                    DialCenterList bean = (DialCenterList) o;
                    List<DialCenterDetail> mList = new ArrayList<>();
                    for (int j = 0; j < bean.getDialALables().size(); j++) {
                        DialCenterLable myDialAble = (DialCenterLable) bean.getDialALables().get(j);
                        for (int k = 0; k < myDialAble.getDialAs().size(); k++) {
                            mList.add((DialCenterDetail) myDialAble.getDialAs().get(k));
                        }
                    }

                    EventBus.getDefault().post(new BleMsgEvent(28, mList));
                }

            }

            @Override
            public void setSuccess() {

            }
        });
    }

    /**
     * 获取已有表盘信息
     */
    public void getDialFromDevice() {
        BleSdkWrapper.getDialInfo(new OnLeWriteCharacteristicListener() {
            @Override
            public void onSuccess(HandlerBleDataResult handlerBleDataResult) {
                // hasNext false marks the last packet. Earlier partial callbacks fall into the
                // else branch and are only logged, so code 26 is posted once with the full
                // DialInfoList.
                if (!handlerBleDataResult.hasNext && handlerBleDataResult.isComplete && handlerBleDataResult.data instanceof DialInfoList) {
                    //返回一个表盘信息（多个表盘信息包含在内）
                    DialInfoList dialInfoList = (DialInfoList) handlerBleDataResult.data;
                    EventBus.getDefault().post(new BleMsgEvent(26, dialInfoList));
                    LogUtils.e(TAG, "ZHJ--获取本地表盘信息成功 当前表盘 ID =" + dialInfoList.getCurrentDial().getDialId());
                } else {
                    LogUtils.e(TAG, "ZHJ--获取本地表盘信息 -- 类型不符 = " + handlerBleDataResult.data);
                }
            }

            @Override
            public void onFailed(WriteBleException e) {
                LogUtils.e(TAG, "ZHJ--获取本地表盘信息 -- 错误");
            }
        });

    }

    /**
     * 表盘更换 - 切换表盘
     * 更换表盘后需调用设备当前信息 - 方法名-getDialFromDevice()
     */
    public void switchDial(int id) {
        // Success is only logged and no event is posted, so the caller must read the dial list
        // again to see the change.
        BleSdkWrapper.switchCustomDial(id, new OnLeWriteCharacteristicListener() {
            @Override
            public void onSuccess(HandlerBleDataResult handlerBleDataResult) {
                LogUtils.e(TAG, "-- ZHJ -- 表盘切换成功");
            }

            @Override
            public void onFailed(WriteBleException e) {

            }
        });
    }

    /**
     * 表盘更换 - 发送自定义表盘（背景图 240 x 280）
     *
     * @param type      自定义表盘类型
     * @param imagePath 自定义表盘背景- 路径
     * @param fontPath  自定义表盘背景- 字体
     */
    public void sendCustomDial(int type, String imagePath, String fontPath) {
        // The image is decoded into a Bitmap in memory, after which the stream is closed at once
        // because the SDK receives the Bitmap, not the file. A missing file only prints its stack
        // trace.
        FileInputStream fileInputStream = null;
        try {
            fileInputStream = new FileInputStream(imagePath);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        Bitmap bg = BitmapFactory.decodeStream(fileInputStream);
        if (null != fileInputStream) {
            try {
                fileInputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        File file = new File(fontPath);
        // The background size is fixed at 240 by 280, and the font goes in as a File. Success
        // posts the reply's data as code 44, and failure is silent.
        BleSdkWrapper.sendDailCenter(type, bg, 240, 280, file, new OnLeWriteCharacteristicListener() {
            @Override
            public void onSuccess(HandlerBleDataResult handlerBleDataResult) {
                LogUtils.e(TAG, "发送自定义表盘成功 + " + handlerBleDataResult.data);
                EventBus.getDefault().post(new BleMsgEvent(44, handlerBleDataResult.data));
            }

            @Override
            public void onFailed(WriteBleException e) {

            }
        });


    }

    /**
     * 天气
     *
     * @param weatherType 天气类型
     * @param wList       天气的温度数据，使用前3条
     */
    public void setWeather(int weatherType, List<WeatherBean> wList) {
        // Only the first three entries are sent. A list with fewer than three throws
        // IndexOutOfBoundsException before anything reaches the device.
        BleSdkWrapper.setWeather(weatherType, wList.get(0), wList.get(1), wList.get(2), new OnLeWriteCharacteristicListener() {
            @Override
            public void onSuccess(HandlerBleDataResult handlerBleDataResult) {
                LogUtils.e(TAG, "ZHJ-天气设置成功");
            }

            @Override
            public void onFailed(WriteBleException e) {
                LogUtils.e(TAG, "ZHJ-天气设置失败" + e.toString());
            }
        });
    }

    /**
     * 设置消息通知 主开关
     * @param noticeMain 主开关状态
     */
    public void setNoticeMain(int noticeMain) {
        // Read-modify-write of the device state that changes only isNotice. noticeMain is captured
        // by the listener, which Java allows because it is never reassigned.
        BleSdkWrapper.getDeviceState(new OnLeWriteCharacteristicListener() {
            @Override
            public void onSuccess(HandlerBleDataResult handlerBleDataResult) {
                if (handlerBleDataResult.isComplete && handlerBleDataResult.data instanceof DeviceState) {
                    DeviceState deviceState = (DeviceState) handlerBleDataResult.data;
                    deviceState.isNotice = noticeMain;
                    BleSdkWrapper.setDeviceState(deviceState, new OnLeWriteCharacteristicListener() {
                        @Override
                        public void onSuccess(HandlerBleDataResult handlerBleDataResult) {
                            LogUtils.e(TAG, "ZHJ - 设置设备状态 - 消息主开关 - 成功");
                        }

                        @Override
                        public void onFailed(WriteBleException e) {

                        }
                    });
                    // Logged once the write is queued, before its own result arrives.
                    LogUtils.e(TAG, "ZHJ - 获取设备状态成功");
                } else {
                    LogUtils.e(TAG, "ZHJ - 获取设备状态 -- 类型不符");
                }
            }

            @Override
            public void onFailed(WriteBleException e) {

            }
        });
    }


    /**
     * 获取设置消息通知 主开关
     */
    public void getNoticeMain() {

        BleSdkWrapper.getDeviceState(new OnLeWriteCharacteristicListener() {
            @Override
            public void onSuccess(HandlerBleDataResult handlerBleDataResult) {

                if (handlerBleDataResult.isComplete && handlerBleDataResult.data instanceof DeviceState) {
                    DeviceState deviceState = (DeviceState) handlerBleDataResult.data;
                    // Posts the device's raw isNotice value as code 14. The cache is not updated.
                    EventBus.getDefault().post(new BleMsgEvent(14, deviceState.isNotice));
                    LogUtils.e(TAG, "ZHJ - 获取设备状态 - 主开关 - 成功");
                } else {
                    LogUtils.e(TAG, "ZHJ - 获取设备状态 - 主开关 - 类型不符");
                }
            }

            @Override
            public void onFailed(WriteBleException e) {
                LogUtils.e(TAG, "ZHJ - 获取设备状态 - 读取错误 " + e.toString());
            }
        });
    }

    /**
     * 获取设备消息通知子开关
     */
    public void getNotice() {

        BleSdkWrapper.getNotice(new OnLeWriteCharacteristicListener() {
            @Override
            public void onSuccess(HandlerBleDataResult handlerBleDataResult) {
                // All eighteen switches are copied into ZhjAppNotice for setNotice to send back,
                // and the whole AppNotice is also posted as code 13.
                if (handlerBleDataResult.isComplete && handlerBleDataResult.data instanceof AppNotice) {
                    AppNotice appNotice = (AppNotice) handlerBleDataResult.data;

                    ZhjAppNotice.setIncoming(appNotice.incoming);
                    ZhjAppNotice.setSms(appNotice.sms);
                    ZhjAppNotice.setWechat(appNotice.wechat);
                    ZhjAppNotice.setQq(appNotice.qq);
                    ZhjAppNotice.setFacebook(appNotice.facebook);
                    ZhjAppNotice.setSkype(appNotice.skype);
                    ZhjAppNotice.setTwitter(appNotice.twitter);
                    ZhjAppNotice.setWhatsApp(appNotice.whatsApp);
                    ZhjAppNotice.setLine(appNotice.line);
                    ZhjAppNotice.setInstagram(appNotice.instagram);
                    ZhjAppNotice.setLinked(appNotice.linked);
                    ZhjAppNotice.setMessager(appNotice.messager);
                    ZhjAppNotice.setVk(appNotice.vk);
                    ZhjAppNotice.setViber(appNotice.viber);
                    ZhjAppNotice.setDingtalk(appNotice.dingtalk);
                    ZhjAppNotice.setTelegram(appNotice.telegram);
                    ZhjAppNotice.setSina(appNotice.sina);
                    ZhjAppNotice.setKakaotalk(appNotice.kakaotalk);

                    EventBus.getDefault().post(new BleMsgEvent(13, appNotice));
                    LogUtils.e(TAG, "ZHJ - 获取消息通知子开关 - 成功 ：" +
                            "wechat = " + appNotice.wechat +
                            " QQ = " + appNotice.qq +
                            " facebook = " + appNotice.facebook +
                            " skype = " + appNotice.skype +
                            " twitter = " + appNotice.twitter +
                            " whatsApp = " + appNotice.whatsApp +
                            " line = " + appNotice.line +
                            " instagram = " + appNotice.instagram +
                            " linked = " + appNotice.linked +
                            " messager = " + appNotice.messager +
                            " vk = " + appNotice.vk +
                            " viber = " + appNotice.viber +
                            " dingtalk = " + appNotice.dingtalk +
                            " telegram = " + appNotice.telegram +
                            " sina = " + appNotice.sina +
                            " kakaotalk = " + appNotice.kakaotalk);
                } else {
                    LogUtils.e(TAG, "ZHJ - 获取消息通知子开关 -- 类型不符");
                }
            }

            @Override
            public void onFailed(WriteBleException e) {
                LogUtils.e(TAG, "ZHJ - 获取消息通知子开关 -- 失败");
            }
        });
    }

    /**
     * 设置消息通知子开关
     */
    public void setNotice() {
        //使用本地保存的各通知开关状态
        final AppNotice appNotice = new AppNotice();
        // Every switch comes from the ZhjAppNotice cache, so getNotice or the settings UI has to
        // fill it first. Whatever the cache holds for each app is sent.
        appNotice.incoming = ZhjAppNotice.incoming;
        appNotice.sms = ZhjAppNotice.sms;
        appNotice.wechat = ZhjAppNotice.wechat;
        appNotice.qq = ZhjAppNotice.qq;
        appNotice.facebook = ZhjAppNotice.facebook;
        appNotice.skype = ZhjAppNotice.skype;
        appNotice.twitter = ZhjAppNotice.twitter;
        appNotice.whatsApp = ZhjAppNotice.whatsApp;
        appNotice.line = ZhjAppNotice.line;
        appNotice.instagram = ZhjAppNotice.instagram;
        appNotice.linked = ZhjAppNotice.linked;
        appNotice.messager = ZhjAppNotice.messager;
        appNotice.vk = ZhjAppNotice.vk;
        appNotice.viber = ZhjAppNotice.viber;
        appNotice.dingtalk = ZhjAppNotice.dingtalk;
        appNotice.telegram = ZhjAppNotice.telegram;
        appNotice.sina = ZhjAppNotice.sina;
        appNotice.kakaotalk = ZhjAppNotice.kakaotalk;


        BleSdkWrapper.setNotice(appNotice, new OnLeWriteCharacteristicListener() {
            @Override
            public void onSuccess(HandlerBleDataResult handlerBleDataResult) {
                LogUtils.e(TAG, "ZHJ - 消息通知子开关 " + " 设置成功：" +
                        "wechat = " + appNotice.wechat +
                        " QQ = " + appNotice.qq +
                        " facebook = " + appNotice.facebook +
                        " skype = " + appNotice.skype +
                        " twitter = " + appNotice.twitter +
                        " whatsApp = " + appNotice.whatsApp +
                        " line = " + appNotice.line +
                        " instagram = " + appNotice.instagram +
                        " linked = " + appNotice.linked +
                        " messager = " + appNotice.messager +
                        " vk = " + appNotice.vk +
                        " viber = " + appNotice.viber +
                        " dingtalk = " + appNotice.dingtalk +
                        " telegram = " + appNotice.telegram +
                        " sina = " + appNotice.sina +
                        " kakaotalk = " + appNotice.kakaotalk);
            }

            @Override
            public void onFailed(WriteBleException e) {
                LogUtils.e(TAG, "ZHJ - 消息通知子开关 " + " 设置失败");
            }
        });
    }

    /**
     * 消息发送至设备
     *
     * @param type    消息类型
     * @param title   消息标题
     * @param msgText 消息正文
     */
    public void sendMsg(int type, String title, String msgText) {
        // Concatenating with "" turns a null body into the text "null" instead of passing null.
        // The title is passed unchanged.
        BleSdkWrapper.setMessage(type, title, "" + msgText, new OnLeWriteCharacteristicListener() {
            @Override
            public void onSuccess(HandlerBleDataResult handlerBleDataResult) {
                LogUtils.e(TAG, "ZHJ - 消息发送至设备 - 成功：" +
                        "title = " + title +
                        " MSG = " + msgText +
                        " type = " + type);
            }

            @Override
            public void onFailed(WriteBleException e) {
                LogUtils.e(TAG, "ZHJ - 消息发送至设备 - 失败");
            }
        });
    }

    /**
     * 设备进入拍照界面
     */
    public void setOpenCamera() {
        // Success and failure are only logged. Nothing is posted, so callers cannot tell from
        // events whether the camera screen opened.
        BleSdkWrapper.enterCamare(new OnLeWriteCharacteristicListener() {
            @Override
            public void onSuccess(HandlerBleDataResult handlerBleDataResult) {
                LogUtils.e(TAG, "ZHJ -- 成功进入拍照界面");
            }

            @Override
            public void onFailed(WriteBleException e) {
                LogUtils.e(TAG, "ZHJ -- 进入拍照界面失败");
            }
        });
    }

    /**
     * 设备退出拍照界面
     */
    public void setCloseCamera() {
        // Mirror of setOpenCamera for leaving the camera screen, with the same logging-only
        // handling.
        BleSdkWrapper.exitCamare(new OnLeWriteCharacteristicListener() {
            @Override
            public void onSuccess(HandlerBleDataResult handlerBleDataResult) {
                LogUtils.e(TAG, "ZHJ -- 退出拍照界面成功");
            }

            @Override
            public void onFailed(WriteBleException e) {
                LogUtils.e(TAG, "ZHJ -- 退出拍照界面失败");
            }
        });
    }

    /**
     * 获取当前睡眠时间
     */
    public void getCurrentSleep() {
        // Reads only the raw SleepInfo rows already in the database, from yesterday 11:50:00 to
        // today 11:50:00. Milliseconds are not reset, so both ends keep the current millisecond.
        SleepInfoDaoUtil sleepInfoDaoUtil = new SleepInfoDaoUtil(context);

        Calendar endCal = Calendar.getInstance();
        endCal.set(Calendar.HOUR_OF_DAY, 11);
        endCal.set(Calendar.MINUTE, 50);
        endCal.set(Calendar.SECOND, 0);

        Calendar firstCal = Calendar.getInstance();
        firstCal.add(Calendar.DAY_OF_MONTH, -1);
        firstCal.set(Calendar.HOUR_OF_DAY, 11);
        firstCal.set(Calendar.MINUTE, 50);
        firstCal.set(Calendar.SECOND, 0);

        List<SleepInfo> sleepInfoList = sleepInfoDaoUtil.queryByBetween((firstCal.getTimeInMillis()), (endCal.getTimeInMillis()));
        LogUtils.e("Fragment", "获取到两天 " + firstCal.getTimeInMillis() + "-" + endCal.getTimeInMillis() + " 睡眠数据共 " + sleepInfoList.size() + " 条");

        //每条非零状态的睡眠数据计 10 分钟
        int total = 0;
        // Each raw record stands for ten minutes, so 45 records with a non-zero status give 450
        // minutes, which is 7 hours 30.
        for (int i = 0; i < sleepInfoList.size(); i++) {
            if (sleepInfoList.get(i).getSleepStatus() != 0) {
                total++;
            }
        }
        int hour = (total * 10) / 60;
        int min = (total * 10) % 60;
        LogUtils.e(TAG, "获取到睡眠时间 = " + hour + "小时" + min + "分");
        // Code 4 carries hours and minutes as two separate ints.
        EventBus.getDefault().post(new BleMsgEvent(4, hour, min));
    }

    /**
     * Same total as getCurrentSleep, read from the merged segments. Their durations are already in
     * minutes, and the window starts at noon yesterday with milliseconds zeroed.
     */
    public void getCurrentSleepNew() {
        SleepInfoDaoCommonUtil sleepInfoDaoCommonUtil = new SleepInfoDaoCommonUtil(context);
        //一天睡眠时间按昨天 12:00 到今天 11:50

        Calendar endCal = Calendar.getInstance();
        endCal.set(Calendar.HOUR_OF_DAY, 11);
        endCal.set(Calendar.MINUTE, 50);
        endCal.set(Calendar.SECOND, 0);
        endCal.set(Calendar.MILLISECOND, 0);


        Calendar firstCal = Calendar.getInstance();
        firstCal.add(Calendar.DAY_OF_MONTH, -1);
        firstCal.set(Calendar.HOUR_OF_DAY, 12);
        firstCal.set(Calendar.MINUTE, 0);
        firstCal.set(Calendar.SECOND, 0);
        firstCal.set(Calendar.MILLISECOND, 0);

        List<SleepInfoCommon> sleepInfoList = sleepInfoDaoCommonUtil.queryByBetween((firstCal.getTimeInMillis()), (endCal.getTimeInMillis()));
        LogUtils.e("Fragment", "获取到两天 " + firstCal.getTimeInMillis() + "-" + endCal.getTimeInMillis() + " 睡眠数据共 " + sleepInfoList.size() + " 条");

        int total = 0;
        for (int i = 0; i < sleepInfoList.size(); i++) {
            total += sleepInfoList.get(i).getDuration();
        }

        // A total of 430 minutes is posted as 7 hours 10.
        int hour = total / 60;
        int min = total % 60;
        LogUtils.e(TAG, "获取到睡眠时间 = " + hour + "小时" + min + "分");
        EventBus.getDefault().post(new BleMsgEvent(4, hour, min));
    }

    /**
     * 从数据库获取当天最后一条有效体温
     */
    public void getCurrTempFromDao() {
        // Takes today's rows. Zero hand readings count as no reading, and the last non-zero one in
        // the order queryByDate returns is posted as code 10, formatted as in getCurrentTemp.
        // Nothing is posted when there is none.
        TemperatureInfoDaoUtil ptemperatureInfoDaoUtil = new TemperatureInfoDaoUtil(context);
        Calendar cal = Calendar.getInstance();
        List<TemperatureInfo> temperatureInfoList = ptemperatureInfoDaoUtil.queryByDate(
                cal.get(Calendar.YEAR),
                cal.get(Calendar.MONTH) + 1,
                cal.get(Calendar.DAY_OF_MONTH));
        LogUtils.e(TAG, "获取到当天体温数据 = " + temperatureInfoList.size() + " 条");
        List<Integer> temps = new ArrayList<>();
        for (TemperatureInfo temperatureInfo : temperatureInfoList) {
            if (temperatureInfo.getTmpHandler() != 0) {
                temps.add(temperatureInfo.getTmpHandler());
            }
        }
        LogUtils.e(TAG, "当天有效体温数据 = " + temps.size() + " 条");
        if (temps.size() > 0) {
            String currentTemp = String.format("%.1f",Float.valueOf(temps.get(temps.size() - 1) / 100.0f));
            LogUtils.e(TAG, "最后一条体温 = " + currentTemp + " °C");
            EventBus.getDefault().post(new BleMsgEvent(10, currentTemp));
        }
    }

    /**
     * 根据热量、体重和当天计步时间估算梅脱值（最大 100）
     */
    public int getMets(int mets) {
        // Active minutes are today's step records with a positive count times ten, so 12 such
        // records count as 120 minutes. The weight is the latest stored weight, parsed from its
        // string.
        StepInfoDaoUtil stepInfoDaoUtil = new StepInfoDaoUtil(context);
        WeightInfoDaoUtil weightInfoDaoUtil = new WeightInfoDaoUtil(context);
        Calendar cal = Calendar.getInstance();
        List<StepInfo> stepInfoList = stepInfoDaoUtil.queryStepInfoByDate(cal.get(Calendar.YEAR),
                cal.get(Calendar.MONTH) + 1,
                cal.get(Calendar.DAY_OF_MONTH));

        int step = 0;
        for (int i = 0; i < stepInfoList.size(); i++) {
            if (stepInfoList.get(i).getStepCount() > 0) {
                step++;
            }
        }
        step = step * 10;
        float weight = Float.parseFloat(weightInfoDaoUtil.queryLast().getWeight());

        LogUtils.e(TAG, "当前热量=" + mets + "--当前体重=" + weight + "--当前计步时间=" + step);

        // Example: mets 300, weight 60 and 120 minutes give 300 / 60 / 120 = 0.0417, divided by
        // 0.0167 is 2.49, truncated to 2. With no active records step is 0, and the day's value
        // is 0.
        double mets1 = step > 0 ? mets / weight / step : 0;
        int mets2 = (int) (mets1 / 0.0167);
        // Results above 100 are capped at 100. Negative inputs are not adjusted.
        mets2 = mets2 > 100 ? 100 : mets2;

        return mets2;
    }

    /**
     * 获取当前体重
     */
    public void getWeight() {
        // Posts the latest stored weight as code 7, as the raw string kept in the database.
        WeightInfoDaoUtil weightInfoDaoUtil = new WeightInfoDaoUtil(context);
        com.calrano.runmefit.data.dao.WeightInfo weightInfo = weightInfoDaoUtil.queryLast();
        String weight = weightInfo.getWeight();
        EventBus.getDefault().post(new BleMsgEvent(7, weight));
    }

    /**
     * 获取系统语言设置
     * 英语0，中文1，俄语2, 乌克兰语3, 法语4, 西班牙语5, 葡萄牙语6, 德语7, 日语8， 波兰语9，意大利语10，罗马尼亚语11,繁体12 韩文13
     *
     * @return 当前语言
     */
    public int getSystemLanguage() {
        // Only the language code decides, except for Chinese. zh with country CN gives 1, and zh
        // with any other country, including none, gives 12. Any language not listed falls back to
        // 0, the same as English.
        String language = Locale.getDefault().getLanguage(); // 获得语言
        int currentLanguage = 0;
        if (language.equals("zh")) {
            //区分简体还是繁体
            String country = Locale.getDefault().getCountry();
            LogUtils.e(TAG, "当前语言 = " + language + "-" + country);
            currentLanguage = country.equals("CN") ? 1 : 12;
        } else if (language.equals("en")) {
            currentLanguage = 0;
        } else if (language.equals("ru")) {
            currentLanguage = 2;
        } else if (language.equals("uk")) {
            currentLanguage = 3;
        } else if (language.equals("fr")) {
            currentLanguage = 4;
        } else if (language.equals("es")) {
            currentLanguage = 5;
        } else if (language.equals("pt")) {
            currentLanguage = 6;
        } else if (language.equals("de")) {
            currentLanguage = 7;
        } else if (language.equals("ja")) {
            currentLanguage = 8;
        } else if (language.equals("pl")) {
            currentLanguage = 9;
        } else if (language.equals("it")) {
            currentLanguage = 10;
        } else if (language.equals("ro")) {
            currentLanguage = 11;
        } else if (language.equals("ko")) {
            currentLanguage = 13;
        }

        return currentLanguage;
    }


    /**
     * 获取支持通知的 App 列表
     *
     * @return List<PackageEntity>
     */
    public List<PackageEntity> getPackageConfig() {
        // A fixed list of fifteen apps, each built with true and false as its last two arguments.
        // A new list is made on every call, so callers may change it freely.
        List<PackageEntity> packageEntities = new ArrayList<>();
        packageEntities.add(new PackageEntity("QQ", "com.tencent.mobileqq", true, false));
        packageEntities.add(new PackageEntity("FaceBook", "com.facebook.katana", true, false));
        packageEntities.add(new PackageEntity("WeChat", "com.tencent.mm", true, false));   //wechat
        packageEntities.add(new PackageEntity("LinkedIn", "com.linkedin.android", true, false));  //领英
        packageEntities.add(new PackageEntity("Skype", "com.skype.raider", true, false));   //skype
        packageEntities.add(new PackageEntity("Instagram", "com.instagram.android", true, false));   //instagram
        packageEntities.add(new PackageEntity("Twitter", "com.twitter.android", true, false));   //twitter
        packageEntities.add(new PackageEntity("LINE", "jp.naver.line.android", true, false));   //line
        packageEntities.add(new PackageEntity("WhatsApp", "com.whatsapp", true, false));    //whatsApp
        packageEntities.add(new PackageEntity("VK", "com.vkontakte.android", true, false));    //VK
        packageEntities.add(new PackageEntity("Messenger", "com.facebook.orca", true, false));    //Messenger
        packageEntities.add(new PackageEntity("Viber", "com.viber.voip", true, false));    //Viber
        packageEntities.add(new PackageEntity("DingTalk", "com.alibaba.android.rimet", true, false));
        packageEntities.add(new PackageEntity("Sina", "com.sina.weibo", true, false));    //新浪微博
        packageEntities.add(new PackageEntity("KaKao", "com.kakao.talk", true, false));


        return packageEntities;
    }


    /**
     * 将老的一条睡眠数据集合转化成 一段睡眠数据集合
     */
    private List<SleepInfoCommon> convertSleepData(List<HealthSleepItem> healthSleepItems) {
        // Turns ten-minute records into merged segments and rewrites both the caller's list and
        // the items' statuses. Example: morning statuses 1,1,3,0 lose their trailing 0, and night
        // statuses 0,0,2 lose their leading 0s. Joined with the separator, they map to 2,2,1,sep,2
        // and become segments of type 2 for 20 minutes, type 1 for 10 and type 2 for 10. An empty
        // input returns an empty list.
        List<HealthSleepItem> morningList = new ArrayList<>();
        List<HealthSleepItem> nightList = new ArrayList<>();
        //按中午12点分为两段
        for (HealthSleepItem healthSleepItem :
                healthSleepItems) {
            // Hours 0 to 11 go to the morning part and 12 to 23 to the night part. Within each
            // part, the input order is kept.
            if (healthSleepItem.getHour() < 12) {
                morningList.add(healthSleepItem);
            } else {
                nightList.add(healthSleepItem);
            }
        }
        //中午之前数据去除末尾的 0 状态
        Collections.reverse(morningList);//倒序
        // The walk runs over the reversed list, so it strips only trailing zero statuses and stops
        // at the first non-zero one. Zeros between sleep records stay.
        Iterator<HealthSleepItem> it = morningList.iterator();
        while (it.hasNext()) {
            HealthSleepItem healthSleepItem = it.next();
            int status = healthSleepItem.getSleepStatus();
            if (status == 0) {
                it.remove();
            } else {
                break;
            }
        }
        // Restores the original order once the trailing zeros are gone.
        Collections.reverse(morningList);//正序

        //中午之后数据去除开头的 0 状态
        it = nightList.iterator();
        // Strips only the leading zero statuses of the night part. Later zeros stay.
        while (it.hasNext()) {
            HealthSleepItem healthSleepItem = it.next();
            int status = healthSleepItem.getSleepStatus();
            if (status == 0) {
                it.remove();
            } else {
                break;
            }
        }

        //处理中间数据
        //1.将以上两段拼接
        healthSleepItems.clear();
        // The caller's list is emptied and refilled, so after this call it holds the joined parts
        // instead of the device data.
        healthSleepItems.addAll(morningList);
        // Separator item with status 0 and no date fields. After the mapping below it is the only
        // status-0 item, so the segment loop treats it as the one break between the morning and
        // night parts.
        HealthSleepItem healthSleepItem = new HealthSleepItem();
        healthSleepItem.setSleepStatus(0);
        nightList.add(0, healthSleepItem);
        healthSleepItems.addAll(nightList);

        //2.将状态转换为新架构的类型
        for (HealthSleepItem h :
                healthSleepItems) {
            int type = h.getSleepStatus();
            LogUtils.e(TAG, "睡眠原始数据 ：状态 = " + type);
            // Status 4 and the separator are left as they are. Each item is visited once, so a 1
            // mapped to 2 is not mapped again, and neither is a 3 mapped to 1.
            if (type == 4 || h == healthSleepItem) {
                continue;
            }
            // The mapping: 1 and 2 become 2, 3 becomes 1, remaining zeros become 4, and any other
            // value becomes 3.
            if (type == 1 || type == 2) {
                h.setSleepStatus(2);
            } else if (type == 3) {
                h.setSleepStatus(1);
            } else if (type == 0) {
                h.setSleepStatus(4);
            } else {
                h.setSleepStatus(3);
            }
        }
        //3.开始解析：相同状态的连续数据合并为一段
        List<SleepInfoCommon> sleepInfoCommons = new ArrayList<>();
        // sleepStatus is the type of the open segment. Resetting it to 0 at the separator makes
        // the next item open a new segment even if its type matches the one before the break.
        int sleepStatus = 0;
        SleepInfoCommon sleepInfoCommon = null;
        for (int i = 0; i < healthSleepItems.size(); i++) {
            if (healthSleepItems.get(i).getSleepStatus() == 0) {
                sleepStatus = 0;
                // When the separator is the last item because the night part was empty, the open
                // segment has to be saved here. The continue skips the last-item save below.
                if (i == healthSleepItems.size() - 1 && sleepInfoCommon != null) {
                    sleepInfoCommon.setDuration(sleepInfoCommon.getDuration() * 10);//将时间换算成 分钟
                    sleepInfoCommons.add(sleepInfoCommon);
                }
                continue;
            }
            // A change of type saves the open segment, with its count of items times ten as
            // minutes, and starts a new one with a count of 1.
            if (healthSleepItems.get(i).getSleepStatus() != sleepStatus) {
                if (sleepInfoCommon != null) {
                    sleepInfoCommon.setDuration(sleepInfoCommon.getDuration() * 10);//将时间换算成 分钟
                    sleepInfoCommons.add(sleepInfoCommon);
                }
                sleepStatus = healthSleepItems.get(i).getSleepStatus();
                sleepInfoCommon = new SleepInfoCommon();
                sleepInfoCommon.setType(sleepStatus);
                sleepInfoCommon.setDuration(1);
                sleepInfoCommon.setStartYear(healthSleepItems.get(i).getYear());
                sleepInfoCommon.setStartMonth(healthSleepItems.get(i).getMonth());
                sleepInfoCommon.setStartDay(healthSleepItems.get(i).getDay());
                sleepInfoCommon.setStartHour(healthSleepItems.get(i).getHour());
                sleepInfoCommon.setStartMinute(healthSleepItems.get(i).getMinuter());
                //设置id
                Calendar c = Calendar.getInstance();
                // clear() zeroes seconds and milliseconds, so the id is the start minute in the
                // default time zone, and the month goes back to zero-based. The end is that minute
                // plus ten.
                c.clear();
                c.set(healthSleepItems.get(i).getYear(),
                        healthSleepItems.get(i).getMonth() - 1,
                        healthSleepItems.get(i).getDay(),
                        healthSleepItems.get(i).getHour(),
                        healthSleepItems.get(i).getMinuter());
                sleepInfoCommon.set_id(c.getTimeInMillis());


                c.add(Calendar.MINUTE, 10);
                sleepInfoCommon.setEndYear(c.get(Calendar.YEAR));
                sleepInfoCommon.setEndMonth(c.get(Calendar.MONTH) + 1);
                sleepInfoCommon.setEndDay(c.get(Calendar.DAY_OF_MONTH));
                sleepInfoCommon.setEndHour(c.get(Calendar.HOUR_OF_DAY));
                sleepInfoCommon.setEndMinute(c.get(Calendar.MINUTE));
            } else {
                // Extends the open segment by one record and moves its end to this record's time
                // plus ten minutes.
                sleepInfoCommon.setDuration(sleepInfoCommon.getDuration() + 1);
                Calendar c = Calendar.getInstance();
                c.clear();
                c.set(healthSleepItems.get(i).getYear(),
                        healthSleepItems.get(i).getMonth() - 1,
                        healthSleepItems.get(i).getDay(),
                        healthSleepItems.get(i).getHour(),
                        healthSleepItems.get(i).getMinuter());
                c.add(Calendar.MINUTE, 10);
                sleepInfoCommon.setEndYear(c.get(Calendar.YEAR));
                sleepInfoCommon.setEndMonth(c.get(Calendar.MONTH) + 1);
                sleepInfoCommon.setEndDay(c.get(Calendar.DAY_OF_MONTH));
                sleepInfoCommon.setEndHour(c.get(Calendar.HOUR_OF_DAY));
                sleepInfoCommon.setEndMinute(c.get(Calendar.MINUTE));
            }
            //最后一条数据时保存当前段
            if (i == healthSleepItems.size() - 1) {
                sleepInfoCommon.setDuration(sleepInfoCommon.getDuration() * 10);//将时间换算成 分钟
                sleepInfoCommons.add(sleepInfoCommon);
            }
        }
        // Logs each segment's id, type, duration and times.
        for (SleepInfoCommon s :
                sleepInfoCommons) {
            LogUtils.e(TAG, "测试封装后的睡眠数据 ：id = " + s.get_id() + " 类型 = " + s.getType() + " 时长 = " + s.getDuration()
                    + " 开始时间 = " + s.getStartYear() + "/" + s.getStartMonth() + "/" + s.getStartDay() + " " + s.getStartHour() + ":" + s.getStartMinute()
                    + " 结束时间 = " + s.getEndYear() + "/" + s.getEndMonth() + "/" + s.getEndDay() + " " + s.getEndHour() + ":" + s.getEndMinute()
            );
        }
        return sleepInfoCommons;
    }

    /**
     * 根据静息心率计算压力值（0-99）
     * <p>
     * //40-59 -> 0-29
     * //60-79 -> 29-49
     * //80-99 -> 50-59
     * //100-119 -> 60-79
     * //120 以上 -> 80-99
     */
    public int getPressure(int silentHeart) {
        // Maps a resting heart rate to a 0 to 99 value by bands. 50 gives 15, 70 gives 39, 90
        // gives 54 and 140 gives 84.
        int pressure = 99;
        // Rates of 40 and below, including 0 and negatives, give 0.
        if (silentHeart > 40) {
            if (silentHeart < 60) {
                // 40 to 59 scale onto 0 to 29, so 59 gives 29 and 50 gives 15.
                pressure = (int) (((float) silentHeart - 40) / 19 * 29);
            } else if (silentHeart < 80) {
                // 60 to 79 start at 29, so 60 gives 29 and 79 gives 49.
                pressure = (int) (((float) silentHeart - 60) / 19 * 20) + 29;
            } else if (silentHeart < 100) {
                // 80 to 99 start at 50 and span only nine points, so 90 gives 54.
                pressure = (int) (((float) silentHeart - 80) / 19 * 9) + 50;
            } else if (silentHeart < 120) {
                // 100 to 119 start at 60 and span about nineteen points.
                pressure = (int) (((float) silentHeart - 100) / 19 * 19) + 60;
            } else {
                // From 120 the value starts at 80 and grows by 19 per 80 bpm. 200 gives 99, and
                // 300 would give 122 before being capped at 99.
                pressure = (int) (((float) silentHeart - 120) / 80 * 19) + 80;
                if (pressure > 99) {
                    pressure = 99;
                }
            }
        } else {
            pressure = 0;
        }
        return pressure;

    }
}
