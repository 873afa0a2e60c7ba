/*
 * Reassembles notification packets from a Bluetooth device into whole frames, verifies their
 * checksum and decodes the payload into a key/value map tagged with a NotifyType. notify receives
 * each raw packet and appends it to allNotifyData until the checksum matches. It then passes the
 * frame to notifyData, which cuts out the payload by its length field and dispatches on the
 * command byte to one decoder per message kind. Blood pressure history can span several frames, so
 * its bytes build up in waitStoreData between calls. File-transfer replies also drive
 * BleFileSender, and the version reply hands it a buffer size.
 */
package com.calrano.bluetoothsdk

import com.calrano.bluetoothsdk.data.CallControlType
import com.calrano.bluetoothsdk.data.CameraControlType
import com.calrano.bluetoothsdk.data.Clock
import com.calrano.bluetoothsdk.data.EventReminder
import com.calrano.bluetoothsdk.data.MusicControlType
import com.calrano.bluetoothsdk.data.NotifyType

import java.util.ArrayList
import java.util.HashMap

/**
 * One shared instance in the companion keeps the frame buffers, so packets from a device are
 * expected to reach the same object in arrival order; calls from several threads at once would
 * interleave their bytes in allNotifyData.
 */
class StarmaxNotify {

    /**
     * Bytes of the frame currently being assembled; cleared only when a packet starting with the
     * header byte arrives, and kept after a frame is decoded.
     */
    var allNotifyData: ByteArray = byteArrayOf()
    /**
     * Blood pressure history payload bytes carried across frames until their total equals the
     * announced data length; emptied once the full set is decoded.
     */
    var waitStoreData: ByteArray = byteArrayOf()
    /**
     * Payload of the most recently accepted frame, set before dispatch, so it holds the raw bytes
     * even for decoders such as notifyLog that ignore them.
     */
    var originData: ByteArray = byteArrayOf()

    companion object {
        // Frame start marker; notify compares each packet's first byte with Utils.check(header).
        // It is a var, so changing it changes which packets start a new frame.
        var header: Int = 218
        val instance = StarmaxNotify()
    }

    /**
     * Returns CrcFailure while a frame is incomplete, so a caller sees CrcFailure for every
     * partial packet and a decoded response only once the buffered bytes pass the checksum.
     */
    fun notify(data: ByteArray): StarmaxNotifyResponse {
        // A packet starting with the header byte begins a new frame
        if (data.isNotEmpty() && data[0].toInt() == Utils.check(header).toInt()) {
            // Drops any leftover or unfinished frame, so a new frame never includes bytes from the
            // previous one.
            allNotifyData = byteArrayOf()
        }
        allNotifyData = Utils.mergeBytes(allNotifyData, data)
        // At least two bytes are needed before the two trailing checksum bytes can be separated
        // from the body.
        if (allNotifyData.size < 2) {
            return StarmaxNotifyResponse(mapOf(), NotifyType.CrcFailure)
        }

        // The checksum covers every byte except the last two; with a 10-byte buffer it is computed
        // over bytes 0..7 and compared with bytes 8 and 9.
        val checkedData = allNotifyData.slice(0..allNotifyData.size - 3).toByteArray()
        val checksum = CrcCode().ble_core_calcu_checksum(checkedData)
        val check = Utils.int2byte(checksum)

        // Both checksum bytes must match in order; otherwise the buffer is kept and the next
        // packet is appended, hoping to complete the frame.
        if (check[0] == allNotifyData[allNotifyData.size - 2] && check[1] == allNotifyData[allNotifyData.size - 1]) {
            return notifyData(allNotifyData)
        }
        return StarmaxNotifyResponse(mapOf(), NotifyType.CrcFailure)
    }

    /**
     * Frame layout as read here: byte 0 header, byte 1 command, bytes 2..3 payload length, then
     * the payload starting at byte 4.
     */
    private fun notifyData(checkedData: ByteArray): StarmaxNotifyResponse {
        if (checkedData.size < 4) {
            return StarmaxNotifyResponse(mapOf(), NotifyType.Failure)
        }
        // A length of 5 needs a frame of at least 9 bytes and yields the payload slice 4..8; a
        // length of 0 yields an empty payload.
        val dataLength = Utils.byteArray2Sum(checkedData.slice(2..3))
        if (dataLength < 0 || dataLength + 4 > checkedData.size) {
            return StarmaxNotifyResponse(mapOf(), NotifyType.Failure)
        }
        val data = checkedData.slice(4..dataLength + 3).toByteArray()
        originData = data

        // Command bytes are signed, so codes above 127 appear negative; 5 and -123 (0x05 and 0x85)
        // differ only in the high bit and share one decoder, as do 4 and -124.
        return when (checkedData[1].toInt()) {

            -127 -> notifyPair(data)
            -121 -> notifyVersion(data)
            -122 -> notifyPower(data)
            -126 -> notifySetState(data)
            -120 -> notifySetTime(data)
            -119 -> notifySetUserInfo(data)
            3 -> notifyFindPhone(data)
            -125 -> notifyFindDevice(data)
            5, -123 -> notifyPhoneControl(data)
            4, -124 -> notifyCameraControl(data)
            -118 -> notifyGoals(data)

            -79 -> notifyHeartRate(data)
            -115 -> notifyHealth(data)
            -76 -> notifyNotDisturb(data)
            -75 -> notifySetClock(data)
            -114 -> notifyHealthOpen(data)

            -78 -> notifyContact(data)

            -77 -> notifySos(data)
            -74 -> notifySetLongSit(data)
            -73 -> notifySetDrinkWater(data)
            -69 -> notifyEventReminder(data)

            -30 -> notifyStepHistory(data)
            -31 -> notifySportHistory(data)
            -29 -> notifyHeartRateHistory(data)
            -26 -> notifyPressureHistory(data)
            -24 -> notifyTempHistory(data)
            -27 -> notifyBloodOxygenHistory(data)
            -28 -> notifyBloodPressureHistory(data)
            -25 -> notifyMetHistory(data)
            -18 -> notifyMai(data)
            -23 -> notifyValidHistoryDates(data)

            58 -> notifyMusicControl(data)

            -22 -> notifyFileInfo(data)
            -21 -> notifyFile(data)
            -20 -> notifyDialInfo(data)
            -19 -> notifySwitchDial(data)

            127 -> notifyLog(data)
            -71 -> notifySetWeather(data)
            -72 -> notifySendMessage(data)
            else -> StarmaxNotifyResponse(mapOf(), NotifyType.Failure)
        }
    }

