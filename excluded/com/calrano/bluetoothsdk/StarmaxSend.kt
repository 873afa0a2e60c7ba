/*
 * Builds the byte frames that the app sends to a watch over Bluetooth: each public method turns
 * typed arguments into a command number plus an IntArray payload, wraps them in StarmaxSendRequest
 * and returns its datas, so the caller only has to write the returned bytes. Many commands come in
 * pairs that share one number, where an empty or selector-only payload reads a setting and a
 * filled payload writes it. Multi-byte numbers are split either by hand, with shifted copies
 * following the value so later entries carry higher bytes, or through Utils helpers. The
 * file-transfer overloads read the shared state held in BleFileSender, so that state must be
 * loaded before they are called; sendFile numbers its chunk as dataIndex + 1, so index 0 goes out
 * as 1.
 */
package com.calrano.bluetoothsdk

import com.calrano.bluetoothsdk.data.CalibrationValue
import com.calrano.bluetoothsdk.data.CallControlType
import com.calrano.bluetoothsdk.data.CameraControlType
import com.calrano.bluetoothsdk.data.Clock
import com.calrano.bluetoothsdk.data.Contact
import com.calrano.bluetoothsdk.data.EventReminder
import com.calrano.bluetoothsdk.data.HistoryType
import com.calrano.bluetoothsdk.data.MessageType
import com.calrano.bluetoothsdk.data.SummerWorldClock
import com.calrano.bluetoothsdk.data.WeatherDay

import java.nio.charset.Charset
import java.util.Calendar
import java.util.regex.Pattern
import kotlin.math.min

/**
 * Holds no fields, and its methods do not call one another except through small helpers. Results
 * depend only on the arguments, the current clock read through Calendar.getInstance, and what
 * BleFileSender holds at call time.
 */
class StarmaxSend {
    
    /**
     * 蓝牙 SDK 版本号
     */
    fun bluetoothVersion(): String = "v1.0.3"

    /**
     * Strips every non-digit and keeps at most 16 digits, so "+1 (555) 010-9999" becomes
     * "15550109999". The 16-digit limit matches the 16-byte phone field that setContacts and
     * setSos fill.
     */
    fun parsePhone(input: String): String {
        val pattern = Pattern.compile("[^0-9]")
        var trim = pattern.matcher(input).replaceAll("").trim()
        // min keeps substring in range when fewer than 16 digits remain. This includes the empty
        // string left by an input with no digits.
        trim = trim.substring(0, min(trim.length, 16))
        return trim
    }

    /**
     * Packs a date as three values: years since 2000, a month shifted from Calendar's zero-based
     * MONTH to 1–12, and the day. 5 March 2024 gives [24, 3, 5]. The dated history getters,
     * healthCalibration and setFemaleHealth all send this layout.
     */
    fun getDate(calendar: Calendar): IntArray = intArrayOf(
        calendar.get(Calendar.YEAR) - 2000,
        calendar.get(Calendar.MONTH) + 1,
        calendar.get(Calendar.DAY_OF_MONTH)
    )

    /**
     * 发送查找设备指令
     */
    fun findDevice(isFind: Boolean): ByteArray = StarmaxSendRequest(
        3,
        intArrayOf(if (isFind) 1 else 0)
    ).datas

    /**
     * 发送相机控制指令
     */
    fun cameraControl(cameraControlType: CameraControlType): ByteArray = StarmaxSendRequest(
        4,
        intArrayOf(
            when (cameraControlType) {
                // The when is exhaustive over CameraControlType, so adding a constant stops
                // compilation until it gets a wire value here.
                CameraControlType.CameraIn -> 1
                CameraControlType.CameraExit -> 2
                CameraControlType.TakePhoto -> 3
            }
        )
    ).datas

    /**
     * 设置设备当前时间
     */
    fun setTime(): ByteArray {
        // Unlike the weather and message commands, the year here goes out as the full value
        // followed by its upper byte, not as years since 2000. For 2024 the two entries are 2024,
        // whose low 8 bits are 232, and 7.
        val date = Calendar.getInstance()
        val year = date.get(Calendar.YEAR)
        // The last entry is the standard zone offset in whole hours, without DST. Integer division
        // truncates toward zero, so a +5:30 zone (19 800 000 ms) sends 5 and a −3:30 zone sends
        // −3. setTimeOffset sends the finer minute value with DST included.
        return StarmaxSendRequest(
            8,
            intArrayOf(
                year,
                year shr 8,
                date.get(Calendar.MONTH) + 1,
                date.get(Calendar.DAY_OF_MONTH),
                date.get(Calendar.HOUR_OF_DAY),
                date.get(Calendar.MINUTE),
                date.get(Calendar.SECOND),
                date.get(Calendar.ZONE_OFFSET) / 60 / 60 / 1000
            )
        ).datas
    }
    
    /**
     * 发送电话控制指令
     *
     * @param callControlType 电话控制类型
     * @param number 电话号码
     * @param isNumber true 显示电话号码，false 显示联系人
     */
    fun phoneControl(callControlType: CallControlType, number: String, isNumber: Boolean): ByteArray =
        StarmaxSendRequest(
            5, run {
                // Every phone payload starts with the display mode (1 for a number, 2 for a
                // contact name) and the control type's enumType. Only Incoming and Exit append
                // text after these two values.
                val array = intArrayOf(*intArrayOf(if (isNumber) 1 else 2, callControlType.enumType))
                // An incoming number is sent as ASCII, but a name is sent as UTF-16. Java's UTF_16
                // encoder writes big-endian units after its mark, so "Al" ends up as 00 41 00 6C.
                // This is the opposite byte order from the UTF-16LE names in setContacts.
                if (callControlType === CallControlType.Incoming) {
                    // UTF-16 编码时去掉开头 2 字节的 BOM
                    val bytes =
                        if (isNumber) number.toByteArray(Charset.forName("US-ASCII")) else number.toByteArray(
                            Charsets.UTF_16
                        ).sliceArray(2 until number.toByteArray(Charsets.UTF_16).size)
                    // Incoming text goes through copyToArray with 32, Exit text with 16. In both
                    // cases the two header values stay in front.
                    array.plus(Utils.copyToArray(bytes, 32))
                } else if (callControlType === CallControlType.Exit) {
                    val bytes = number.toByteArray(Charset.forName("US-ASCII"))
                    array.plus(Utils.copyToArray(bytes, 16))
                } else {
                    // Every other control type sends only the two header values.
                    array
                }
            }
        ).datas

