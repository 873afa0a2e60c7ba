// Stand-in for RxLifecycle2's RxAppCompatActivity, whose served build extends the old support
// library: an AndroidX AppCompatActivity. The app binds nothing to the lifecycle, so no more is
// needed.
package com.trello.rxlifecycle2.components.support;

import androidx.appcompat.app.AppCompatActivity;

public class RxAppCompatActivity extends AppCompatActivity {
}