    private fun notifyPair(data: ByteArray): StarmaxNotifyResponse {
        // Reads two status bytes as signed values, so a byte of 0x80 or more becomes negative.
        val response = mapOf("status" to data[0].toInt(), "pair_status" to data[1].toInt())
        return StarmaxNotifyResponse(response, NotifyType.Pair)
    }

    private fun notifySendMessage(data: ByteArray): StarmaxNotifyResponse {
        val response = mapOf("status" to data[0].toInt())
        return StarmaxNotifyResponse(response, NotifyType.SendMessage)
    }

    /**
     * The payload is not decoded; callers who need it can read originData.
     */
    private fun notifyLog(data: ByteArray): StarmaxNotifyResponse {
        return StarmaxNotifyResponse(mapOf(), NotifyType.Log)
    }

    /**
     * With two or more bytes, byte 0 picks the text encoding and byte 1 the control type; a single
     * byte is read as the control type alone, with an empty value.
     */
    private fun notifyPhoneControl(data: ByteArray): StarmaxNotifyResponse {
        var type: CallControlType
        var value = ""
        if (data.size > 1) {
            val isIncoming = data[0].toInt() == 0x01
            type = CallControlType.fromEnumType(data[1])
            if (type == CallControlType.Incoming) {
                if (isIncoming) {
                    // When byte 0 is 1 the text from byte 2 on is read as ASCII; any other value
                    // falls to the UTF-16 branch.
                    value = String(data.sliceArray(2 until data.size), Charsets.US_ASCII)
                } else {
                    // Prefixing the FF FE byte-order mark makes the UTF_16 decoder read the
                    // following bytes as little-endian pairs.
                    val prefix = byteArrayOf(0xFF.toByte(), 0xFE.toByte())
                    value = String((prefix + data.sliceArray(2 until data.size)), Charsets.UTF_16)
                }
            } else if (type == CallControlType.Exit) {
                // For the Exit type the tail is also read as ASCII; other types keep value empty.
                value = String(data.sliceArray(2 until data.size), Charsets.US_ASCII)
            }
        } else {
            type = CallControlType.fromEnumType(data[0])
        }
        // status is always reported as 0 here, whatever the payload holds.
        val response = mapOf("status" to 0, "type" to type, "value" to value)
        return StarmaxNotifyResponse(response, NotifyType.PhoneControl)
    }

    /**
     * Only byte 0 is read; status is fixed at 0.
     */
    private fun notifyCameraControl(data: ByteArray): StarmaxNotifyResponse {
        val type = CameraControlType.fromEnumType(data[0])
        val response = mapOf("status" to 0, "type" to type)
        return StarmaxNotifyResponse(response, NotifyType.CameraControl)
    }

    /**
     * Only byte 0 is read; status is fixed at 0.
     */
    private fun notifyMusicControl(data: ByteArray): StarmaxNotifyResponse {
        val type = MusicControlType.fromEnumType(data[0])
        val response = mapOf("status" to 0, "type" to type)
        return StarmaxNotifyResponse(response, NotifyType.MusicControl)
    }

    /**
     * A status of 0 with more than one byte means a history reply: byte 1 interval, bytes 2..4
     * date with the year offset from 2000, bytes 5..6 sample count, samples from byte 7.
     */
    private fun notifyMai(data: ByteArray): StarmaxNotifyResponse {
        var response = HashMap<String, Any>()
        response["status"] = data[0].toInt()
        if (data[0].toInt() == 0 && data.size > 1) {
            val dataLength = Utils.byteArray2Sum(data.slice(5..6))
            response["interval"] = data[1].toInt()
            response["year"] = data[2].toInt() + 2000
            response["month"] = data[3].toInt()
            response["day"] = data[4].toInt()
            response["data_length"] = dataLength

            val maiList = ArrayList<Map<String, Any>>()
            // The slice is capped at the payload end, so a count larger than the bytes received
            // yields fewer samples rather than reading past the end.
            data.slice(7 until (7 + dataLength).coerceAtMost(data.size)).forEachIndexed { index, byte ->
                val mai = HashMap<String, Any>()
                // Reading the byte unsigned and taking % 255 maps 0xFF to 0 and leaves 0..254
                // unchanged, e.g. 0x48 stays 72.
                mai["mai"] = (byte.toInt() and 0xff) % 255
                maiList.add(mai)
            }
            response["mai_list"] = maiList
        }
        return StarmaxNotifyResponse(response, NotifyType.Mai)
    }

