/*
 * Draws planar YUV frames on demand as a quad through GLProgram, with a pan and zoom transform set
 * by the owning surface. Whole-frame buffers are queued, up to 8, and a worker thread splits them
 * into Y, U and V planes. Separate plane arrays are instead copied directly. Both paths and the GL
 * thread share the planes and the video size under lockObj, and each change calls requestRender. A
 * video size change reallocates the planes and picks quad vertices that fill the screen.
 */
package com.player.surface;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.Matrix;
import android.util.Log;

import com.player.util.LogUtil;

import java.nio.ByteBuffer;
import java.nio.IntBuffer;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class GlRenderer implements GLSurfaceView.Renderer {
	

	
	private GLProgram prog = new GLProgram(0);
	private int mVideoWidth = -1;
    private int mVideoHeight = -1; 
    private int mScreenWidth = 1024;
    private int mScreenHeight = 1280;
    
    
    /**
     * Guards the planes and video size across the producer, the worker thread and the GL thread.
     */
    private Object lockObj = new Object();
    
	private  GLSurfaceView mTargetSurface;
	private ByteBuffer yBuffer;
	private ByteBuffer uBuffer;
	private ByteBuffer vBuffer;
	
	public Bitmap bitmap ;
	
	public GlRenderer(GLSurfaceView surface) {
		mTargetSurface = surface;
	}
	
	private volatile boolean isClearCache = false;
	private volatile boolean startReceiveBuf = true;
	private boolean isRelease;
	/**
	 * Afterwards update(ByteBuffer, ...) drops every frame, and the worker loop exits at its next
	 * check.
	 */
	public void release() {
		mBufQueue.clear();
		isRelease = true;
		LogUtil.D("Render","release(),isRelease="+isRelease);
	}
	
	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		if(!prog.isProgramBuilt()) {
            prog.buildProgram();
        }
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		GLES20.glViewport(0, 0, width, height);
		mScreenWidth=width;
		mScreenHeight=height;
		synchronized (lockObj) {
			if (mVideoWidth > 0 && mVideoHeight > 0) {
				update(mVideoWidth, mVideoHeight);
			}
		}
	}
	
	public int getScreenHeight(){
		return mScreenHeight;
	}
	
	public int getScreenWidth(){
		return mScreenWidth;
	}
	

	private float[] mRotationMatrix = new float[16];
    private float[] mTransMatrix = new float[16];  
    private float[] mScaleMatrix = new float[16];
    private float[] projectionMatrix = new float[16];
    private float trans_x = 0;
    private float trans_y = 0;
    
    private float scale = 1;
    
    
    /**
     * No clamping here; GLFrameSurface keeps values in range. Each setter requests a render
     * because the surface draws only on demand.
     */
    public void transBy(float x, float y) {
    	trans_x += x;
    	trans_y += y;
    	mTargetSurface.requestRender();
    }
    
    public void transTo(float x, float y) {
    	trans_x = x;
    	trans_y = y;
    	mTargetSurface.requestRender();
    }
    
    public float getTransX() {
    	return trans_x;
    }
    
    public float getTransY() {
    	return trans_y;
    }
    
    public void scaleBy(float scale) {
    	this.scale += scale;
    	mTargetSurface.requestRender();
    }
    
    public void scaleTo(float scale) {
    	this.scale = scale;
    	mTargetSurface.requestRender();
    }
    
    public float getScale() {
    	return scale;
    }
    float[] scratch=new float[16];
	@Override
	public void onDrawFrame(GL10 gl) {
    	synchronized (lockObj) {
			// A pending clear draws one transparent frame instead of the video; without planes the
			// screen is cleared to black.
			if (!isClearCache) {
				if (yBuffer == null || uBuffer == null || vBuffer == null) {
					GLES20.glClearColor(0, 0, 0, 1);
					GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
				} else {
					// The viewport grows from the bottom-left corner by the total pixels added
					// through setScale.
					GLES20.glViewport(0, 0, mScreenWidth + addI, mScreenHeight+addI);
					yBuffer.position(0);
					uBuffer.position(0);
					vBuffer.position(0);
					Matrix.setIdentityM(mTransMatrix, 0);
					// translateM then scaleM gives translate times scale, so vertices are scaled
					// about the centre first and then shifted in normalized units.
					Matrix.translateM(mTransMatrix, 0, trans_x, trans_y, 0);
					Matrix.scaleM(mTransMatrix, 0, scale, scale, 0);
					prog.buildTextures(yBuffer, uBuffer, vBuffer, mVideoWidth,
							mVideoHeight);
					GLES20.glClearColor(0, 1, 0, 1);
					

					GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
					prog.drawFrame(mTransMatrix);
				}
			}else {
				GLES20.glClearColor(0, 0, 0, 0);
				GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
				isClearCache=false;
			}
		}
	}
	
	/**
	 * Must run on the GL thread with the context current. It reads RGBA bytes, 4 per pixel; the
	 * queried read type and format are only logged.
	 */
	public Bitmap readPixels(int x,int y,int w,int h){
		IntBuffer readType = IntBuffer.allocate(1);   
		IntBuffer readFormat = IntBuffer.allocate(1);   
		
		GLES20.glGetIntegerv(GLES20.GL_IMPLEMENTATION_COLOR_READ_TYPE, readType);  
		GLES20.glGetIntegerv(GLES20.GL_IMPLEMENTATION_COLOR_READ_FORMAT, readFormat);  
		  
		int type = readType.get();  
		int format = readFormat.get();  
		Log.d("GlRender", "type="+type+",w="+w+",h="+h);
		Log.d("GlRender", "format="+format);
		int readSize = w * h * 4;
		
		
		ByteBuffer byteBuffer = ByteBuffer.allocate(readSize);
		byteBuffer.position(0);
		
		long t = System.currentTimeMillis();
		GLES20.glReadPixels(x, y, w, h, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, byteBuffer);
		Log.d("GlRender", "----read time="+(System.currentTimeMillis()-t));
		t = (System.currentTimeMillis());
		byteBuffer.position(0);
		//转换成Bitmap
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		bitmap.copyPixelsFromBuffer(byteBuffer);
		// GL returns rows bottom-up, so the image is flipped to top-down order.
		bitmap = convertBitmap(bitmap);
		Log.d("GlRender", "----create time="+(System.currentTimeMillis()-t));
		return bitmap;
	}
	
	/**
	 * 垂直镜像翻转，返回新产生的Bitmap
	 */
	private Bitmap convertBitmap(Bitmap dstbmp) {
		int w = dstbmp.getWidth();
		int h = dstbmp.getHeight();

		 android.graphics.Matrix matrix = new android.graphics.Matrix();
		 matrix.postScale(1.0f, -1.0f);
		 return Bitmap.createBitmap(dstbmp, 0, 0, w, h, matrix, true);
	}
	
	
	public void update(int width, int height) {
		if(width <= 0 || height <= 0 ) {
            return;
        }
		// Aspect ratios are compared as height over width, and the quad is stretched past -1..1 on
		// the axis where the video is relatively larger. For example, a 1920x1080 video on a
		// 1080x1920 screen gives f1 0.5625 and f2 about 1.78. x then spans about -3.16..3.16,
		// leaving roughly a third of the width visible.
		if(mScreenWidth > 0 && mScreenHeight > 0) {//视频宽高：屏幕分辨率
    		float f1 = 1.0f * height / width;
    		float f2 = 1.0f * mScreenHeight/ mScreenWidth;
    		
    		if(f1 == f2) {
    			prog.createBuffers(GLProgram.squareVertices);
            } else if(f1 < f2) {
            	f1 = f2 / f1;
                prog.createBuffers(new float[]{
                        -f1, -1.0f, f1, -1.0f,
                        -f1, 1.0f, f1, 1.0f,
                });
            } else {
            	f1 = f1 / f2;
            	prog.createBuffers(new float[]{
                        -1.0f, -f1, 1.0f, -f1,
                        -1.0f, f1, 1.0f, f1,
                });
            }
	    }
		
		 if(width != mVideoWidth || height != mVideoHeight) {
	            this.mVideoWidth = width;
	            this.mVideoHeight = height;
	            // The planes use 4:2:0 sampling: Y has one byte per pixel and U and V a quarter
	            // each. For example, 640x480 gives 307200 and 76800 bytes.
	            int yarraySize = mVideoWidth * mVideoHeight;
	            int uvarraySize = yarraySize / 4;
	            synchronized (this) {
	                yBuffer =  ByteBuffer.allocate(yarraySize);
	                uBuffer =  ByteBuffer.allocate(uvarraySize);
	                vBuffer =  ByteBuffer.allocate(uvarraySize);
	                
	                yByteArr = new byte[yarraySize];
	                uByteArr = new byte[uvarraySize];
	                vByteArr = new byte[uvarraySize];
	            }
	        }
		
		 System.gc();
	}
	
	private YUVBufferThread yUVBufferThread;
	private BlockingQueue<YUVBuffer> mBufQueue = new LinkedBlockingQueue<GlRenderer.YUVBuffer>(8);
	public void update(ByteBuffer buf,int width, int height) {
		
		if (isRelease) {
			return ;
		}
		
		
		LogUtil.D("Render","update,isRelease="+isRelease);
		
		synchronized (lockObj) {
			
			// On a size change, the old worker is stopped, the queue emptied, the planes
			// reallocated and a new worker started, all under lockObj so onDrawFrame cannot draw
			// mid-switch.
			if (width != mVideoWidth || height != mVideoHeight) {
				if (yUVBufferThread!=null) {
					yUVBufferThread.stopThread();
					mBufQueue.clear();
				}
				
				update(width, height);
				startReceiveBuf = true;
				yUVBufferThread = new YUVBufferThread();
				yUVBufferThread.start();
			}
		}
		// offer returns false on a full queue, so with 8 frames pending the new frame is dropped
		// rather than blocking the caller.
		mBufQueue.offer(new YUVBuffer(buf));
		
	}
	private void updateTest(ByteBuffer buf,int width, int height){
		synchronized (lockObj) {
			
			if (width != mVideoWidth || height != mVideoHeight) {
					
				update(width, height);
				startReceiveBuf = true;
				new YUVBufferThread().start();
			}
		}
		mBufQueue.offer(new YUVBuffer(buf));
	}
	
	
	public void update(byte[] ydata, byte[] udata, byte[] vdata, int y, int uv,
			int width, int height) {
		
		synchronized (lockObj) {
			if (width != mVideoWidth || height != mVideoHeight) {
				update(width, height);
				startReceiveBuf = true;
				new YUVBufferThread().start();
			}
			
			// Each array must fit the plane allocated for width and height.
			yBuffer.clear();
			uBuffer.clear();
			vBuffer.clear();

			yBuffer.put(ydata, 0, ydata.length);
			uBuffer.put(udata, 0, udata.length);
			vBuffer.put(vdata, 0, vdata.length);
		}
		mTargetSurface.requestRender();

	}
	
	public void clearGlCache() {
		// The next onDrawFrame clears to transparent black instead of drawing, then resets the
		// flag.
		isClearCache = true;
		mTargetSurface.requestRender();
	}
	
	//停止接受数据
	public void stopRenderData(boolean isStop) {
		// Only the first stop acts. Null planes make onDrawFrame draw black, and size -1 makes the
		// next buffer update start a fresh worker. Clearing startReceiveBuf ends the current
		// worker loop.
		if (isStop) {
			if (startReceiveBuf) {
				synchronized (lockObj) {//防止与睡眠线程发生冲突
					startReceiveBuf = false;
					yBuffer = null;
					uBuffer = null;
					vBuffer = null;
					mVideoWidth = -1;
					mVideoHeight = -1;
					
					LogUtil.D("Render","stopRenderData, isStop="+isStop+",startReceiveBuf="+startReceiveBuf);
					if (mBufQueue!=null) {
						mBufQueue.clear();
					}
				}
			}
		}
	}
	public void stopDisplay(){
		stopRenderData(true);
		clearGlCache();
	}

	
	private byte[] yByteArr;private byte[] uByteArr;private byte[] vByteArr;
	
	class YUVBuffer{
		public ByteBuffer buf;
		public YUVBuffer(ByteBuffer buf) {
			// Shares the caller's backing array instead of copying it, so the source must be
			// array-backed and not refilled while queued.
			this.buf = ByteBuffer.wrap(buf.array());
		}
	}
	
	class YUVBufferThread extends Thread{

		private YUVBuffer yuvBuf;
		private boolean isStopThread;
		public void stopThread(){
			isStopThread = true;
		}
		
		public void run() {
			LogUtil.D("Render","Runing");
			// The 100 ms poll timeout lets the loop recheck its stop flags while no frames arrive.
			while (startReceiveBuf&&!isRelease&&!isStopThread) {
				try {
					LogUtil.D("Render","Runing 0000000");
					if ((yuvBuf=mBufQueue.poll(100, TimeUnit.MILLISECONDS))!=null) {
						synchronized (lockObj) {
							LogUtil.D("Render","Runing synchronized 00000,isStopThread="+isStopThread);
							// Rechecked under the lock so a stopped worker does not write into
							// planes reallocated for a new size.
							if (isStopThread) {
								break;
							}
							if (yBuffer != null && uBuffer != null && vBuffer != null) {
								
								yBuffer.clear();
								uBuffer.clear();
								vBuffer.clear();
								
								// The buffer holds the Y, U and V planes back to back and needs at
								// least width*height*3/2 bytes, for example 460800 for 640x480.
								yuvBuf.buf.position(0);
								yuvBuf.buf.get(yByteArr, 0, yByteArr.length);
								yuvBuf.buf.get(uByteArr, 0, uByteArr.length);
								yuvBuf.buf.get(vByteArr, 0, vByteArr.length);
								yuvBuf.buf.position(0);
								
								yBuffer.put(yByteArr, 0, yByteArr.length);
								uBuffer.put(uByteArr, 0, uByteArr.length);
								vBuffer.put(vByteArr, 0, vByteArr.length);
							}
							mTargetSurface.requestRender();
							yuvBuf = null;
						}
						
						LogUtil.D("Render","Runing 1111111");
						
					}
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				
			}
			yuvBuf = null;
			LogUtil.D("Render","Running END");
		}
		
	}
	
	
	private int addI;
	/**
	 * Each call adds i pixels to the viewport width and height, stretching the image. For example,
	 * a total of 100 on a 1080x1920 surface gives a 1180x2020 viewport.
	 */
	public void setScale(int i) {
		addI += i;
		mTargetSurface.requestRender();
	}
	 
}
