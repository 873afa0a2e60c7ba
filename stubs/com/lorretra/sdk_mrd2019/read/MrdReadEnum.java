// Stand-in for the MRD watch SDK (com.lorretra.sdk_mrd2019), which no registry serves: what a watch packet
// is. Failure marks a packet MrdRead does not understand. The app dispatches on name(), so the
// spellings matter.
package com.lorretra.sdk_mrd2019.read;

public enum MrdReadEnum {
    Failure, EcgTest,
    battery, version, FindLostDevice, GetClock, WatchScreenInfo, Dial_Index, Chance_Dial_Index,
    Drink_Reminder_Info, DoNotDisturbCmd, Wrist, SettingSedentaryInfo, HourSelect, CameraView,
    Start_Or_Pause, Music_Previous, Music_Next, Volume_Increase, Volume_Decrease, clearData, HangUpPhone,
    Step_realTime, HrLast, SleepDay, BpLast, BoLast,
    Step_History_Data, Hr_History_Data, Bp_History_Data, Bo_History_Data, Temp_History_Data,
    Pressure_History_Data, Sleep_History_Data, Mett_History_Data, Sport_History_Data,
    UserInfo, SettingUnit, SportTarget, SetTime, language
}