    /**
     * A one-byte payload acknowledges a setting; a longer one is the stored settings and must
     * carry at least 7 bytes.
     */
    private fun notifyHeartRate(data: ByteArray): StarmaxNotifyResponse {
        var response = HashMap<String, Any>()
        response["status"] = data[0].toInt()
        if (data.size == 1) {
            return StarmaxNotifyResponse(response, NotifyType.SetHeartRate)
        } else {
            response["start_hour"] = data[1].toInt()
            response["start_minute"] = data[2].toInt()
            response["end_hour"] = data[3].toInt()
            response["end_minute"] = data[4].toInt()
            response["period"] = data[5].toInt()
            // The threshold is read unsigned, so 0xB4 gives 180; the hour, minute and period bytes
            // above are read signed.
            response["alarm_threshold"] = data[6].toInt() and 0xff
        }
        return StarmaxNotifyResponse(response, NotifyType.GetHeartRate)
    }

    /**
     * Same header as notifyMai; each sample's time of day is spread evenly over 1440 minutes
     * according to the announced count.
     */
    private fun notifyHeartRateHistory(data: ByteArray): StarmaxNotifyResponse {
        var response = HashMap<String, Any>()
        response["status"] = data[0].toInt()
        if (data[0].toInt() == 0 && data.size > 1) {
            val dataLength = Utils.byteArray2Sum(data.slice(5..6))
            response["status"] = data[0].toInt()
            response["interval"] = data[1].toInt()
            response["year"] = data[2].toInt() + 2000
            response["month"] = data[3].toInt()
            response["day"] = data[4].toInt()
            response["data_length"] = dataLength

            val list = ArrayList<Map<String, Any>>()
            data.slice(7 until (7 + dataLength).coerceAtMost(data.size)).forEachIndexed { index, byte ->
                val hrData = HashMap<String, Any>()
                // With 24 samples each step is 1440 / 24 = 60 minutes, so index 3 gives 180,
                // reported as hour 3 minute 0; the division is integer, so 7 samples give
                // 205-minute steps.
                val minuteValue = index * (1440 / dataLength)
                hrData["hour"] = minuteValue / 60
                hrData["minute"] = minuteValue % 60
                hrData["heart_rate"] = (byte.toInt() and 0xff) % 255
                list.add(hrData)
            }
            response["heart_rate_list"] = list
        }
        return StarmaxNotifyResponse(response, NotifyType.HeartRateHistory)
    }

    /**
     * Same header as notifyMai; samples carry only the value, with no time of day attached.
     */
    private fun notifyMetHistory(data: ByteArray): StarmaxNotifyResponse {
        val response = HashMap<String, Any>()
        response["status"] = data[0].toInt()
        if (data[0].toInt() == 0 && data.size > 1) {
            val dataLength = Utils.byteArray2Sum(data.slice(5..6))
            response["status"] = data[0].toInt()
            response["interval"] = data[1].toInt()
            response["year"] = data[2].toInt() + 2000
            response["month"] = data[3].toInt()
            response["day"] = data[4].toInt()
            response["data_length"] = dataLength

            val list = ArrayList<Map<String, Any>>()
            data.slice(7 until (7 + dataLength).coerceAtMost(data.size)).forEachIndexed { index, byte ->
                val metData = HashMap<String, Any>()
                metData["met"] = (byte.toInt() and 0xff) % 255
                list.add(metData)
            }
            response["met_list"] = list
        }
        return StarmaxNotifyResponse(response, NotifyType.MetHistory)
    }

    /**
     * Same layout and time spacing as heart rate history, stored under pressure keys.
     */
    private fun notifyPressureHistory(data: ByteArray): StarmaxNotifyResponse {
        val response = HashMap<String, Any>()
        response["status"] = data[0].toInt()
        if (data[0].toInt() == 0 && data.size > 1) {
            val dataLength = Utils.byteArray2Sum(data.slice(5..6))
            response["status"] = data[0].toInt()
            response["interval"] = data[1].toInt()
            response["year"] = data[2].toInt() + 2000
            response["month"] = data[3].toInt()
            response["day"] = data[4].toInt()
            response["data_length"] = dataLength

            val list = ArrayList<Map<String, Any>>()
            data.slice(7 until (7 + dataLength).coerceAtMost(data.size)).forEachIndexed { index, byte ->
                val pressureData = HashMap<String, Any>()
                // Steps are 1440 divided by the announced count, not by the number of bytes
                // actually received.
                val minuteValue = index * (1440 / dataLength)
                pressureData["hour"] = minuteValue / 60
                pressureData["minute"] = minuteValue % 60
                pressureData["pressure"] = (byte.toInt() and 0xff) % 255
                list.add(pressureData)
            }
            response["pressure_list"] = list
        }
        return StarmaxNotifyResponse(response, NotifyType.PressureHistory)
    }

    /**
     * Same layout and time spacing as heart rate history; each temperature is one byte after the
     * 0xFF-to-0 mapping.
     */
    private fun notifyTempHistory(data: ByteArray): StarmaxNotifyResponse {
        val response = HashMap<String, Any>()
        response["status"] = data[0].toInt()
        if (data[0].toInt() == 0 && data.size > 1) {
            val dataLength = Utils.byteArray2Sum(data.slice(5..6))
            response["interval"] = data[1].toInt()
            response["year"] = data[2].toInt() + 2000
            response["month"] = data[3].toInt()
            response["day"] = data[4].toInt()
            response["data_length"] = dataLength

            val list = ArrayList<Map<String, Any>>()
            data.slice(7 until (7 + dataLength).coerceAtMost(data.size)).forEachIndexed { index, byte ->
                val tempData = HashMap<String, Any>()
                val minuteValue = index * (1440 / dataLength)
                tempData["hour"] = minuteValue / 60
                tempData["minute"] = minuteValue % 60
                tempData["temp"] = (byte.toInt() and 0xff) % 255
                list.add(tempData)
            }
            response["temp_list"] = list
        }
        return StarmaxNotifyResponse(response, NotifyType.TempHistory)
    }

