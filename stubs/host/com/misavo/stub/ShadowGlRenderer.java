/*
 * Stand-in for the player's OpenGL renderer (Robolectric runs no OpenGL, so GlRenderer never
 * draws; a renderer is not rebuilt): a Robolectric shadow of com.player.surface.GlRenderer, named
 * in robolectric.properties. It paints the last YUV420 frame handed to the renderer into the
 * renderer's view, as the view's background, so live view and card and cloud playback show the
 * camera's picture on screen.
 */
package com.misavo.stub;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.player.surface.GlRenderer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

import java.nio.ByteBuffer;

@Implements(GlRenderer.class)
public class ShadowGlRenderer {
    /** The painted picture's width at most; the camera stand-in's own picture is smaller still. */
    static final int PAINTED_WIDTH = 160;

    @RealObject
    GlRenderer renderer;

    @Implementation
    protected void update(ByteBuffer buf, int width, int height) {
        if (ReflectionHelpers.<Boolean>getField(renderer, "isRelease") || width <= 0 || height <= 0) {
            return;
        }
        View view = ReflectionHelpers.getField(renderer, "mTargetSurface");
        Bitmap picture = picture(buf, width, height);
        view.post(() -> view.setBackground(new BitmapDrawable(view.getResources(), picture)));
    }

    /** The YUV420 picture as a bitmap, sampled down to PAINTED_WIDTH. */
    static Bitmap picture(ByteBuffer yuv, int width, int height) {
        int step = Math.max(1, width / PAINTED_WIDTH);
        Bitmap bitmap = Bitmap.createBitmap(width / step, height / step, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                bitmap.setPixel(x, y, 0xff000000 | ShadowPlayerCodec.rgb(yuv, width, height, x * step, y * step));
            }
        }
        return bitmap;
    }
}
