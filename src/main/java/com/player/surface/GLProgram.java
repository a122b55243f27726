/*
 * Compiles the two shaders into one program and uploads each YUV plane as a single-channel
 * luminance texture. It then draws the planes through a four-point triangle strip. buildProgram
 * must run with a current GL context before drawFrame, because drawFrame uses the handles it looks
 * up. buildTextures must fill the planes before the first draw, since the texture ids start at -1.
 * After that, each frame calls buildTextures to replace the plane data and drawFrame to bind the
 * three textures, set the matrix and draw. createBuffers can swap the quad's corners without
 * relinking.
 */
package com.player.surface;

import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * The GLES 2 program that draws one planar YUV 4:2:0 frame (three luminance textures) as RGB on a
 * quad, moved and scaled by the renderer's matrix.
 */
public class GLProgram {
    /** The quad that fills the view. */
    public static final float[] squareVertices = {
            -1.0f, -1.0f, 1.0f, -1.0f,
            -1.0f, 1.0f, 1.0f, 1.0f,
    };
    /**
     * Texture coordinates in the same corner order as squareVertices. The top corners get v=0, so
     * the first row of each plane lands at the top of the quad.
     */
    private static final float[] coordVertices = {
            0.0f, 1.0f, 1.0f, 1.0f,
            0.0f, 0.0f, 1.0f, 0.0f,
    };
    /**
     * Moves each corner by uMatrix and passes its texture coordinate on to the fragment stage.
     */
    private static final String VERTEX_SHADER =
            "attribute vec4 vPosition;\n"
                    + "attribute vec2 a_texCoord;\n"
                    + "uniform mat4 uMatrix;\n"
                    + "varying vec2 tc;\n"
                    + "void main() {\n"
                    + "  gl_Position = uMatrix * vPosition;\n"
                    + "  tc = a_texCoord;\n"
                    + "}\n";
    /**
     * All three planes are sampled at the same coordinate, so the half-size chroma textures
     * stretch over the whole quad. u and v are centred by subtracting 0.5. For example, y=0.5 with
     * u=v=0.5 gives grey (0.5, 0.5, 0.5).
     */
    private static final String FRAGMENT_SHADER =
            "precision mediump float;\n"
                    + "uniform sampler2D tex_y;\n"
                    + "uniform sampler2D tex_u;\n"
                    + "uniform sampler2D tex_v;\n"
                    + "varying vec2 tc;\n"
                    + "void main() {\n"
                    + "  float y = texture2D(tex_y, tc).r;\n"
                    + "  float u = texture2D(tex_u, tc).r - 0.5;\n"
                    + "  float v = texture2D(tex_v, tc).r - 0.5;\n"
                    + "  gl_FragColor = vec4(y + 1.402 * v, y - 0.344 * u - 0.714 * v, y + 1.772 * u, 1.0);\n"
                    + "}\n";

    /** Which of the renderer's programs this is; its textures use units from 3 * index. */
    private final int index;
    private int program;
    private int positionHandle = -1;
    private int coordHandle = -1;
    private int matrixHandle = -1;
    /**
     * Uniform locations of tex_y, tex_u and tex_v, in plane order.
     */
    private final int[] samplers = new int[3];
    private final int[] textures = {-1, -1, -1};
    /**
     * Starts at -1, so the first buildTextures always counts as a new size.
     */
    private int videoWidth = -1;
    private int videoHeight = -1;
    private FloatBuffer vertexBuffer;
    private FloatBuffer coordBuffer;
    private boolean isProgBuilt;

    public GLProgram(int index) {
        this.index = index;
    }

    public boolean isProgramBuilt() {
        return isProgBuilt;
    }

