// Stand-in for the MRD watch SDK (com.lorretra.sdk_mrd2019), which no registry serves: turns the
// picture of a custom dial into the file MrdPushParse sends, here the picture as PNG.
package com.lorretra.sdk_mrd2019.create;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public class CreateStreamCore {
    private static final CreateStreamCore instance = new CreateStreamCore();

    public static CreateStreamCore getInstance() {
        return instance;
    }

    public InputStream create(Context context, Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return new ByteArrayInputStream(out.toByteArray());
    }
}