    /**
     * Same layout and time spacing as heart rate history, stored under blood_oxygen keys.
     */
    private fun notifyBloodOxygenHistory(data: ByteArray): StarmaxNotifyResponse {
        val response = HashMap<String, Any>()
        response["status"] = data[0].toInt()
        if (data[0].toInt() == 0 && data.size > 1) {
            val dataLength = Utils.byteArray2Sum(data.slice(5..6))
            response["interval"] = data[1].toInt()
            response["year"] = data[2].toInt() + 2000
            response["month"] = data[3].toInt()
            response["day"] = data[4].toInt()
            response["data_length"] = dataLength

            val list = ArrayList<Map<String, Any>>()
            data.slice(7 until (7 + dataLength).coerceAtMost(data.size)).forEachIndexed { index, byte ->
                val bloodOxygenData = HashMap<String, Any>()
                val minuteValue = index * (1440 / dataLength)
                bloodOxygenData["hour"] = minuteValue / 60
                bloodOxygenData["minute"] = minuteValue % 60
                bloodOxygenData["blood_oxygen"] = (byte.toInt() and 0xff) % 255
                list.add(bloodOxygenData)
            }
            response["blood_oxygen_list"] = list
        }
        return StarmaxNotifyResponse(response, NotifyType.BloodOxygenHistory)
    }

    /**
     * The sample count here counts bytes across several frames; each frame adds its tail from byte
     * 7 to waitStoreData until the total matches.
     */
    private fun notifyBloodPressureHistory(data: ByteArray): StarmaxNotifyResponse {
        val response = HashMap<String, Any>()
        response["status"] = data[0].toInt()
        if (data[0].toInt() == 0 && data.size > 1) {
            val interval = data[1].toInt()
            val dataLength = Utils.byteArray2Sum(data.slice(5..6))
            response["status"] = data[0].toInt()
            response["interval"] = interval
            response["year"] = data[2].toInt() + 2000
            response["month"] = data[3].toInt()
            response["day"] = data[4].toInt()
            response["data_length"] = dataLength

            val currentData = data.sliceArray(7 until data.size)
            // Completion is detected only when the stored bytes plus this frame's bytes equal
            // dataLength exactly; with a count of 96 and frames of 40, 40 and 16 bytes, the first
            // two report has_next true and the third decodes all 96.
            val hasNext = waitStoreData.size + currentData.size != dataLength
            response["has_next"] = hasNext

            val list = ArrayList<Map<String, Any>>()
            if (hasNext) {
                // Intermediate frames return an empty blood_pressure_list; the stored bytes are
                // decoded on the last frame only.
                waitStoreData = waitStoreData + currentData
            } else {
                val allData = waitStoreData + currentData
                // Cleared before decoding so the next request starts with an empty store.
                waitStoreData = byteArrayOf()

                // Each entry is a pair of systolic / diastolic bytes
                for (index in 0 until allData.size - 1 step 2) {
                    // Pairs are spread over 2880 divided by the total byte count; with 96 bytes
                    // that is 30 minutes per pair, so index 4 (pair 2) gives 60, reported as hour
                    // 1 minute 0.
                    val time = index / 2 * (2880 / allData.size)
                    val data = HashMap<String, Any>()
                    data["hour"] = time / 60
                    data["minute"] = time % 60
                    // Each pair is read as two bytes with 0xFF mapped to 0: the first goes under
                    // ss and the second under fz.
                    data["ss"] = (allData[index].toInt() and 0xff) % 255
                    data["fz"] = (allData[index + 1].toInt() and 0xff) % 255
                    list.add(data)
                }
            }
            response["blood_pressure_list"] = list
        }
        return StarmaxNotifyResponse(response, NotifyType.BloodPressureHistory)
    }

    /**
     * After the status byte, dates come as year/month/day triples; a 7-byte payload yields two
     * dates, from offsets 1 and 4.
     */
    private fun notifyValidHistoryDates(data: ByteArray): StarmaxNotifyResponse {
        val response = HashMap<String, Any>()
        response["status"] = data[0].toInt()
        val list = ArrayList<Map<String, Any>>()
        if (data[0].toInt() == 0 && data.size > 1) {
            for (index in 1 until data.size step 3) {
                // Stops at a partial triple at the end instead of reading past the payload.
                if (index + 2 >= data.size) break
                val day = HashMap<String, Any>()
                // Only the year byte is read unsigned before adding 2000; month and day are read
                // signed.
                day["year"] = (data[index].toInt() and 0xFF) + 2000
                day["month"] = data[index + 1].toInt()
                day["day"] = data[index + 2].toInt()
                list.add(day)
            }
        }
        response["valid_history_dates"] = list
        return StarmaxNotifyResponse(response, NotifyType.ValidHistoryDates)
    }

