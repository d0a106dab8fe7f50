/*
 * Picasso transformation that crops a bitmap into an antialiased circle with a one-pixel grey
 * outline, returns a new bitmap and recycles the input.
 */
package mycc.cic.bupaconnect.Whatshappening.Circleimagepkg;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.squareup.picasso.Transformation;

public class ImageTrans_CircleTransform implements Transformation {
        @Override
        public Bitmap transform(Bitmap source) {
            if (source == null || source.isRecycled()) {
                return null;
            }

            // The canvas is one pixel larger each way. For example, 100x60 becomes 101x61, the
            // radius is 30.5 (half the shorter side), and integer division centres the circle at
            // (50, 30).
            int targetWidth = source.getWidth()+1;
            int targetHeight = source.getHeight()+1;

            BitmapShader shader;
            // CLAMP repeats edge pixels wherever the circle reaches past the source.
            shader = new BitmapShader(source, BitmapShader.TileMode.CLAMP,
                    BitmapShader.TileMode.CLAMP);

            Bitmap output;
            output = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888);

            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setShader(shader);

            Canvas canvas = new Canvas(output);
            float radius;
            radius = targetWidth > targetHeight ? targetHeight / 2f : targetWidth / 2f ;
            canvas.drawCircle(targetWidth / 2, targetHeight / 2, radius, paint);

            // The paint is reused for the outline; removing the shader gives the stroke a flat
            // colour.
            paint.setShader(null);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.parseColor("#999999"));
            paint.setStrokeWidth(1);
            canvas.drawCircle(targetWidth / 2, targetHeight / 2, radius - 0, paint);

            // The output is always a newly created bitmap, so the source is recycled, as Picasso
            // requires.
            if (output != source) {
                source.recycle();
            }

            return output;
        }

        @Override
        public String key() {
            // Picasso adds this key to its cache key, which keeps circled results apart from plain
            // ones.
            return "circle";
        }
}