    /**
     * 发送天气
     *
     * @param weatherDays 天气信息
     */
    fun setWeather(weatherDays: List<WeatherDay>): ByteArray {
        val date = Calendar.getInstance()
        // Three-value date header with years since 2000, the same layout as getDate but taken from
        // the current clock.
        var array = intArrayOf(
            date.get(Calendar.YEAR) - 2000,
            date.get(Calendar.MONTH) + 1,
            date.get(Calendar.DAY_OF_MONTH)
        )
        // Each day appends nine values in a fixed order, so the payload is 3 + 9 × days long;
        // seven days give 66 entries. An empty list sends only the date.
        for (weatherDay in weatherDays) {
            array = array.plus(
                intArrayOf(
                    weatherDay.temp,
                    weatherDay.maxTemp,
                    weatherDay.minTemp,
                    weatherDay.windSpeed,
                    weatherDay.dampness,
                    weatherDay.seeing,
                    weatherDay.uv,
                    weatherDay.airQuality,
                    weatherDay.type
                )
            )
        }
        return StarmaxSendRequest(57, array).datas
    }

    /**
     * 获取设备状态设置
     */
    fun getState(): ByteArray = StarmaxSendRequest(
        2,
        IntArray(0)
    ).datas

    /**
     * 设置设备配置信息
     *
     * @param timeFormat 时间格式
     * @param unitFormat 公制、英制
     * @param tempFormat 摄氏度、华氏度
     * @param language 语言
     * @param backlighting 背光
     * @param screen 亮屏时间
     * @param wristUp 抬腕亮屏
     */
    fun setState(
        timeFormat: Int,
        unitFormat: Int,
        tempFormat: Int,
        language: Int,
        backlighting: Int,
        screen: Int,
        wristUp: Boolean
    ): ByteArray = StarmaxSendRequest(
        2,
        intArrayOf(
            timeFormat,
            unitFormat,
            tempFormat,
            language,
            backlighting,
            screen,
            if (wristUp) 1 else 0
        )
    ).datas

    /**
     * SDK 版本号
     */
    fun version(): String = "v1.0.10"

    /**
     * 设置电话通讯录
     *
     * @param contacts 通讯录
     */
    fun setContacts(contacts: MutableList<Contact>): ByteArray {
        // The record count is the full list size and is not capped here.
        var array = intArrayOf(contacts.size)
        for (i in 0 until contacts.size) {
            // UTF-16LE carries no byte-order mark, so no bytes need trimming. Characters outside
            // surrogate pairs take 2 bytes, so the 48-byte cap holds 24 of them.
            val nameBytes = contacts[i].name.toByteArray(Charsets.UTF_16LE)
            // The phone field is always 16 bytes, however many digits parsePhone keeps (at most
            // 16).
            val phoneBytes = ByteArray(16)
            val pBytes = parsePhone(contacts[i].number).toByteArray(Charset.forName("US-ASCII"))
            // The return value of writeByteArrayBE is discarded; phoneBytes is sent as this call
            // leaves it.
            phoneBytes.writeByteArrayBE(pBytes)
            // Records are variable length: one length value, up to 48 name bytes, then 16 phone
            // bytes. "Ann" encodes to 6 name bytes, so its record is 1 + 6 + 16 = 23 values.
            array = array.plus(intArrayOf(min(nameBytes.size, 48)))
            // The `and 0xff` mask turns signed bytes into 0–255, so non-ASCII name bytes are not
            // sent as negative ints.
            array = array.plus(nameBytes.slice(0 until min(nameBytes.size, 48)).map { it.toInt() and 0xff }
                .toIntArray())
            array = array.plus(phoneBytes.map { it.toInt() and 0xff }.toIntArray())
        }
        return StarmaxSendRequest(50, array).datas
    }

    /**
     * 获取电话通讯录
     */
    fun getContacts(): ByteArray = StarmaxSendRequest(
        50,
        IntArray(0)
    ).datas

    /**
     * 与设备配对
     */
    fun pair(): ByteArray = StarmaxSendRequest(
        1,
        intArrayOf(1)
    ).datas

    /**
     * 获取用户个人信息，身高、性别等信息
     */
    fun getUserInfo(): ByteArray = StarmaxSendRequest(
        9,
        IntArray(0)
    ).datas

    /**
     * 设置用户个人信息，身高、性别等信息
     */
    fun setUserInfo(sex: Int, age: Int, height: Int, weight: Int): ByteArray = StarmaxSendRequest(
        9,
        intArrayOf(sex, age, height, height shr 8, weight, weight shr 8)
    ).datas

    /**
     * 获取锻炼目标，消耗卡路里、目标步数等信息
     */
    fun getGoals(): ByteArray = StarmaxSendRequest(
        10,
        IntArray(0)
    ).datas

    /**
     * 设置锻炼目标，消耗卡路里、目标步数等信息
     */
    fun setGoals(steps: Int, heat: Int, distance: Int): ByteArray = StarmaxSendRequest(
        10,
        intArrayOf(
            steps,
            steps shr 8,
            steps shr 16,
            steps shr 24,
            heat,
            heat shr 8,
            distance,
            distance shr 8
        )
    ).datas

    /**
     * 获取健康信息，例如心率、血压、血氧等。
     */
    fun getHealthDetail(): ByteArray = StarmaxSendRequest(
        13,
        IntArray(0)
    ).datas

