// Stand-in for the uCrop library's crop screen (not served by any registry): with no crop frame to drag, it crops
// the centre of the picture to the asked aspect ratio, scales it down to the maximum size, writes it as JPEG to
// the output Uri and returns; a picture it can't read or write returns UCrop.RESULT_ERROR with the error.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class UCropActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent in = getIntent();
        Uri source = in.getParcelableExtra(UCrop.EXTRA_INPUT_URI);
        Uri output = in.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        try {
            Bitmap picture;
            try (InputStream stream = getContentResolver().openInputStream(source)) {
                picture = BitmapFactory.decodeStream(stream);
            }
            if (picture == null) throw new IOException("not a picture: " + source);
            Bitmap cropped = crop(picture, in.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0),
                    in.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 0),
                    in.getIntExtra(UCrop.EXTRA_MAX_SIZE_X, 0), in.getIntExtra(UCrop.EXTRA_MAX_SIZE_Y, 0));
            // A file Uri is written as the file (as uCrop writes its output path), not through a descriptor.
            try (OutputStream stream = ContentResolver.SCHEME_FILE.equals(output.getScheme())
                    ? new FileOutputStream(output.getPath()) : getContentResolver().openOutputStream(output)) {
                cropped.compress(Bitmap.CompressFormat.JPEG, 90, stream);
            }
            setResult(RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));
        } catch (IOException | RuntimeException e) {
            setResult(UCrop.RESULT_ERROR, new Intent().putExtra(UCrop.EXTRA_ERROR, e));
        }
        finish();
    }

    static Bitmap crop(Bitmap picture, float ratioX, float ratioY, int maxWidth, int maxHeight) {
        int w = picture.getWidth();
        int h = picture.getHeight();
        if (ratioX > 0 && ratioY > 0) {
            if (w * ratioY > h * ratioX) w = Math.round(h * ratioX / ratioY);
            else h = Math.round(w * ratioY / ratioX);
        }
        Bitmap result = Bitmap.createBitmap(picture, (picture.getWidth() - w) / 2, (picture.getHeight() - h) / 2, w, h);
        float scale = 1f;
        if (maxWidth > 0 && w > maxWidth) scale = Math.min(scale, (float) maxWidth / w);
        if (maxHeight > 0 && h > maxHeight) scale = Math.min(scale, (float) maxHeight / h);
        return scale < 1f ? Bitmap.createScaledBitmap(result, Math.round(w * scale), Math.round(h * scale), true) : result;
    }
}
