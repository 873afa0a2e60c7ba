/*
 * Passes the four integers to setUserInfo and wraps its result in a single-value flow.
 */
package com.calrano.bluetoothsdk

import kotlinx.coroutines.flow.flowOf

private suspend fun StarmaxSend.userInfoRequest(sex: Int, age: Int, height: Int, weight: Int) =
    flowOf(setUserInfo(sex, age, height, weight))