    /**
     * 设置健康信息的开关状态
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
    ): ByteArray {
        // The first five switches are always present, in this order, as 1 or 0.
        var array = intArrayOf(
            if (heartRate) 1 else 0,
            if (bloodPressure) 1 else 0,
            if (bloodOxygen) 1 else 0,
            if (pressure) 1 else 0,
            if (temp) 1 else 0
        )
        // With the defaults (hasSugar true, hasRespirationRate false) the payload has six values.
        // bloodSugar and respirationRate must still be passed even when their has-flag leaves them
        // out. respirationRate lands in the sixth or seventh slot depending on hasSugar.
        if (hasSugar)
            array = array.plus(if (bloodSugar) 1 else 0)
        if (hasRespirationRate)
            array = array.plus(if (respirationRate) 1 else 0)
        return StarmaxSendRequest(
            14,
            array
        ).datas
    }

    /**
     * 获取当前健康检测开关设置
     */
    fun getHealthOpen(): ByteArray = StarmaxSendRequest(
        14,
        IntArray(0)
    ).datas

    /**
     * 获取自定义设备模式
     */
    fun getCustomDeviceMode(): ByteArray = StarmaxSendRequest(
        32,
        intArrayOf(0, 0)
    ).datas

    /**
     * 设置自定义设备模式
     */
    fun setCustomDeviceMode(mode: Int): ByteArray = StarmaxSendRequest(
        32,
        intArrayOf(0, 0x01, mode)
    ).datas

    /**
     * 获取蓝牙名称
     */
    fun getCustomDeviceName(): ByteArray = StarmaxSendRequest(
        32,
        intArrayOf(1, 0)
    ).datas

    /**
     * 设置蓝牙名称
     */
    fun setCustomDeviceName(name: String): ByteArray {
        // Commands 32 and 34 use a two-value header. The first value picks the item: for 32, 0 is
        // mode and 1 is name; for 34, 0 is shake duration, 1 is the on/off pair and 2 is shake
        // time. The second value is 0 to read or 1 to write, with new values following on writes.
        // Java's US-ASCII encoder replaces any non-ASCII character with '?'.
        val b = name.toByteArray(Charset.forName("US-ASCII"))
        // Only the first three name bytes follow the header, and a shorter name is sent whole.
        // ASCII bytes are 0–127, so no mask is needed.
        return StarmaxSendRequest(
            32,
            intArrayOf(1, 1)
                .plus(b.map { it.toInt() }.toMutableList().subList(0, min(b.size, 3)).toIntArray())
        ).datas
    }

    /**
     * 获取自定义设备每日数据
     */
    fun getCustomDeviceDailyData(): ByteArray = StarmaxSendRequest(
        33,
        IntArray(0)
    ).datas

    /**
     * 获取防丢震动持续时间
     */
    fun getCustomDeviceShake(): ByteArray = StarmaxSendRequest(
        34,
        intArrayOf(0, 0)
    ).datas

    /**
     * 设置防丢震动持续时间
     */
    fun setCustomDeviceShake(time: Int): ByteArray = StarmaxSendRequest(
        34,
        intArrayOf(0, 0x01).plus(Utils.int2byte(time).map { it.toInt() })
    ).datas

    /**
     * 获取防丢开关
     */
    fun getCustomDeviceShakeOnOff(): ByteArray = StarmaxSendRequest(
        34,
        intArrayOf(1, 0)
    ).datas

    /**
     * 设置防丢开关
     */
    fun setCustomDeviceShakeOnOff(shake: Boolean, hand: Boolean): ByteArray = StarmaxSendRequest(
        34,
        intArrayOf(1, 0x01, if (shake) 1 else 0, if (hand) 1 else 0)
    ).datas

    /**
     * 获取震动时间
     */
    fun getCustomDeviceShakeTime(): ByteArray = StarmaxSendRequest(
        34,
        intArrayOf(2, 0)
    ).datas

    /**
     * 获取自定义开关
     */
    fun getCustomOnOff(): ByteArray = StarmaxSendRequest(
        22,
        IntArray(0)
    ).datas

    /**
     * 设置自定义开关
     */
    fun setCustomOnOff(type: Int, onOff: Boolean): ByteArray = StarmaxSendRequest(
        22,
        intArrayOf(type, if (onOff) 1 else 0)
    ).datas

    /**
     * 获取Apps推送列表
     */
    fun getApps(): ByteArray = StarmaxSendRequest(
        62,
        IntArray(0)
    ).datas

    /**
     * 设置Apps推送列表
     */
    fun setApps(apps: MutableList<Int>): ByteArray {
        // Count followed by one value per app id, so ids 5 and 9 give [2, 5, 9] and an empty list
        // sends [0].
        var array = IntArray(0).plus(apps.size)
        for (app in apps) {
            array = array.plus(app)
        }
        return StarmaxSendRequest(
            62,
            array
        ).datas
    }

    /**
     * 发送重置指令
     *
     * 恢复出厂设置 15
     */
    fun reset(): ByteArray = StarmaxSendRequest(
        15,
        IntArray(0)
    ).datas

    /**
     * 关机
     */
    fun close(): ByteArray = StarmaxSendRequest(
        16,
        IntArray(0)
    ).datas

    /**
     * 清除 Logo
     */
    fun clearLogo(): ByteArray = StarmaxSendRequest(
        24,
        IntArray(0)
    ).datas

    /**
     * 获取蓝牙状态
     */
    fun getBtStatus(): ByteArray = StarmaxSendRequest(
        21,
        IntArray(0)
    ).datas

    /**
     * 设置蓝牙状态
     */
    fun setBtStatus(isConnect: Boolean): ByteArray = StarmaxSendRequest(
        21,
        intArrayOf(if (isConnect) 0 else 1)
    ).datas

    /**
     * 航运模式
     */
    fun shippingMode(): ByteArray = StarmaxSendRequest(
        18,
        IntArray(0)
    ).datas

    /**
     * 获得运动模式
     */
    fun getSportMode(): ByteArray = StarmaxSendRequest(
        60,
        IntArray(0)
    ).datas

