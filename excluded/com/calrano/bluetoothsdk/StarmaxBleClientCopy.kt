/*
 * Links the app to a Bluetooth watch. Each request method builds packets with a shared
 * StarmaxSend, passes them to the write callback set by setWrite, and listens on notifySharedFlow
 * for the decoded answer. Incoming bytes enter through notify, which decodes them with
 * ProtobufStarmaxNotify and emits the message to every current collector. Get methods wait for the
 * first notification of the expected class, set methods wait for a Reply whose type matches the
 * command, and no-reply commands finish as soon as a packet is written. setWrite must be called
 * before any request flow is built.
 */
package com.calrano.bluetoothsdk

import com.google.protobuf.GeneratedMessageLite
import com.google.protobuf.NullValue
import com.calrano.bluetoothsdk.data.CallControlType
import com.calrano.bluetoothsdk.data.CameraControlType
import com.calrano.bluetoothsdk.data.Clock
import com.calrano.bluetoothsdk.data.Contact
import com.calrano.bluetoothsdk.data.EventReminder
import com.calrano.bluetoothsdk.data.HistoryType
import com.calrano.bluetoothsdk.data.MessageType
import com.calrano.bluetoothsdk.data.NotifyType
import com.calrano.bluetoothsdk.data.WeatherDay
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.flow.take
import java.util.Calendar

/**
 * Each request returns a cold Flow that does nothing until collected. All requests share one
 * notifySharedFlow, so two concurrent requests waiting for the same class both receive the first
 * matching notification, whichever request it answers.
 */
class StarmaxBleClientCopy {