    /**
     * Status 0 means the payload carries the full snapshot at fixed offsets, which needs at least
     * 25 bytes; any other status returns Failure with just the status.
     */
    private fun notifyHealth(data: ByteArray): StarmaxNotifyResponse {
        val response = HashMap<String, Any>()
        response["status"] = data[0].toInt()
        if (data[0].toInt() == 0) {
            response["total_steps"] = Utils.byteArray2Sum(data.slice(1..4))
            response["total_heat"] = Utils.byteArray2Sum(data.slice(5..8))
            response["total_distance"] = Utils.byteArray2Sum(data.slice(9..12))
            response["total_sleep"] = Utils.byteArray2Sum(data.slice(13..14))
            response["total_deep_sleep"] = Utils.byteArray2Sum(data.slice(15..16))
            response["total_light_sleep"] = Utils.byteArray2Sum(data.slice(17..18))
            response["current_heart_rate"] = data[19].toInt()
            // fz comes from byte 20 and ss from byte 21, both with 0xFF mapped to 0.
            response["current_fz"] = (data[20].toInt() and 0xff) % 255
            response["current_ss"] = (data[21].toInt() and 0xff) % 255
            response["current_blood_oxygen"] = data[22].toInt()
            response["current_pressure"] = data[23].toInt()
            response["current_met"] = data[24].toInt() and 0xff
            // Older, shorter payloads get a default mai of 100 and a temperature of 0 when those
            // bytes are missing.
            response["current_mai"] = if (data.size > 25) data[25].toInt() and 0xff else 100
            response["current_temp"] = if (data.size > 27) Utils.byteArray2Sum(data.slice(26..27)) else 0
            return StarmaxNotifyResponse(response, NotifyType.HealthDetail)
        }
        return StarmaxNotifyResponse(response, NotifyType.Failure)
    }

    /**
     * A single byte is the acknowledgement of a set; otherwise bytes 1..5 are switches, each true
     * only when equal to 1.
     */
    private fun notifyHealthOpen(data: ByteArray): StarmaxNotifyResponse {
        val response = HashMap<String, Any>()
        if (data.size == 1) {
            response["status"] = data[0].toInt()
            return StarmaxNotifyResponse(response, NotifyType.SetHealthOpen)
        } else {
            response["status"] = data[0].toInt()
            response["heart_rate"] = data[1].toInt() == 1
            response["blood_pressure"] = data[2].toInt() == 1
            response["blood_oxygen"] = data[3].toInt() == 1
            response["pressure"] = data[4].toInt() == 1
            response["temp"] = data[5].toInt() == 1
        }
        return StarmaxNotifyResponse(response, NotifyType.GetHealthOpen)
    }

    /**
     * A single byte acknowledges a set; otherwise bytes 1..6 hold the two switches and the start
     * and end times, so at least 7 bytes are read.
     */
    private fun notifyNotDisturb(data: ByteArray): StarmaxNotifyResponse {
        if (data.size == 1) {
            return StarmaxNotifyResponse(mapOf("status" to data[0].toInt()), NotifyType.SetNotDisturb)
        } else {
            val response = mapOf(
                "status" to data[0].toInt(),
                "all_day_on_off" to (data[1].toInt() == 1),
                "on_off" to (data[2].toInt() == 1),
                "start_hour" to data[3].toInt(),
                "start_minute" to data[4].toInt(),
                "end_hour" to data[5].toInt(),
                "end_minute" to data[6].toInt()
            )
            return StarmaxNotifyResponse(response, NotifyType.GetNotDisturb)
        }
    }

    /**
     * A single byte acknowledges a set; otherwise clock records of 4 bytes start at offset 2, and
     * byte 1 is not read.
     */
    private fun notifySetClock(data: ByteArray): StarmaxNotifyResponse {
        if (data.size == 1) {
            return StarmaxNotifyResponse(mapOf("status" to data[0].toInt()), NotifyType.SetClock)
        } else {
            val list = ArrayList<Map<String, Any>>()

            // A 10-byte payload holds records at offsets 2 and 6; any leftover of fewer than 4
            // bytes is ignored.
            for (index in 2 until data.size step 4) {
                if (index + 3 >= data.size) break
                // Low 7 bits are the weekday repeats, the 8th bit is the on/off flag
                var repeats = data[index + 2].toInt() and 0xff
                val repeatArray = IntArray(7)
                var isEnabled = false
                for (i in 0 until 8) {
                    val remainder = repeats % 2
                    if (i < 7) repeatArray[i] = remainder else isEnabled = remainder == 1
                    repeats /= 2
                }
                // Clock receives the record's first two bytes, the decoded flag and repeat array,
                // and the fourth byte, in that order.
                val clock = Clock(
                    data[index + 0],
                    data[index + 1],
                    isEnabled,
                    repeatArray,
                    data[index + 3]
                )
                list.add(clock.toMap())
            }
            return StarmaxNotifyResponse(mapOf("status" to data[0].toInt(), "clock_list" to list), NotifyType.GetClock)
        }
    }