    /**
     * Same count-then-ids layout as setApps, under command 60; getSportMode reads it back with an
     * empty payload.
     */
    fun setSportMode(modes: MutableList<Int>): ByteArray {
        var array = IntArray(0).plus(modes.size)
        for (mode in modes) {
            array = array.plus(mode)
        }
        return StarmaxSendRequest(
            60,
            array
        ).datas
    }

    /**
     * 推送短信、消息类
     *
     * @param messageType 消息类型
     * @param title 发件人
     * @param content 内容
     */
    fun sendMessage(messageType: MessageType, title: String, content: String): ByteArray {
        // Both strings are UTF-8, unlike the UTF-16 names used for contacts, NFC cards and the
        // weather city.
        val titleBytes = title.toByteArray(Charsets.UTF_8)
        val contentBytes = content.toByteArray(Charsets.UTF_8)
        val date = Calendar.getInstance()
        // The header has nine values: a six-value timestamp with years since 2000, the title and
        // content byte lengths after capping, then the message type. The `and 0xff` cannot change
        // the lengths, since the caps are 48 and 255.
        var array = intArrayOf(
            date.get(Calendar.YEAR) - 2000,
            date.get(Calendar.MONTH) + 1,
            date.get(Calendar.DAY_OF_MONTH),
            date.get(Calendar.HOUR_OF_DAY),
            date.get(Calendar.MINUTE),
            date.get(Calendar.SECOND),
            min(titleBytes.size, 48) and 0xff,
            min(contentBytes.size, 255) and 0xff,
            messageType.enumType
        )
        // Title bytes come first, then content, each cut at the length written in the header. A
        // 2-byte title with a 300-byte body gives header lengths 2 and 255, followed by 2 + 255
        // text values.
        array = array.plus(titleBytes.slice(0 until min(titleBytes.size, 48)).map { it.toInt() and 0xff }.toIntArray())
        array =
            array.plus(contentBytes.slice(0 until min(contentBytes.size, 255)).map { it.toInt() and 0xff }.toIntArray())
        return StarmaxSendRequest(56, array).datas
    }

    /**
     * 获取七天天气
     */
    fun getWeatherSeven(): ByteArray = StarmaxSendRequest(
        61,
        IntArray(0)
    ).datas

    /**
     * 设置天气和定位
     *
     * @param cityName 城市名字
     * @param weatherDays 天气信息
     */
    fun setWeatherSeven(cityName: String, weatherDays: MutableList<WeatherDay>): ByteArray {
        val date = Calendar.getInstance()
        // The header has five values: the date with years since 2000, then hour and minute.
        var array = intArrayOf(
            date.get(Calendar.YEAR) - 2000,
            date.get(Calendar.MONTH) + 1,
            date.get(Calendar.DAY_OF_MONTH),
            date.get(Calendar.HOUR_OF_DAY),
            date.get(Calendar.MINUTE)
        )
        // The city is UTF-16LE. Names of up to 48 bytes go into a zeroed 48-byte buffer through
        // writeByteArrayBE, whose result is what gets sent. Longer names are cut to their first 48
        // bytes.
        val locationNameBytes = cityName.toByteArray(Charsets.UTF_16LE)
        val locaitonBuff =
            if (locationNameBytes.size <= 48) ByteArray(48).writeByteArrayBE(locationNameBytes) else locationNameBytes.sliceArray(
                0 until 48
            )
        array = array.plus(locaitonBuff.map { it.toInt() and 0xff }.toIntArray())
        // Each day adds 17 values: the nine fields setWeather sends, in the same order, then
        // sunrise, sunset, moonrise and moonset as hour-minute pairs. Seven days give 5 + 48 + 119
        // = 172 values.
        for (weatherDay in weatherDays) {
            array = array.plus(
                intArrayOf(
                    weatherDay.temp,
                    weatherDay.maxTemp,
                    weatherDay.minTemp,
                    weatherDay.windSpeed,
                    weatherDay.dampness,
                    weatherDay.seeing,
                    weatherDay.uv,
                    weatherDay.airQuality,
                    weatherDay.type,
                    weatherDay.sunriseHour,
                    weatherDay.sunriseMinute,
                    weatherDay.sunsetHour,
                    weatherDay.sunsetMinute,
                    weatherDay.moonriseHour,
                    weatherDay.moonriseMinute,
                    weatherDay.moonsetHour,
                    weatherDay.moonsetMinute
                )
            )
        }
        return StarmaxSendRequest(61, array).datas
    }

    /**
     * 获取闹钟
     */
    fun getClock(): ByteArray = StarmaxSendRequest(
        53,
        IntArray(0)
    ).datas

    /**
     * 设置闹钟
     */
    fun setClock(clocks: MutableList<Clock>): ByteArray {
        // Count first, then four values per alarm: hour, minute, a flag value and a trailing 0.
        var array = intArrayOf(clocks.size)
        for (it in clocks) {
            val flags = it.repeats
            var flagComb = 0
            var bit = 0
            // Each repeats entry is shifted to its own bit by position and added, so [1, 0, 1]
            // gives 1 + 4 = 5. Entries are added, not masked, so a value other than 0 or 1 spills
            // into higher bits.
            for (flag in flags) {
                flagComb += (flag shl bit)
                bit++
            }
            // The on/off bit sits just above the last repeat bit, so its position depends on the
            // repeats length. With three repeats of [1, 0, 1] and onOff true, the result is 5 + 8
            // = 13.
            flagComb += (if (it.onOff) 1 else 0) shl bit
            array = array.plus(intArrayOf(it.hour, it.minute, flagComb, 0))
        }
        return StarmaxSendRequest(
            53,
            array
        ).datas
    }

    /**
     * 获取免打扰信息
     */
    fun getNotDisturb(): ByteArray = StarmaxSendRequest(
        52,
        IntArray(0)
    ).datas