    companion object {
        /**
         * The lazy SYNCHRONIZED delegate builds the client under a lock on first access, and every
         * later access returns that same object.
         */
        val instance: StarmaxBleClientCopy by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            StarmaxBleClientCopy()
        }
    }

    val TAG = "StarmaxBleClient"
    /**
     * The single StarmaxSend is created with the client. Each request collects this one-element
     * flow, so every packet builder runs on that same instance.
     */
    val sender: Flow<StarmaxSend> = flowOf(StarmaxSend())
    /**
     * This is the decoder for incoming bytes. notify uses its result, and notifyStream reads its
     * originData as each item passes the filter.
     */
    val bleNotify = ProtobufStarmaxNotify()
    /**
     * This is the Rx source for notifyStream. notify emits only to notifySharedFlow, not to this
     * subject.
     */
    val notifySubject: PublishSubject<Any> = PublishSubject.create()
    /**
     * The flow has no replay and no buffer. emit suspends until every current collector has taken
     * the value, and a notification that arrives while nobody is collecting is dropped.
     */
    val notifySharedFlow = MutableSharedFlow<Any>()

    /**
     * The default is a no-op, so a request built before setWrite sends nothing but still waits for
     * an answer.
     */
    var _onWrite: suspend (data: ByteArray) -> Unit = {}

    /**
     * Only flows built after this call use the new callback, because write and writeNoReply read
     * _onWrite when the flow is created, not when it is collected.
     */
    fun setWrite(onWrite: suspend (data: ByteArray) -> Unit) {
        this._onWrite = onWrite
    }

    /**
     * The decoder's result is cast to GeneratedMessageLite, so a result of any other class throws
     * ClassCastException here. The call returns only after all current collectors of
     * notifySharedFlow have received the message.
     */
    suspend fun notify(data: ByteArray) {
        val result = bleNotify.notify(data) as GeneratedMessageLite<*, *>
        notifySharedFlow.emit(result)
    }

    /**
     * This Rx view drops file and file-info items, wrist-detachment notices and Reply items whose
     * type is CrcFailure. Every other item, including other Reply types, is paired with
     * bleNotify.originData. The doOnNext and the first flatMap pass items through unchanged.
     */
    fun notifyStream(): Observable<NotifyData> =
        notifySubject
            .doOnNext { }
            .flatMap { Observable.just(it) }
            .filter {
                // For example, a Reply with type "SendMessage" passes, while a Reply with type
                // "CrcFailure" is dropped because its type equals NotifyType.CrcFailure.name.
                it !is Notify.File &&
                        it !is Notify.FileInfo &&
                        (it !is Notify.Reply || it.type != NotifyType.CrcFailure.name) &&
                        it !is Notify.WristDetachment
            }
            .flatMap { Observable.just(NotifyData(it, bleNotify.originData)) }

    /**
     * Sends the request and returns the first notification that is an instance of T, then cancels
     * the collection, which also stops the packet writing in write if it is still running.
     * Notifications of other classes are skipped. With no match, the flow keeps waiting, because
     * there is no timeout. T must be reified so that the is-check survives type erasure.
     */
    private inline fun <reified T : Any> simpleGet(noinline transform: suspend (StarmaxSend) -> Flow<ByteArray>): Flow<T> {
        return write(transform)
            .filter { it is T }
            .flatMapLatest { flowOf(it as T) }
            .take(1)
    }

    /**
     * Works like simpleGet but compares the Reply's type string with notifyType.name. For example,
     * setGoals waits for a Reply whose type is "SetGoals" and ignores replies to other commands
     * that arrive in the meantime.
     */
    private fun simpleSet(
        notifyType: NotifyType,
        transform: suspend (StarmaxSend) -> Flow<ByteArray>
    ): Flow<Notify.Reply> {
        return write(transform)
            .filter { it is Notify.Reply && it.type == notifyType.name }
            .flatMapLatest { flowOf(it as Notify.Reply) }
            .take(1)
    }

    /**
     * Returns a hot view of notifySharedFlow narrowed to T that never completes. It delivers only
     * notifications emitted after collection starts, since the shared flow keeps no replay.
     */
    private inline fun <reified T : Any> stream(): Flow<T> {
        return notifySharedFlow.filter { it is T }.map { it as T }
    }

    /**
     * Subscribes to notifySharedFlow first, then writes each packet of the request flow through
     * _onWrite. A notification emitted while the packets are being written is held and delivered
     * once the last packet has been written, so a reply that comes back quickly is not lost.
     */
    private fun write(transform: suspend (StarmaxSend) -> Flow<ByteArray>): Flow<Any> {
        // The callback is copied to a local here, so the lambda below uses the callback that was
        // current when the flow was created.
        val onWrite = _onWrite
        // The returned flow carries every notification, not only answers to this request. Callers
        // narrow it with filter and take(1), and it never completes by itself.
        return notifySharedFlow.onSubscription {
            sender.flatMapLatest { transform(it) }
                .onEach(onWrite)
                .collect()
        }
    }

    /**
     * Unlike write, this does not listen to notifySharedFlow. Each packet is emitted after
     * _onWrite has returned for it.
     */
    private fun writeNoReply(transform: suspend (StarmaxSend) -> Flow<ByteArray>): Flow<ByteArray> {
        return sender.flatMapLatest { transform(it) }.onEach(_onWrite)
    }

    /**
     * 获取设备信息
     */
    fun getVersion(): Flow<Notify.Version> {
        return simpleGet<Notify.Version>(StarmaxSend::getVersionRequest).flatMapLatest { flowOf(it) }
    }

    /**
     * 获取实时开关
     */
    fun getRealTimeOpen(): Flow<Notify.RealTimeOpen> {
        return simpleGet<Notify.RealTimeOpen>(StarmaxSend::getRealTimeOpenRequest)
    }


    /**
     * 获取计步\热量\距离目标
     */
    fun getGoals(): Flow<Notify.Goals> {
        return simpleGet<Notify.Goals>(StarmaxSend::getGoalsRequest)
    }

    /**
     * 获取勿扰
     */
    fun getNotDisturb(): Flow<Notify.NotDisturb> {
        return simpleGet<Notify.NotDisturb>(StarmaxSend::getNotDisturbRequest)
    }

    /**
     * 获取喝水提醒
     */
    fun getDrinkWater(): Flow<Notify.DrinkWater> {
        return simpleGet<Notify.DrinkWater>(StarmaxSend::getDrinkWaterRequest)
    }

    /**
     * 获取久坐提醒
     */
    fun getLongSit(): Flow<Notify.LongSit> {
        return simpleGet<Notify.LongSit>(StarmaxSend::getLongSitRequest)
    }

    /**
     * 获取时钟
     */
    fun getClock(): Flow<Notify.ClockData> {
        return simpleGet<Notify.ClockData>(StarmaxSend::getClockRequest)
    }

    /**
     * 获取个人信息
     */
    fun getUserInfo(): Flow<Notify.UserInfo> {
        return simpleGet<Notify.UserInfo>(StarmaxSend::getUserInfoRequest)
    }

    /**
     * 获取心率测量时段
     */
    fun getHeartRateControl(): Flow<Notify.HeartRate> {
        return simpleGet<Notify.HeartRate>(StarmaxSend::getHeartRateControlRequest)
    }

    /**
     * 获取运动模式排序
     */
    fun getSportMode(): Flow<Notify.SportModeData> {
        return simpleGet<Notify.SportModeData>(StarmaxSend::getSportModeRequest)
    }

    /**
     * 获取SOS
     */
    fun getSos(): Flow<Notify.SosData> {
        return simpleGet<Notify.SosData>(StarmaxSend::getSosRequest)
    }

    /**
     * 获取状态
     */
    fun getState(): Flow<Notify.State> {
        return simpleGet<Notify.State>(StarmaxSend::getStateRequest)
    }

    /**
     * 获取配对列表
     */
    fun pair(): Flow<Notify.Pair> {
        return simpleGet<Notify.Pair>(StarmaxSend::pairRequest)
    }


    /**
     * Emits NULL_VALUE once, right after a packet built by checkFindRequest has been written, and
     * then completes. No answer from the device is awaited.
     */
    fun findDevice(isFind: Boolean): Flow<NullValue> {
        return writeNoReply { it.checkFindRequest(isFind) }
            .flatMapLatest { flowOf(NullValue.NULL_VALUE) }
            .take(1)
    }


    /**
     * Follows the same write-then-complete pattern as findDevice, with no answer awaited.
     */
    fun cameraControl(cameraControlType: CameraControlType): Flow<NullValue> {
        return writeNoReply { it.checkCameraControlRequest(cameraControlType) }
            .flatMapLatest { flowOf(NullValue.NULL_VALUE) }
            .take(1)
    }


    fun phoneControl(
        callControlType: CallControlType,
        number: String,
        isNumber: Boolean
    ): Flow<NullValue> {
        // number and isNumber are passed to the builder unchanged. Completion means a packet was
        // written, not that the call action took effect.
        return writeNoReply { it.phoneControlRequest(callControlType, number, isNumber) }
            .flatMapLatest { flowOf(NullValue.NULL_VALUE) }
            .take(1)
    }


    fun musicControl(
        playState: Int,
        volPercent: Int,
        ratePercent: Int,
        musicTitle: String,
        lyric: String
    ): Flow<NullValue> {
        // The five values go to the builder as given, with no range checks here.
        return writeNoReply { it.musicControlRequest(playState, volPercent, ratePercent, musicTitle, lyric) }
            .flatMapLatest { flowOf(NullValue.NULL_VALUE) }
            .take(1)
    }

    /**
     * 关机
     */
    fun close(): Flow<NullValue> {
        // The flow completes once the packet is written, so completion does not confirm that the
        // device has switched off.
        return writeNoReply(StarmaxSend::closeRequest)
            .flatMapLatest { flowOf(NullValue.NULL_VALUE) }
            .take(1)
    }

    /**
     * 复位
     */
    fun reset(): Flow<NullValue> {
        // As with close, completion only means the reset packet was written.
        return writeNoReply(StarmaxSend::resetRequest)
            .flatMapLatest { flowOf(NullValue.NULL_VALUE) }
            .take(1)
    }

    /**
     * 获取功耗信息
     */
    fun getPower(): Flow<Notify.Power> {
        return simpleGet<Notify.Power>(StarmaxSend::powerRequest)
    }

    /**
     * 获取有效的日期
     */
    fun getValidHistoryDates(historyType: HistoryType): Flow<Notify.ValidHistoryDate> {
        // The answer is matched by class alone, not by historyType. Two overlapping calls with
        // different types can therefore receive the same ValidHistoryDate.
        return simpleGet<Notify.ValidHistoryDate>({
            it.validHistoryDatesRequest(
                historyType
            )
        })
    }

    /**
     * 获取当前日期的步数记录
     */
    fun getStepHistory(calendar: Calendar): Flow<Notify.StepHistory> {
        // The Calendar goes to the builder as is. The answer is matched only by its class, so
        // overlapping calls for different days can receive each other's StepHistory.
        return simpleGet<Notify.StepHistory>({ it.stepHistoryRequest(calendar) })
    }

    /**
     * 获取温度曲线记录
     */
    fun getTempHistory(calendar: Calendar): Flow<Notify.TempHistory> {
        return simpleGet<Notify.TempHistory>({ it.tempHistoryRequest(calendar) })
    }

    /**
     * 获取血压测量历史记录
     */
    fun getBloodPressureHistory(calendar: Calendar): Flow<Notify.BloodPressureHistory> {
        return simpleGet<Notify.BloodPressureHistory>({
            it.bloodPressureHistoryRequest(
                calendar
            )
        })
    }

    /**
     * 获取血氧测量记录
     */
    fun getBloodOxygenHistory(calendar: Calendar): Flow<Notify.BloodOxygenHistory> {
        return simpleGet<Notify.BloodOxygenHistory>({
            it.bloodOxygenHistoryRequest(
                calendar
            )
        })
    }

    /**
     * 获取血糖测量记录
     */
    fun getBloodSugarHistory(calendar: Calendar): Flow<Notify.BloodSugarHistory> {
        return simpleGet<Notify.BloodSugarHistory>({
            it.bloodSugarHistoryRequest(
                calendar
            )
        })
    }

    /**
     * 获取精力测量记录
     */
    fun getPressureHistory(calendar: Calendar): Flow<Notify.PressureHistory> {
        return simpleGet<Notify.PressureHistory>({
            it.pressureHistoryRequest(
                calendar
            )
        })
    }

    /**
     * 获取心率测量记录
     */
    fun getHeartRateHistory(calendar: Calendar): Flow<Notify.HeartRateHistory> {
        return simpleGet<Notify.HeartRateHistory>({
            it.heartRateHistoryRequest(
                calendar
            )
        })
    }

    /**
     * 获取运动组合记录
     */
    fun getSportHistory(): Flow<Notify.SportHistory> {
        // Unlike the other history reads, this one takes no date.
        return simpleGet<Notify.SportHistory>(StarmaxSend::sportHistoryRequest)
    }

    /**
     * 获取MET记录
     */
    fun getMetHistory(calendar: Calendar): Flow<Notify.MetHistory> {
        return simpleGet<Notify.MetHistory>({ it.metHistoryRequest(calendar) })
    }

    /**
     * 获取MAI记录
     */
    fun getMaiHistory(calendar: Calendar): Flow<Notify.MaiHistory> {
        return simpleGet<Notify.MaiHistory>({ it.maiHistoryRequest(calendar) })
    }

    /**
     * 发送信息
     */
    fun sendMessage(messageType: MessageType, title: String, content: String): Flow<Notify.Reply> {
        // Completes when a Reply of type SendMessage arrives.
        return simpleSet(
            NotifyType.SendMessage,
            { it.sendMessageRequest(messageType, title, content) })
    }

    /**
     * 设置紧急联系人
     */

    fun setSos(contacts: List<Contact>): Flow<Notify.Reply> {
        // Takes the same Contact list type as setContacts but builds a different request and waits
        // for a Reply of type SetSos.
        return simpleSet(NotifyType.SetSos, { it.setSosRequest(contacts) })
    }

    /**
     * 发送天气信息
     */
    fun setWeather(weatherDays: List<WeatherDay>): Flow<Notify.Reply> {
        return simpleSet(NotifyType.SetWeather, { it.setWeatherRequest(weatherDays) })
    }

    fun switchDial(dialId: Int): Flow<Notify.Reply> {
        // This uses simpleGet rather than simpleSet, so the first Reply of any type is accepted,
        // including one that answers another command.
        return simpleGet<Notify.Reply>({ it.switchDialRequest(dialId) })

    }

    /**
     * 设置状态 ，调节时间单位\设置语言等
     */
    fun setState(
        timeFormat: Int,
        unitFormat: Int,
        tempFormat: Int,
        language: Int,
        backlighting: Int,
        screen: Int,
        wristUp: Boolean
    ): Flow<Notify.Reply> {
        // All seven values reach the builder unchanged. The Reply is matched on type SetState.
        return simpleSet(
            NotifyType.SetState,
            { it.setStateRequest(timeFormat, unitFormat, tempFormat, language, backlighting, screen, wristUp) })
    }

    /**
     * 设置运动模式排序
     */
    fun setSportMode(modes: List<Int>): Flow<Notify.Reply> {
        return simpleSet(NotifyType.SetSportMode, { it.setSportModeRequest(modes) })
    }

    /**
     * 设置主要的健康测量开关
     */
    fun setHealthOpen(
        heartRate: Boolean,
        bloodPressure: Boolean,
        bloodOxygen: Boolean,
        pressure: Boolean,
        temp: Boolean,
        bloodSugar: Boolean,
        hasSugar: Boolean = true,
        respirationRate: Boolean,
        hasRespirationRate: Boolean = false
    ): Flow<Notify.Reply> {
        // hasSugar has a default but respirationRate after it does not, so a caller that omits
        // hasSugar must pass respirationRate by name.
        return simpleSet(NotifyType.SetHealthOpen, {
            it.setHealthOpenRequest(
                heartRate,
                bloodPressure,
                bloodOxygen,
                pressure,
                temp,
                bloodSugar,
                hasSugar,
                respirationRate,
                hasRespirationRate
            )
        })
    }

    /**
     * 设置实时参数测量开关
     */
    fun setRealTimeOpen(
        gsensor: Boolean,
        steps: Boolean,
        heartRate: Boolean,
        bloodPressure: Boolean,
        bloodOxygen: Boolean,
        temp: Boolean,
        bloodSugar: Boolean,
        hasSugar: Boolean = true
    ): Flow<Notify.Reply> {
        // hasSugar defaults to true. The Reply is matched on type SetRealTimeOpen.
        return simpleSet(
            NotifyType.SetRealTimeOpen,
            {
                it.setRealTimeOpenRequest(
                    gsensor,
                    steps,
                    heartRate,
                    bloodPressure,
                    bloodOxygen,
                    temp,
                    bloodSugar,
                    hasSugar
                )
            })
    }

    /**
     * 设置个人信息
     */
    fun setUserInfo(sex: Int, age: Int, height: Int, weight: Int): Flow<Notify.Reply> {
        return simpleSet(NotifyType.SetUserInfo, { it.setUserInfoRequest(sex, age, height, weight) })
    }

    /**
     * 同步时间
     */
    fun setTime(): Flow<Notify.Reply> {
        // The builder takes no arguments, so the time that is sent is chosen inside
        // StarmaxSend.setTimeRequest.
        return simpleSet(NotifyType.SetTime, StarmaxSend::setTimeRequest)
    }

    /**
     * 发货模式
     */
    fun shippingMode(): Flow<Notify.Reply> {
        // Waits for a Reply of type ShippingMode.
        return simpleSet(NotifyType.ShippingMode, StarmaxSend::shippingModeRequest)
    }

    /**
     * 设置心率测量时段
     */
    fun setHeartRateControl(
        startHour: Int,
        startMinute: Int,
        endHour: Int,
        endMinute: Int,
        period: Int,
        alarmThreshold: Int
    ): Flow<Notify.Reply> {
        // The Reply is matched on type SetHeartRate. Start, end, period and threshold are
        // forwarded without validation.
        return simpleSet(
            NotifyType.SetHeartRate, {
                it.setHeartRateControlRequest(
                    startHour,
                    startMinute,
                    endHour,
                    endMinute,
                    period,
                    alarmThreshold
                )
            })
    }


    /**
     * 设置时钟
     */
    fun setClock(clocks: List<Clock>): Flow<Notify.Reply> {
        // The whole list is handed to one request, and the Reply of type SetClock covers it as a
        // whole.
        return simpleSet(NotifyType.SetClock, { it.setClockRequest(clocks) })
    }

    /**
     * 设置联系人
     */
    fun setContacts(contacts: List<Contact>): Flow<Notify.Reply> {
        // The Reply is matched on type SetContact.
        return simpleSet(NotifyType.SetContact, { it.setContactsRequest(contacts) })
    }

    /**
     * 设置喝水提醒
     */
    fun setDrinkWater(
        onOff: Boolean,
        startHour: Int,
        startMinute: Int,
        endHour: Int,
        endMinute: Int,
        interval: Int
    ): Flow<Notify.Reply> {
        // The time window and interval are forwarded as given. The Reply is matched on type
        // SetDrinkWater.
        return simpleSet(
            NotifyType.SetDrinkWater, {
                it.setDrinkWaterRequest(
                    onOff,
                    startHour,
                    startMinute,
                    endHour,
                    endMinute,
                    interval
                )
            })
    }

    /**
     * 设置计步\热量\距离目标
     */
    fun setGoals(steps: Int, heat: Int, distance: Int): Flow<Notify.Reply> {
        // The three targets go to the builder unchanged.
        return simpleSet(NotifyType.SetGoals, { it.setGoalsRequest(steps, heat, distance) })
    }

    /**
     * 设置久坐提醒
     */
    fun setLongSit(
        onOff: Boolean,
        startHour: Int,
        startMinute: Int,
        endHour: Int,
        endMinute: Int,
        interval: Int
    ): Flow<Notify.Reply> {
        // Takes the same parameters as setDrinkWater but builds a long-sit request and waits for a
        // SetLongSit Reply.
        return simpleSet(
            NotifyType.SetLongSit, {
                it.setLongSitRequest(
                    onOff,
                    startHour,
                    startMinute,
                    endHour,
                    endMinute,
                    interval
                )
            })
    }

    /**
     * 设置勿扰
     */
    fun setNotDisturb(
        onOff: Boolean,
        allDayOnOff: Boolean,
        startHour: Int,
        startMinute: Int,
        endHour: Int,
        endMinute: Int
    ): Flow<Notify.Reply> {
        // Both switches and the window are forwarded. The Reply is matched on type SetNotDisturb.
        return simpleSet(NotifyType.SetNotDisturb, {
            it.setNotDisturbRequest(
                onOff,
                allDayOnOff,
                startHour,
                startMinute,
                endHour,
                endMinute
            )
        })
    }

    /**
     * 设置日程提醒
     */
    fun setEventReminder(reminders: List<EventReminder>): Flow<Notify.Reply> {
        // The Reply is matched on type SetEventReminder.
        return simpleSet(NotifyType.SetEventReminder, { it.setEventReminderRequest(reminders) })
    }

    /**
     * 实时心率、血压、血氧、血糖测量
     */
    fun realTimeDataStream(): Flow<Notify.RealTimeData> {
        // Sends nothing and only listens, so the stream yields RealTimeData only when the device
        // pushes it after collection starts.
        return stream<Notify.RealTimeData>()
    }

    /**
     * 找手机
     */
    fun findPhoneStream(): Flow<Notify.Find> {
        // Listens only, never completes, and receives Find notifications decoded after collection
        // begins.
        return stream<Notify.Find>()
    }

    /**
     * 相机控制
     */
    fun cameraControlStream(): Flow<Notify.CameraControl> {
        // Listens only, like findPhoneStream, for CameraControl notifications.
        return stream<Notify.CameraControl>()
    }

    /**
     *手机控制
     */
    fun phoneControlStream(): Flow<Notify.PhoneControl> {
        // Listens only, for PhoneControl notifications.
        return stream<Notify.PhoneControl>()
    }

    /**
     *音乐控制
     */
    fun musicControlStream(): Flow<Notify.MusicControl> {
        // Listens only, for MusicControl notifications.
        return stream<Notify.MusicControl>()
    }

    /**
     * 获取通讯录
     */
    fun getContacts(): Flow<Notify.ContactData> {
        // Returns the first ContactData that arrives after the request is sent.
        return simpleGet<Notify.ContactData>(StarmaxSend::getContactsRequest)
    }

    /**
     * 获取日程提醒
     */
    fun getEventReminder(): Flow<Notify.EventReminderData> {
        // Returns the first EventReminderData that arrives after the request is sent.
        return simpleGet<Notify.EventReminderData>(StarmaxSend::getEventReminderRequest)
    }

    /**
     * 获取表盘信息data
     */
    fun getDialInfo(): Flow<Notify.DialInfoData> {
        // Returns the first DialInfoData that arrives after the request is sent, matched by class
        // only.
        return simpleGet<Notify.DialInfoData>(StarmaxSend::getDialInfoRequest)
    }
}