    /**
     * A single byte acknowledges a set; otherwise byte 1 is the record count and records of 12
     * header bytes plus content follow, read relative to offset i.
     */
    private fun notifyEventReminder(data: ByteArray): StarmaxNotifyResponse {
        val status = data[0].toInt()
        if (data.size == 1) {
            return StarmaxNotifyResponse(mapOf("status" to status), NotifyType.SetEventReminder)
        } else {
            val eventNum = data[1].toInt()
            var i = 1
            val list = ArrayList<Map<String, Any>>()

            for (index in 0 until eventNum) {
                // A record needs its full 12-byte header present; the loop stops early instead of
                // reading past the payload.
                if (i + 12 > data.size) break
                val date = EventReminder()
                date.year = data[i + 2].toInt() + 2000
                date.month = data[i + 3].toInt()
                date.day = data[i + 4].toInt()
                date.hour = data[i + 5].toInt()
                date.minute = data[i + 6].toInt()
                val contentLength = data[i + 7].toInt()
                // The content length is signed, so a byte of 0x80 or more stops the parse, as does
                // content running past the end.
                if (contentLength < 0 || i + 12 + contentLength > data.size) break
                date.remindType = data[i + 8].toInt()
                date.repeatType = data[i + 9].toInt()

                var repeats = data[i + 10].toInt() and 0xff
                val repeatArray = IntArray(7)

                // This loop's i is its own variable and leaves the outer record offset unchanged.
                for (i in 0 until 7) {
                    val remainder = repeats % 2
                    repeatArray[i] = remainder
                    repeats /= 2
                }

                date.repeats = repeatArray
                // Content is read as little-endian UTF-16 via the FF FE prefix, starting right
                // after the 12-byte header.
                date.content = String(byteArrayOf(0xFF.toByte(), 0xFE.toByte()) + data.sliceArray((i + 12) until (i + 12 + contentLength)), Charsets.UTF_16)
                list.add(date.toMap())
                // The next record starts right after this one's content; with content of 10 bytes
                // the offset moves by 22.
                i += 12 + contentLength
            }
            return StarmaxNotifyResponse(mapOf("status" to status, "event_reminders" to list), NotifyType.GetEventReminder)
        }
    }

    /**
     * A single byte acknowledges a set; otherwise byte 1 is the contact count and each record is
     * one length byte, a UTF-16 name of that many bytes, then a 16-byte ASCII phone field.
     */
    private fun notifyContact(data: ByteArray): StarmaxNotifyResponse {
        var response: MutableMap<String, Any> = HashMap()
        response["status"] = data[0].toInt()
        if (data.size == 1) {
            return StarmaxNotifyResponse(response, NotifyType.SetContact)
        } else {
            val contactNum: Byte = data[1]
            var i = 2
            val list = ArrayList<Map<String, Any>>()

            // The count byte is signed, so a value of 0x80 or more gives an empty range and no
            // contacts.
            for (index in 0 until contactNum) {
                if (i >= data.size) break
                val contact = HashMap<String, Any>()
                val nameLength = data[i].toInt()
                // Stops when the length byte is negative or the name plus the phone field would
                // run past the payload.
                if (nameLength < 0 || i + 1 + nameLength + 16 > data.size) break
                val name = String(byteArrayOf(0xFF.toByte(), 0xFE.toByte()) + data.sliceArray((i + 1) until (i + 1 + nameLength)), Charsets.UTF_16)
                val phone = String(data.sliceArray(1 + nameLength + i until (1 + nameLength + i + 16)), Charsets.US_ASCII)

                contact["name"] = name
                contact["phone"] = phone
                list.add(contact)
                // A 6-byte name makes the record 1 + 6 + 16 = 23 bytes long.
                i += 1 + nameLength + 16
            }
            response["contacts"] = list
        }
        return StarmaxNotifyResponse(response, NotifyType.GetContact)
    }

    private fun notifySetWeather(data: ByteArray): StarmaxNotifyResponse {
        return StarmaxNotifyResponse(mapOf("status" to data[0].toInt()), NotifyType.SetWeather)
    }

    private fun notifySetTime(data: ByteArray): StarmaxNotifyResponse {
        return StarmaxNotifyResponse(mapOf("status" to data[0].toInt()), NotifyType.SetTime)
    }

    /**
     * Any payload longer than one byte is read as the full settings reply and must carry at least
     * 8 bytes; a single byte is the set acknowledgement.
     */
    private fun notifySetState(data: ByteArray): StarmaxNotifyResponse {
        return if (data.size > 1) {
            StarmaxNotifyResponse(mapOf(
                "status" to data[0].toInt(),
                "time_format" to data[1].toInt(),
                "unit_format" to data[2].toInt(),
                "temp_format" to data[3].toInt(),
                "language" to data[4].toInt(),
                "backlighting" to data[5].toInt(),
                "screen" to data[6].toInt(),
                "wrist_up" to (data[7].toInt() == 1)
            ), NotifyType.GetState)
        } else {
            StarmaxNotifyResponse(mapOf("status" to data[0].toInt()), NotifyType.SetState)
        }
    }

    private fun notifySetUserInfo(data: ByteArray): StarmaxNotifyResponse {
        return StarmaxNotifyResponse(mapOf("status" to data[0].toInt()), NotifyType.SetUserInfo)
    }

    /**
     * Only status 0 maps to SwitchDial; any other status returns Failure with the status kept in
     * the map.
     */
    private fun notifySwitchDial(data: ByteArray): StarmaxNotifyResponse {
        val response = HashMap<String, Any>()
        response["status"] = data[0].toInt()
        if (data[0].toInt() == 0) {
            return StarmaxNotifyResponse(response, NotifyType.SwitchDial)
        } else {
            return StarmaxNotifyResponse(response, NotifyType.Failure)
        }
    }

    private fun notifyDialInfo(data: ByteArray): StarmaxNotifyResponse {
        val response = HashMap<String, Any>()
        response["status"] = data[0].toInt()
        if (data[0].toInt() == 0) {
            val list = ArrayList<Map<String, Any>>()
            // Dial records are 6 bytes each starting at offset 1; a 13-byte payload yields dials
            // at offsets 1 and 7.
            for (index in 1 until data.size step 6) {
                if (index + 5 >= data.size) break
                val dial = HashMap<String, Any>()
                dial["is_selected"] = data[index].toInt()
                dial["dial_id"] = Utils.byteArray2Sum(data.slice((index + 1)..(index + 2)))
                dial["dial_color"] = Utils.byteArray2Sum(data.slice((index + 3)..(index + 4)))
                dial["align"] = data[index + 5].toInt()
                list.add(dial)
            }

            response["dial_list"] = list
            return StarmaxNotifyResponse(response, NotifyType.DialInfo)
        } else {
            return StarmaxNotifyResponse(response, NotifyType.Failure)
        }
    }

