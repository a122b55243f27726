/*
 * Stand-in for the phone's drawing of a video on a TextureView (Robolectric draws none in
 * software; a renderer is not rebuilt): a Robolectric shadow of android.view.TextureView over
 * Robolectric's own, named in robolectric.properties. While the phone's media player has a clip
 * file of the camera stand-in's frames open, the view paints that clip's picture at the player's
 * position, so the message clips show the camera's picture on screen.
 */
package com.misavo.stub;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.TextureView;

import com.dev.DevSession;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTextureView;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.List;

@Implements(TextureView.class)
public class ShadowClipTextureView extends ShadowTextureView {
    @RealObject
    TextureView view;

    /**
     * TextureView draws no content on a software canvas; this paints the first started, paused or
     * finished player's clip frame across the view.
     */
    @Implementation
    protected void draw(Canvas canvas) {
        for (ShadowMediaPlayer player : AppHost.players) {
            ShadowMediaPlayer.State state = player.getState();
            if (player.getDataSource() == null || (state != ShadowMediaPlayer.State.STARTED && state != ShadowMediaPlayer.State.PAUSED
                    && state != ShadowMediaPlayer.State.PLAYBACK_COMPLETED)) {
                continue;
            }
            try {
                ByteBuffer clip = AppHost.clip(ReflectionHelpers.getField(player.getDataSource(), "dataSource"));
                List<Integer> pictures = AppHost.pictures(clip);
                if (!pictures.isEmpty()) {
                    int at = pictures.get(Math.min(pictures.size() - 1, player.getCurrentPositionRaw() * DevSession.CARD_FPS / 1000));
                    clip.position(at + DevSession.HEADER);
                    Bitmap picture = ShadowGlRenderer.picture(clip.slice(), DevSession.PICTURE_WIDTH, DevSession.PICTURE_HEIGHT);
                    canvas.drawBitmap(picture, null, new Rect(0, 0, view.getWidth(), view.getHeight()), null);
                }
            } catch (IOException e) {
                // the clip is gone
            }
            return;
        }
    }
}
