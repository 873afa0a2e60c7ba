/*
 * Callbacks that fragments use to ask their host activity for a BLE scan or a QR scan.
 */
package com.calrano.runmefit.ui.main;

public interface IFragment {
    void onScanBle();
    void onClickQr();
}