    /**
     * The BleFileSender callback runs before the response is returned, so the sender has moved on
     * before the caller sees the result.
     */
    private fun notifyFile(data: ByteArray): StarmaxNotifyResponse {
        val response = HashMap<String, Any>()
        response["status"] = data[0].toInt()
        if (data[0].toInt() == 0) {
            BleFileSender.onProgress()
            return StarmaxNotifyResponse(response, NotifyType.SendFile)
        } else {
            // Only a failed chunk reply calls BleFileSender.onFailure.
            BleFileSender.onFailure()
            return StarmaxNotifyResponse(response, NotifyType.Failure)
        }
    }

    private fun notifyFileInfo(data: ByteArray): StarmaxNotifyResponse {
        val response = HashMap<String, Any>()
        response["status"] = data[0].toInt()
        // A successful file info reply also advances BleFileSender; a failed one returns Failure
        // without calling it.
        if (data[0].toInt() == 0) {
            BleFileSender.onProgress()
            return StarmaxNotifyResponse(response, NotifyType.SendFileInfo)
        } else {
            return StarmaxNotifyResponse(response, NotifyType.Failure)
        }
    }

    /**
     * is_find is true only when byte 0 equals 1.
     */
    private fun notifyFindPhone(data: ByteArray): StarmaxNotifyResponse {
        return StarmaxNotifyResponse(mapOf("is_find" to (data[0].toInt() == 1)), NotifyType.FindPhone)
    }

    private fun notifyFindDevice(data: ByteArray): StarmaxNotifyResponse {
        return StarmaxNotifyResponse(mapOf("is_find" to (data[0].toInt() == 1)), NotifyType.FindDevice)
    }

    private fun notifyPower(data: ByteArray): StarmaxNotifyResponse {
        // Low 7 bits are the battery level, the high bit is the charging flag
        val powerData = data[1].toInt() and 0xff
        return StarmaxNotifyResponse(mapOf(
            "status" to data[0].toInt(),
            "power" to (powerData and 0x7f),
            "is_charge" to ((powerData shr 7) == 1)
        ), NotifyType.Power)
    }

    /**
     * The payload needs at least 30 bytes: versions in bytes 1..6, buffer size 7..8, screen size
     * 9..12, screen type 13, model 14..29.
     */
    private fun notifyVersion(data: ByteArray): StarmaxNotifyResponse {
        val bufferSize = Utils.byteArray2Sum(data.slice(7..8))
        // The buffer size reaches BleFileSender as soon as the version reply is decoded, before
        // the map is built.
        BleFileSender.setBufferSize(bufferSize)
        val version = "v${data[1].toInt()}.${data[2].toInt()}.${data[3].toInt()}"
        val uiVersion = "v${data[4].toInt()}.${data[5].toInt()}.${data[6].toInt()}"

        val modelArray = data.sliceArray(14..29)
        val model = ArrayList<Byte>()
        for (byte in modelArray) {
            // The model name ends at the first byte that is not positive; since bytes are signed,
            // values of 0x80 or more also end it.
            if ((byte > 0x00).not()) break
            model.add(byte)
        }
        val modelString = String(model.toByteArray(), Charsets.US_ASCII)

        return StarmaxNotifyResponse(mapOf(
            "status" to data[0].toInt(),
            "version" to version,
            "ui_version" to uiVersion,
            "buffer_size" to bufferSize.toString(),
            "lcd_width" to Utils.byteArray2Sum(data.slice(9..10)),
            "lcd_height" to Utils.byteArray2Sum(data.slice(11..12)),
            "screen_type" to (data[13].toInt()),
            "model" to modelString
        ), NotifyType.Version)
    }

    /**
     * Status 0 means records of 6 bytes follow from offset 7; each carries a type, a 12-bit value
     * and two 2-byte fields, and goes to the step or sleep list by type.
     */
    private fun notifyStepHistory(data: ByteArray): StarmaxNotifyResponse {
        val response = HashMap<String, Any>()
        response["status"] = data[0].toInt()
        if (data[0].toInt() == 0) {
            val dataLength = Utils.byteArray2Sum(data.slice(5..6))
            val interval = data[1].toInt()
            response["status"] = data[0].toInt()
            response["interval"] = interval
            response["year"] = data[2].toInt() + 2000
            response["month"] = data[3].toInt()
            response["day"] = data[4].toInt()
            response["data_length"] = Utils.byteArray2Sum(data.slice(5..6))

            val stepData = ArrayList<Map<String, Any>>()
            val sleepData = ArrayList<Map<String, Any>>()

            // The bound keeps offset 12 + i inside the payload; for example, with 31 bytes and a
            // count of 24 the loop runs i = 0, 6, 12 and 18.
            for (i in 0 until minOf(dataLength, data.size - 12) step 6) {
                val rawData = HashMap<String, Any>()
                // Little-endian word: top 4 bits are the record type, low 12 bits the value
                val rawByte = ((data[8 + i].toInt() and 0xff) shl 8) + (data[7 + i].toInt() and 0xff)
                val type = rawByte shr 12
                // Record times advance by the interval byte; with interval 15, the record at i =
                // 12 is the third, giving minute 30.
                val minuteValue = (i / 6) * interval

                rawData["hour"] = minuteValue / 60
                rawData["minute"] = minuteValue % 60
                rawData["data_type"] = type

                // Records of any type other than 1 or 2 are skipped but still advance the time
                // slot.
                if (type == 0x01) {
                    rawData["steps"] = 0xFFF and rawByte
                    rawData["calorie"] = Utils.byteArray2Sum(data.slice(9 + i..10 + i))
                    rawData["distance"] = Utils.byteArray2Sum(data.slice(11 + i..12 + i))
                    stepData.add(rawData)
                } else if (type == 0x02) {
                    rawData["sleep_status"] = 0xFFF and rawByte
                    sleepData.add(rawData)
                }
            }
            response["step_list"] = stepData
            response["sleep_list"] = sleepData
        }
        return StarmaxNotifyResponse(response, NotifyType.StepHistory)
    }