    /**
     * 设置免打扰信息
     */
    fun setNotDisturb(
        onOff: Boolean,
        allDayOnOff: Boolean,
        startHour: Int,
        startMinute: Int,
        endHour: Int,
        endMinute: Int
    ): ByteArray = StarmaxSendRequest(
        52,
        intArrayOf(
            if (allDayOnOff) 1 else 0, if (onOff) 1 else 0,
            startHour, startMinute, endHour, endMinute
        )
    ).datas

    /**
     * 获取 SOS 联系人
     */
    fun getSos(): ByteArray = StarmaxSendRequest(
        51,
        IntArray(0)
    ).datas

    /**
     * SOS
     *
     * @param contacts SOS 联系人
     */
    fun setSos(contacts: MutableList<Contact>): ByteArray {
        // Same record layout as setContacts, sent under command 51 instead of 50: count, then per
        // contact a name length, up to 48 UTF-16LE name bytes and 16 phone bytes.
        var array = intArrayOf(contacts.size)
        for (i in 0 until contacts.size) {
            val nameBytes = contacts[i].name.toByteArray(Charsets.UTF_16LE)
            val phoneBytes = ByteArray(16)
            val pBytes = parsePhone(contacts[i].number).toByteArray(Charset.forName("US-ASCII"))
            phoneBytes.writeByteArrayBE(pBytes)
            array = array.plus(intArrayOf(min(nameBytes.size, 48)))
            array = array.plus(nameBytes.slice(0 until min(nameBytes.size, 48)).map { it.toInt() and 0xff }
                .toIntArray())
            array = array.plus(phoneBytes.map { it.toInt() and 0xff }.toIntArray())
        }
        return StarmaxSendRequest(51, array).datas
    }

    /**
     * 获取电量百分比
     */
    fun getPower(): ByteArray = StarmaxSendRequest(
        6,
        IntArray(0)
    ).datas

    /**
     * 获取版本信息
     */
    fun getVersion(): ByteArray = StarmaxSendRequest(
        7,
        IntArray(0)
    ).datas

    /**
     * 发送表盘
     */
    fun sendDial(dialId: Int, color: Int, align: Int): ByteArray =
        sendDial(dialId, color, align, BleFileSender.allFileData)

    /**
     * @param value 测量数据
     */
    fun healthCalibration(type: Int, cmd: Int, calendar: Calendar, value: MutableList<CalibrationValue>): ByteArray {
        // Every calibration frame starts with type and cmd, and only cmd 5 carries data. That data
        // is a getDate date, a record count and four values per record (hour, minute, data1,
        // data2). Two records give 2 + 3 + 1 + 8 = 14 values.
        var array = intArrayOf(type, cmd)
        if (cmd == 5) {
            array = array.plus(getDate(calendar))
            array = array.plus(value.size)
            for (cvl in value) {
                array = array.plus(cvl.hour)
                array = array.plus(cvl.minute)
                array = array.plus(cvl.data1)
                array = array.plus(cvl.data2)
            }
        }
        return StarmaxSendRequest(
            67,
            array
        ).datas
    }

    /**
     * 获取支持的语言列表
     */
    fun getSupportLanguages(): ByteArray = StarmaxSendRequest(
        73,
        intArrayOf()
    ).datas