    public void buildProgram() {
        if (vertexBuffer == null) {
            createBuffers(squareVertices);
        }
        // Rebuilt on every build, while a vertex buffer set by createBuffers beforehand is kept.
        coordBuffer = floatBuffer(coordVertices);
        program = link(compile(GLES20.GL_VERTEX_SHADER, VERTEX_SHADER), compile(GLES20.GL_FRAGMENT_SHADER, FRAGMENT_SHADER));
        positionHandle = GLES20.glGetAttribLocation(program, "vPosition");
        coordHandle = GLES20.glGetAttribLocation(program, "a_texCoord");
        matrixHandle = GLES20.glGetUniformLocation(program, "uMatrix");
        samplers[0] = GLES20.glGetUniformLocation(program, "tex_y");
        samplers[1] = GLES20.glGetUniformLocation(program, "tex_u");
        samplers[2] = GLES20.glGetUniformLocation(program, "tex_v");
        // Set only after every handle has been looked up.
        isProgBuilt = true;
    }

    /** Loads the three planes; a new frame size makes new textures. */
    public void buildTextures(ByteBuffer y, ByteBuffer u, ByteBuffer v, int width, int height) {
        boolean resized = width != videoWidth || height != videoHeight;
        videoWidth = width;
        videoHeight = height;
        ByteBuffer[] planes = {y, u, v};
        for (int i = 0; i < 3; i++) {
            // Chroma planes are half size in each direction, rounded down. A 640x480 frame gives
            // one 640x480 Y texture and two 320x240 ones.
            int w = i == 0 ? width : width / 2;
            int h = i == 0 ? height : height / 2;
            // A texture is created the first time and recreated when the size changes; otherwise
            // the existing one is refilled in place.
            if (textures[i] < 0 || resized) {
                if (textures[i] >= 0) {
                    GLES20.glDeleteTextures(1, new int[]{textures[i]}, 0);
                }
                int[] ids = new int[1];
                GLES20.glGenTextures(1, ids, 0);
                textures[i] = ids[0];
            }
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[i]);
            // Rows are tightly packed bytes. With the default alignment of 4, a 318-wide chroma
            // row would be read as if it were 320 wide.
            GLES20.glPixelStorei(GLES20.GL_UNPACK_ALIGNMENT, 1);
            GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_LUMINANCE, w, h, 0,
                    GLES20.GL_LUMINANCE, GLES20.GL_UNSIGNED_BYTE, planes[i]);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
            // GLES 2 needs clamp-to-edge wrapping and no mipmaps for a texture whose size is not a
            // power of two.
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        }
    }

    public void drawFrame(float[] matrix) {
        GLES20.glUseProgram(program);
        // A stride of 8 bytes is two floats per point, matching the x,y pairs in both buffers.
        GLES20.glVertexAttribPointer(positionHandle, 2, GLES20.GL_FLOAT, false, 8, vertexBuffer);
        GLES20.glEnableVertexAttribArray(positionHandle);
        GLES20.glVertexAttribPointer(coordHandle, 2, GLES20.GL_FLOAT, false, 8, coordBuffer);
        GLES20.glEnableVertexAttribArray(coordHandle);
        GLES20.glUniformMatrix4fv(matrixHandle, 1, false, matrix, 0);
        for (int i = 0; i < 3; i++) {
            // Units 3*index to 3*index+2 keep each program's textures apart; index 1 uses units 3,
            // 4 and 5.
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + 3 * index + i);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[i]);
            GLES20.glUniform1i(samplers[i], 3 * index + i);
        }
        // Four points drawn as a strip make the two triangles of the quad.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        // Blocks until the GL commands issued so far have completed.
        GLES20.glFinish();
        GLES20.glDisableVertexAttribArray(positionHandle);
        GLES20.glDisableVertexAttribArray(coordHandle);
    }

    /** The quad's corners, x and y for each of its four points. */
    public void createBuffers(float[] vertices) {
        vertexBuffer = floatBuffer(vertices);
    }

    private static FloatBuffer floatBuffer(float[] values) {
        // Four bytes per float, in native byte order and direct memory so GL can read it.
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        // Rewinds to 0 so GL reads from the first value.
        buffer.put(values).position(0);
        return buffer;
    }

    private static int compile(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        return shader;
    }

    private static int link(int vertexShader, int fragmentShader) {
        int program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, vertexShader);
        GLES20.glAttachShader(program, fragmentShader);
        GLES20.glLinkProgram(program);
        return program;
    }
}