    /**
     * Only the first sport record is decoded, at fixed offsets; sport_length is 0 unless status is
     * 0 and a count byte is present.
     */
    private fun notifySportHistory(data: ByteArray): StarmaxNotifyResponse {
        val response = HashMap<String, Any>()
        response["status"] = data[0].toInt()
        response["sport_length"] = 0
        if (data[0].toInt() == 0 && data.size > 1) {
            val sportLength = data[1].toInt()
            response["sport_length"] = sportLength

            if (sportLength > 0) {
                response["current_sport_id"] = data[2].toInt()
                response["current_sport_data_length"] = Utils.byteArray2Sum(data.slice(3..6))

                response["year"] = data[7].toInt() + 2000
                response["month"] = data[8].toInt()
                response["day"] = data[9].toInt()
                response["hour"] = data[10].toInt()
                response["minute"] = data[11].toInt()
                response["second"] = data[12].toInt()

                response["sport_seconds"] = Utils.byteArray2Sum(data.slice(13..14))
                response["type"] = data[15].toInt()
                response["steps"] = Utils.byteArray2Sum(data.slice(16..19))
                response["distance"] = Utils.byteArray2Sum(data.slice(20..23))
                response["speed"] = Utils.byteArray2Sum(data.slice(24..25))
                response["calorie"] = Utils.byteArray2Sum(data.slice(26..29))
                response["pace_time"] = Utils.byteArray2Sum(data.slice(30..31))

                response["step_frequency"] = data[32].toInt()

                // Heart rate samples start at byte 51 and their count comes from bytes 49..50, so
                // the payload must hold 51 plus that many bytes.
                val heartRateDataLength = Utils.byteArray2Sum(data.slice(49..50))
                val heartRateList = ArrayList<Int>()

                for (i in 0 until heartRateDataLength) {
                    heartRateList.add(data[51 + i].toInt() and 0xff)
                }

                response["heart_rate_length"] = heartRateDataLength
                response["heart_rate_list"] = heartRateList
            }
        }
        return StarmaxNotifyResponse(response, NotifyType.SportHistory)
    }

    /**
     * A single byte acknowledges a set; otherwise bytes 1..6 hold the switch, the start and end
     * times and the interval.
     */
    private fun notifySetLongSit(data: ByteArray): StarmaxNotifyResponse {
        return if (data.size == 1) {
            StarmaxNotifyResponse(
                mapOf("status" to data[0].toInt()),
                NotifyType.SetLongSit
            )
        } else {
            val longSit = mapOf(
                "status" to data[0].toInt(),
                "on_off" to (data[1].toInt() == 1),
                "start_hour" to data[2].toInt(),
                "start_minute" to data[3].toInt(),
                "end_hour" to data[4].toInt(),
                "end_minute" to data[5].toInt(),
                "interval" to data[6].toInt()
            )
            StarmaxNotifyResponse(longSit, NotifyType.GetLongSit)
        }
    }

    private fun notifySos(data: ByteArray): StarmaxNotifyResponse {
        return StarmaxNotifyResponse(mapOf("status" to data[0].toInt()), NotifyType.SetSos)
    }

    /**
     * Same layout as the long-sit reply, decoded under the drink-water types.
     */
    private fun notifySetDrinkWater(data: ByteArray): StarmaxNotifyResponse {
        return if (data.size == 1) {
            StarmaxNotifyResponse(
                mapOf("status" to data[0].toInt()),
                NotifyType.SetDrinkWater
            )
        } else {
            val drinkWater = mapOf(
                "status" to data[0].toInt(),
                "on_off" to (data[1].toInt() == 1),
                "start_hour" to data[2].toInt(),
                "start_minute" to data[3].toInt(),
                "end_hour" to data[4].toInt(),
                "end_minute" to data[5].toInt(),
                "interval" to data[6].toInt()
            )
            StarmaxNotifyResponse(drinkWater, NotifyType.GetDrinkWater)
        }
    }

    /**
     * Any payload longer than one byte is read as the stored goals and needs 9 bytes: steps in
     * 1..4, heat in 5..6, distance in 7..8.
     */
    private fun notifyGoals(data: ByteArray): StarmaxNotifyResponse {
        return if (data.size > 1) {
            val response = mapOf(
                "status" to data[0].toInt(),
                "steps" to Utils.byteArray2Sum(data.slice(1..4)),
                "heat" to Utils.byteArray2Sum(data.slice(5..6)),
                "distance" to Utils.byteArray2Sum(data.slice(7..8))
            )
            StarmaxNotifyResponse(response, NotifyType.GetGoals)
        } else {
            StarmaxNotifyResponse(
                mapOf("status" to data[0].toInt()),
                NotifyType.SetGoals
            )
        }
    }

}