    /**
     * 时区偏移设置
     */
    fun setTimeOffset(): ByteArray {
        // Sums the standard offset and the current DST offset, then sends minutes through
        // int2byteSign with 2. UTC+8 gives 480, and UTC−5 during a one-hour DST gives −240.
        val calendar = Calendar.getInstance()
        val timeOffset = calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET)
        return StarmaxSendRequest(
            19,
            Utils.int2byteSign(timeOffset / (60 * 1000), 2).map { it.toInt() }.toIntArray()
        ).datas
    }

    /**
     * 时区偏移读取
     */
    fun getTimeOffset(): ByteArray = StarmaxSendRequest(
        19,
        intArrayOf()
    ).datas

    /**
     * 健康测量开关
     */
    fun healthMeasurements(historyType: HistoryType, isOpen: Boolean): ByteArray =
        StarmaxSendRequest(
            66,
            intArrayOf(getHistoryTypeCode(historyType), if (isOpen) 1 else 0)
        ).datas

    /**
     * 文件数据发送
     */
    fun sendFile(dataIndex: Int, byteArray: ByteArray): ByteArray = StarmaxSendRequest(
        107,
        intArrayOf().plus(Utils.int2byte(dataIndex + 1).map { it.toInt() }).plus(byteArray.map { it.toInt() })
    ).datas

    /**
     * 文件数据发送
     */
    fun sendFile(): ByteArray =
        sendFile(BleFileSender.dataIndex, BleFileSender.sendFile())

    /**
     * 文件信息发送
     */
    fun sendUi(
        offset: Int,
        version: String
    ): ByteArray = sendUi(offset, version, BleFileSender.allFileData)

    /**
     * 文件信息发送
     */
    fun sendUi(offset: Int, version: String, allFileData: ByteArray): ByteArray = StarmaxSendRequest(
        106,
        intArrayOf().plus(2).plus(Utils.int2byte(allFileData.size, 4).map { it.toInt() })
            .plus(Utils.int2byte(offset, 4).map { it.toInt() })
            .plus(version.split(".").map { it.toInt() })
    ).datas

    /**
     * 文件信息发送
     */
    fun sendCharacter(
        languageId: Int,
        version: String
    ): ByteArray {
        // The version must be dot-separated integers; a non-numeric part makes toInt throw
        // NumberFormatException.
        var ver = version.split(".").map { it.toInt() }.toIntArray()
        // Shorter versions are padded with zeros to four parts, so "1.2" becomes [1, 2, 0, 0]. A
        // version with more than four parts is sent unchanged.
        if (ver.size < 4) {
            ver = ver.plus(IntArray(4 - ver.size).apply {
                fill(0)
            })
        }
        // File-info type 3, the same type the firmware methods use. It is followed by the size of
        // BleFileSender.allFileData through int2byte with 4, the language id and the version
        // parts.
        return StarmaxSendRequest(
            106,
            intArrayOf()
                .plus(3)
                .plus(Utils.int2byte(BleFileSender.allFileData.size, 4).map { it.toInt() })
                .plus(languageId)
                .plus(ver)
        ).datas
    }

    /**
     * 固件文件信息发送
     */
    fun sendFirmware(): ByteArray = StarmaxSendRequest(
        106,
        intArrayOf().plus(3).plus(Utils.int2byte(BleFileSender.allFileData.size, 4).map { it.toInt() })
    ).datas

    /**
     * Logo 文件信息发送
     */
    fun sendLogo(): ByteArray = StarmaxSendRequest(
        106,
        intArrayOf().plus(4).plus(Utils.int2byte(BleFileSender.allFileData.size, 4).map { it.toInt() })
    ).datas

    /**
     * 表盘差分包包头发送
     */
    fun sendDiffHeader(): ByteArray = StarmaxSendRequest(
        115,
        intArrayOf().plus(0).plus(BleFileSender.diffHeader.map { it.toInt() })
    ).datas

    /**
     * 表盘差分包校验指令发送
     */
    fun sendDiffCheckSum(): ByteArray = StarmaxSendRequest(
        115,
        intArrayOf().plus(1).plus(BleFileSender.sendDiffChecksum().map { it.toInt() })
    ).datas

    /**
     * 表盘差分包文件发送指令
     */
    fun sendDiffFile(): ByteArray = StarmaxSendRequest(
        115,
        intArrayOf()
            .plus(2)
            .plus(BleFileSender.sendDiffFile().map { it.toInt() })
    ).datas

    /**
     * 发送表盘差分包完成
     */
    fun sendDiffComplete(): ByteArray = StarmaxSendRequest(
        115,
        intArrayOf().plus(3)
    ).datas

    /**
     * 获取久坐
     */
    fun getLongSit(): ByteArray = StarmaxSendRequest(
        54,
        intArrayOf()
    ).datas

    /**
     * 设置久坐
     */
    fun setLongSit(
        onOff: Boolean,
        startHour: Int,
        startMinute: Int,
        endHour: Int,
        endMinute: Int,
        interval: Int
    ): ByteArray = StarmaxSendRequest(
        54,
        intArrayOf(
            if (onOff) 1 else 0,
            startHour,
            startMinute,
            endHour,
            endMinute,
            interval
        )
    ).datas

    /**
     * 获取喝水提醒配置
     */
    fun getDrinkWater(): ByteArray = StarmaxSendRequest(
        55,
        intArrayOf()
    ).datas

    /**
     * 设置喝水提醒配置
     */
    fun setDrinkWater(
        onOff: Boolean,
        startHour: Int,
        startMinute: Int,
        endHour: Int,
        endMinute: Int,
        interval: Int
    ): ByteArray = StarmaxSendRequest(
        55,
        intArrayOf(
            if (onOff) 1 else 0,
            startHour,
            startMinute,
            endHour,
            endMinute,
            interval
        )
    ).datas

    /**
     * 设置显示模式
     *
     * @param isDisplay 是否开启显示
     * @return 需要发送的数据
     */
    fun setDisplayMode(isDisplay: Boolean): ByteArray {
        // 1 switches the display mode on and 0 switches it off.
        return StarmaxSendRequest(
            35,
            intArrayOf(if (isDisplay) 1 else 0)
        ).datas
    }

    /**
     * 获取NFC信息
     */
    fun getNfcInfo(): ByteArray = StarmaxSendRequest(
        69,
        intArrayOf(0)
    ).datas

    /**
     * 创建NFC白卡
     *
     * @param cardType 卡类型
     * @param cardName 卡名
     */
    fun createNfcWhiteCard(cardType: Int, cardName: String): ByteArray {
        // 0x45 equals 69, the number getNfcInfo uses. getNfcInfo sends sub-command 0, this method
        // 1 and copyNfcCard 2, each then followed by card type and a name field.
        var array = intArrayOf(1)
        array = array.plus(cardType)
        val bt = cardName.toByteArray(Charsets.UTF_16LE)
        // Names of up to 48 bytes go into a 48-byte buffer through writeByteArrayBE; longer ones
        // are cut to their first 48 bytes.
        val btData = if (bt.size <= 48) ByteArray(48).writeByteArrayBE(bt) else bt.sliceArray(0 until 48)
        array = array.plus(btData.map { it.toInt() and 0xff })
        return StarmaxSendRequest(0x45, array).datas
    }

    /**
     * 复制NFC卡
     *
     * @param cardType 卡类型
     * @param cardName 卡名
     */
    fun copyNfcCard(cardType: Int, cardName: String): ByteArray {
        // Same layout as createNfcWhiteCard, with sub-command 2 in front.
        var array = intArrayOf(2)
        array = array.plus(cardType)
        val bt = cardName.toByteArray(Charsets.UTF_16LE)
        val btData = if (bt.size <= 48) ByteArray(48).writeByteArrayBE(bt) else bt.sliceArray(0 until 48)
        array = array.plus(btData.map { it.toInt() and 0xff })
        return StarmaxSendRequest(0x45, array).datas
    }

    /**
     * NFC M1 应答
     */
    fun nfcM1Ack(): ByteArray = StarmaxSendRequest(
        198,
        intArrayOf(0)
    ).datas

    /**
     * 发送NFCM1信息
     */
    fun nfcM1Result(isSuccess: Boolean, m1Result: ByteArray): ByteArray {
        // The payload is a success flag, the result length through int2byteSign, then the raw
        // result bytes.
        var array = intArrayOf(if (isSuccess) 1 else 0)
        array = array.plus(Utils.int2byteSign(m1Result.size).map { it.toInt() }.toIntArray())
        array = array.plus(m1Result.map { it.toInt() }.toIntArray())
        return StarmaxSendRequest(0x46, array).datas
    }

    /**
     * 获取女性生理周期参数
     */
    fun getFemaleHealth(): ByteArray = StarmaxSendRequest(
        65,
        intArrayOf()
    ).datas

    /**
     * 设置女性生理周期参数
     *
     * @param numberOfDays 月经持续天数
     * @param cycleDays 月经周期天数
     * @param lastDate 上次月经日期
     */
    fun setFemaleHealth(numberOfDays: Int, cycleDays: Int, lastDate: Calendar): ByteArray = StarmaxSendRequest(
        65,
        intArrayOf().plus(numberOfDays).plus(cycleDays).plus(getDate(lastDate))
    ).datas

    /**
     * 设置配对密码
     *
     * @param password 密码
     * @param isOpen 是否开启密码检查
     */
    fun setPassword(password: String, isOpen: Boolean): ByteArray {
        // The layout is password length, its ASCII bytes, then the check flag, so "1234" with
        // isOpen true gives [4, 49, 50, 51, 52, 1]. US-ASCII maps each character to exactly one
        // byte, so the length equals the character count.
        val btData = password.toByteArray(Charset.forName("US-ASCII"))
        val array = intArrayOf().plus(btData.size)
            .plus(btData.map { it.toInt() }.toIntArray())
            .plus(if (isOpen) 1 else 0)
        return StarmaxSendRequest(0x40, array).datas
    }

    /**
     * 获取密码设置
     */
    fun getPassword(): ByteArray = StarmaxSendRequest(
        0x40,
        intArrayOf()
    ).datas

    /**
     * 设置夏令时世界时钟
     */
    fun setSummerWorldClock(summerWorldClocks: MutableList<SummerWorldClock>): ByteArray {
        // The count is masked to its low 8 bits, then each clock adds four values. Start and end
        // each put a month in the high nibble and a week in the low one, so month 3 week 2 gives
        // (3 shl 4) + 2 = 50. A week of 16 or more carries into the month bits.
        val array = intArrayOf().plus(summerWorldClocks.size and 0xff)
            .plus(summerWorldClocks.flatMap {
                listOf(
                    it.cityId,
                    (it.startMonth shl 4) + it.startWeek,
                    (it.endMonth shl 4) + it.endWeek,
                    it.timeOffset
                )
            }.toIntArray())
        return StarmaxSendRequest(0x44, array).datas
    }

    /**
     * Reads the table that setSummerWorldClock writes, using the same command 0x44 with an empty
     * payload.
     */
    fun getSummerWorldClock(): ByteArray = StarmaxSendRequest(0x44, intArrayOf()).datas

    /**
     * 实时数据开关：gsensor、步数、心率、血压、血氧、体温，hasSugar 时附加血糖
     */
    fun setRealTimeOpen(gsensor: Boolean, steps: Boolean, heartRate: Boolean, bloodPressure: Boolean, bloodOxygen: Boolean, temp: Boolean, bloodSugar: Boolean, hasSugar: Boolean = true): ByteArray {
        // Six switches are always sent, plus blood sugar when hasSugar is true, each as 1 or 0 in
        // this order.
        var switches = booleanArrayOf(gsensor, steps, heartRate, bloodPressure, bloodOxygen, temp)
        if (hasSugar)
            switches = switches.plus(bloodSugar)
        return StarmaxSendRequest(0x70, switches.map { if (it) 1 else 0 }.toIntArray()).datas
    }

    /**
     * Starts or stops live measurement for one data type; dataType is passed through as given.
     */
    fun openRealTimeMeasure(dataType: Int, isOpen: Boolean): ByteArray =
        StarmaxSendRequest(0x76, intArrayOf(dataType, if (isOpen) 1 else 0)).datas

    /**
     * An empty payload on 0x31 reads the heart-rate settings that setHeartRateControl writes.
     */
    fun getHeartRateControl(): ByteArray = StarmaxSendRequest(0x31, intArrayOf()).datas

    /**
     * Six values in order: start hour and minute, end hour and minute, period, then alarm
     * threshold.
     */
    fun setHeartRateControl(startHour: Int, startMinute: Int, endHour: Int, endMinute: Int, period: Int, alarmThreshold: Int): ByteArray =
        StarmaxSendRequest(0x31, intArrayOf(startHour, startMinute, endHour, endMinute, period, alarmThreshold)).datas

    /**
     * Type and status, then the distance through int2byte with 4, with each byte masked to 0–255.
     */
    fun sportSyncToDevice(sportType: Int, sportStatus: Int, sportDistance: Int): ByteArray =
        StarmaxSendRequest(0x47, intArrayOf(sportType, sportStatus).plus(Utils.int2byte(sportDistance, 4).map { it.toInt() and 0xFF })).datas

    /**
     * Maps a history type to its command code. These codes match the numbers the dated history
     * getters send (Step and getStepHistory both use 0x62), so a change here must match there.
     * healthMeasurements and getValidHistoryDates send the code as their first payload value.
     */
    private fun getHistoryTypeCode(historyType: HistoryType) = when (historyType) {
        HistoryType.Sport -> 0x61
        HistoryType.Step -> 0x62
        HistoryType.HeartRate -> 0x63
        HistoryType.BloodPressure -> 0x64
        HistoryType.BloodOxygen -> 0x65
        HistoryType.Pressure -> 0x66
        HistoryType.Met -> 0x67
        HistoryType.Temp -> 0x68
        HistoryType.Mai -> 0x6e
        HistoryType.BloodSugar -> 0x72
        HistoryType.Sleep -> 0x74
        HistoryType.RespirationRate -> 0x78
        HistoryType.Exercise -> 0x79
    }

    /**
     * Each dated history getter sends its command with the three getDate values.
     */
    fun getSleepHistory(calendar: Calendar): ByteArray = StarmaxSendRequest(0x74, getDate(calendar)).datas

    /**
     * 0x75 has no HistoryType entry, so it cannot be passed to healthMeasurements or
     * getValidHistoryDates.
     */
    fun getOriginSleepHistory(calendar: Calendar): ByteArray = StarmaxSendRequest(0x75, getDate(calendar)).datas

    fun getMai(calendar: Calendar): ByteArray = StarmaxSendRequest(0x6e, getDate(calendar)).datas

    fun getStepHistory(calendar: Calendar): ByteArray = StarmaxSendRequest(0x62, getDate(calendar)).datas

    fun getHeartRateHistory(calendar: Calendar): ByteArray = StarmaxSendRequest(0x63, getDate(calendar)).datas

    fun getBloodPressureHistory(calendar: Calendar): ByteArray = StarmaxSendRequest(0x64, getDate(calendar)).datas

    fun getBloodOxygenHistory(calendar: Calendar): ByteArray = StarmaxSendRequest(0x65, getDate(calendar)).datas

    fun getPressureHistory(calendar: Calendar): ByteArray = StarmaxSendRequest(0x66, getDate(calendar)).datas

    fun getMetHistory(calendar: Calendar): ByteArray = StarmaxSendRequest(0x67, getDate(calendar)).datas

    fun getTempHistory(calendar: Calendar): ByteArray = StarmaxSendRequest(0x68, getDate(calendar)).datas

    /**
     * Sport history takes no date; its payload is a single 0.
     */
    fun getSportHistory(): ByteArray = StarmaxSendRequest(0x61, intArrayOf(0x00)).datas

    fun getBloodSugarHistory(calendar: Calendar): ByteArray = StarmaxSendRequest(0x72, getDate(calendar)).datas

    fun getRespirationRateHistory(calendar: Calendar): ByteArray = StarmaxSendRequest(0x78, getDate(calendar)).datas

    fun getExerciseHistory(calendar: Calendar): ByteArray = StarmaxSendRequest(0x79, getDate(calendar)).datas

    /**
     * Asks which dates hold data for one history type, sending the code from getHistoryTypeCode.
     */
    fun getValidHistoryDates(historyType: HistoryType): ByteArray = StarmaxSendRequest(0x69, intArrayOf(getHistoryTypeCode(historyType))).datas

    /**
     * Reads the switches that setRealTimeOpen writes.
     */
    fun getRealTimeOpen(): ByteArray = StarmaxSendRequest(0x70, intArrayOf()).datas

    fun getDialInfo(): ByteArray = StarmaxSendRequest(0x6c, intArrayOf()).datas

    /**
     * The dial id goes through int2byte with 2.
     */
    fun switchDial(dialId: Int): ByteArray = StarmaxSendRequest(0x6d, intArrayOf().plus(Utils.int2byte(dialId, 2).map { it.toInt() })).datas

    /**
     * packageId is split by hand, low byte first, so 300 becomes 44 and 1; the file type follows.
     */
    fun getDebugInfo(packageId: Int, fileType: Int): ByteArray = StarmaxSendRequest(0x77, intArrayOf(packageId and 0xFF, (packageId shr 8) and 0xFF, fileType)).datas

    /**
     * The header is play state, volume and rate percentages, then the title and lyric byte
     * lengths. The UTF-8 bytes follow in the same order, and neither length is capped here.
     */
    fun musicControl(playState: Int, volPercent: Int, ratePercent: Int, musicTitle: String, lyric: String): ByteArray {
        val musicTitleBytes = musicTitle.toByteArray(Charsets.UTF_8)
        val lyricBytes = lyric.toByteArray(Charsets.UTF_8)
        val array = intArrayOf(playState, volPercent, ratePercent)
            .plus(intArrayOf(musicTitleBytes.size))
            .plus(intArrayOf(lyricBytes.size))
            .plus(musicTitleBytes.map { it.toInt() }.toIntArray())
            .plus(lyricBytes.map { it.toInt() }.toIntArray())
        return StarmaxSendRequest(0x3a, array).datas
    }

    /**
     * Command 106 picks the file kind by its first value: 1 for a dial (here), 2 for UI, 3 for
     * firmware and character, 4 for logo. A dial frame adds the size through int2byte with 4, the
     * id and color through int2byte, then the align value.
     */
    fun sendDial(dialId: Int, color: Int, align: Int, byteArray: ByteArray): ByteArray = StarmaxSendRequest(
        106,
        intArrayOf(1)
            .plus(Utils.int2byte(byteArray.size, 4).map { it.toInt() })
            .plus(Utils.int2byte(dialId).map { it.toInt() })
            .plus(Utils.int2byte(color).map { it.toInt() })
            .plus(intArrayOf(align))
    ).datas

    /**
     * Same frame as sendFirmware(), but it sizes the given array instead of
     * BleFileSender.allFileData.
     */
    fun sendFirmware(allFileData: ByteArray): ByteArray = StarmaxSendRequest(
        106,
        intArrayOf().plus(3).plus(Utils.int2byte(allFileData.size, 4).map { it.toInt() })
    ).datas

    fun getWorldClocks(): ByteArray = StarmaxSendRequest(
        0x3f,
        intArrayOf()
    ).datas

    /**
     * Count then one city id each, the same layout as setApps, under 0x3f.
     */
    fun setWorldClocks(citys: MutableList<Int>): ByteArray {
        var array = intArrayOf().plus(citys.size)
        for (city in citys) {
            array = array.plus(city)
        }
        return StarmaxSendRequest(
            0x3f,
            array
        ).datas
    }

    /**
     * An empty payload on 0x3b reads the reminders that setEventReminder writes.
     */
    fun getEventReminder(): ByteArray = StarmaxSendRequest(
        0x3b,
        intArrayOf()
    ).datas

    /**
     * An empty list sends [0]. Otherwise every reminder is prefixed by the total count and its
     * 1-based index, so two reminders give [2, 1, first..., 2, 2, second...], with each reminder's
     * own values from toBle.
     */
    fun setEventReminder(reminders: MutableList<EventReminder>): ByteArray {
        var array = intArrayOf()
        if (reminders.isEmpty()) {
            array = array.plus(reminders.size)
        } else {
            for ((index, reminder) in reminders.withIndex()) {
                array = array
                    .plus(reminders.size)
                    .plus(index + 1)
                    .plus(reminder.toBle())
            }
        }
        return StarmaxSendRequest(
            0x3b,
            array
        ).datas
    }
}
