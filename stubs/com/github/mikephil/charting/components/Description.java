// Stand-in for MPAndroidChart's Description, which no registry serves. The stand-in charts draw no
// description; the app only switches it off.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
