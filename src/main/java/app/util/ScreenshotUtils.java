/*
 * Renders a ScrollView's full content into a bitmap, shrinks it by repeated JPEG recompression,
 * and saves the result as a PNG named share.png in the app directory given by StoragePaths.
 * shareScrollViewScreenshot runs these steps in that order.
 */
package app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.widget.ScrollView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public abstract class ScreenshotUtils {

    public static Bitmap compressBitmap(Bitmap image) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int options = 100;
        image.compress(Bitmap.CompressFormat.JPEG, options, baos);//质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中
        // Loops until the size in whole kilobytes, rounded down, is 100 or less. Trace: the
        // qualities tried are 100, then 100 again, then 90, 80 and so on down to 10, and the loop
        // ends after quality 10 even if the data is still larger.
        while (baos.toByteArray().length / 1024 > 100) {  //循环判断如果压缩后图片是否大于100kb,大于继续压缩
            baos.reset();//重置baos即清空baos
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);//这里压缩options%，把压缩后的数据存放到baos中
            if (options <= 10) {
                break;
            }
            options -= 10;//每次都减少10
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());//把压缩后的数据baos存放到ByteArrayInputStream中
        // Decoding the JPEG bytes yields a new bitmap without transparency; the input bitmap is
        // left unchanged.
        Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null);//把ByteArrayInputStream数据生成图片
        return bitmap;
    }

    public static Bitmap captureScrollView(ScrollView scrollView) {
        int h = 0;
        Bitmap bitmap = null;
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            h += scrollView.getChildAt(i).getHeight();
        }
        // The height is the sum of the children's heights, so content scrolled out of view is
        // included; RGB_565 uses two bytes per pixel and drops alpha.
        bitmap = Bitmap.createBitmap(scrollView.getWidth(), h, Bitmap.Config.RGB_565);
        final Canvas canvas = new Canvas(bitmap);
        scrollView.draw(canvas);
        return bitmap;
    }

    /**
     * save bitmap as PNG file
     *
     * @param bitmap
     * @param path
     */
    public static void saveBitmapAsPng(Bitmap bitmap, String path) {
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(path);
            // Android ignores the quality value for lossless PNG.
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
            fos.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }



    public static void shareScrollViewScreenshot(ScrollView scrollView,Context context){
        Bitmap bitmap = ScreenshotUtils.captureScrollView(scrollView);
           bitmap = compressBitmap(bitmap);
        // save the final result
        ScreenshotUtils.saveBitmapAsPng(
                bitmap,
                StoragePaths.getAppDir(context) + "/share.png");
    }

}
