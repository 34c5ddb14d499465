// Stand-in for the B4A runtime (served by no registry): the bitmaps of the canvas objects.
package anywheresoftware.b4a.objects.drawable;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class CanvasWrapper {
    public static class BitmapWrapper {
        private Bitmap bitmap;

        /** Loads the image file from a folder, or from the apk's assets for File.DirAssets. */
        public void Initialize(String dir, String fileName) throws IOException {
            try (InputStream in = dir.equals(Common.File.getDirAssets())
                    ? BA.applicationContext.getAssets().open(fileName)
                    : new FileInputStream(new File(dir, fileName))) {
                bitmap = BitmapFactory.decodeStream(in);
            }
        }

        public Object getObject() {
            return bitmap;
        }
    }
}
