// Stand-in for MPAndroidChart's LineDataProvider, which no registry serves: the line chart as a
// fill formatter is handed it.
package com.github.mikephil.charting.interfaces.dataprovider;

public interface LineDataProvider {
}
