/*
 * Bridges Java code to the native player libraries: static natives handle setup and format
 * conversion, while instance natives act on a numeric port held by each instance. Native code
 * reports decoded frames, record events and encoded audio through three private static entry
 * points. The frame and record entries find the instance in avCodecMap by port and call its
 * abstract callbacks, while the encode entry goes to one listener shared by all instances.
 * Listeners are replaced under read-write locks, so a callback that is running finishes before its
 * listener is swapped.
 */
package com.player.jni;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.player.contact.DecType;
import com.player.contact.RecEventType;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public abstract class PlayerCodec {
    /**
     * Guards init and unInit so each native call runs once per init/unInit cycle; it is static, so
     * every instance shares it.
     */
    private static  boolean isInit; //是否初始化
    protected static OnEncCallBack mEncCallBack;
    protected OnDecCallBack mDecCallBack;
    protected OnRecCallBack mRecCallBack;
    /**
     * Bound to the main looper, so posted work runs on the main thread whatever thread the native
     * callback arrived on.
     */
    static  Handler handler = new Handler(Looper.getMainLooper());
    static {
        System.loadLibrary("AVPlayer");
        System.loadLibrary("AVPlayerJNI");
        // Assigned before its declaration further down is reached; that declaration has no
        // initializer, so this map stays in place.
        avCodecMap = new ConcurrentHashMap<>();
    }

    /**
     * Callbacks take the read lock and the setters the write lock, so a setter waits until any
     * running callback has returned.
     */
    protected static ReentrantReadWriteLock encLock = new ReentrantReadWriteLock();
    protected ReentrantReadWriteLock decLock = new ReentrantReadWriteLock();
    protected ReentrantReadWriteLock recLock = new ReentrantReadWriteLock();
    /**
     * Keyed by port; the native entry points widen their int handle to long so the boxed key
     * matches entries stored under a long port.
     */
    protected static Map<Long,PlayerCodec> avCodecMap;
    /**
     * -1 means no port is held; callers check port > -1 before each native call that takes it.
     */
    protected long port = -1;
    /**
     * 初始化iMediaPlayer组件，g711编码，支持8000采样率，AAC编码库
     * @return
     */
    public  static boolean  init(){
        if(!isInit){
            TextUtils.isEmpty("");
            nativeInit(0,"");
            isInit =true;
        }
        return  true;
    }

    /**
     * 逆初始化iMediaPlayer组件，g711编码，支持8000采样率，AAC编码库
     * @return
     */
    public  static boolean  unInit(){
        if(isInit) {
            nativeUnInit();
            isInit = false;
        }
        return  true;
    }

    private static void nativeDecCallBack(int mNativePtr, int type, byte[] iData,int dataSize,int width,int height,int rate,int chn,int flag,int frameNo,String deviceId) {
        // Boxing to Long is needed: an Integer key would never equal the Long keys in the map.
        Long key = (long)mNativePtr;
        PlayerCodec avCodec = avCodecMap.get(key);
        // The whole array is copied, not just dataSize bytes, so the listener gets an array of its
        // own; the copy is made even if no instance matches.
        byte[] newiData = new byte[iData.length];
        System.arraycopy(iData,0,newiData,0,iData.length);
        if(avCodec!=null){
            // A type code that DecType does not list arrives as a null type.
            avCodec.decCallBack(DecType.getType(type),newiData,dataSize,width,height,rate,chn,flag,frameNo,deviceId);
        }
    }


    private static void nativeRecCallBack(int mNativePtr, int eventType,int data,int flag) {
        Log.d("RecCallBack", "port="+mNativePtr+",eventType="+eventType+",data="+data+",flag="+flag);
        Long key = (long)mNativePtr;
        // An unregistered or released port finds no instance, and the event is dropped.
        PlayerCodec avCodec = avCodecMap.get(key);
        if(avCodec!=null){
            avCodec.recCallBack(RecEventType.getType(eventType),data,flag);
        }
    }



    private static void nativeEncCallBack(byte[] data, int dataSize,int flag) {
        // Holding the read lock across the listener call makes setOnEncCallBack block until this
        // delivery ends.
        encLock.readLock().lock();
        try{
            if(mEncCallBack!=null){
                mEncCallBack.encCallBack(data,dataSize,flag);
            }
        }finally {
            encLock.readLock().unlock();
        }
    }

    public static void setOnEncCallBack(final OnEncCallBack mEncCallBack) {
        encLock.writeLock().lock();
        try{
            PlayerCodec.mEncCallBack = mEncCallBack;
        }finally {
            encLock.writeLock().unlock();
        }
    }

    public void setOnDecCallBack(OnDecCallBack mDecCallBack) {
        decLock.writeLock().lock();
        try{
            this.mDecCallBack = mDecCallBack;
        }finally {
            decLock.writeLock().unlock();
        }
    }

    public void setOnRecCallBack(OnRecCallBack mRecCallBack) {
        recLock.writeLock().lock();
        try{
            this.mRecCallBack = mRecCallBack;
        }finally {
            recLock.writeLock().unlock();
        }
    }

    protected static   void  postMainThread(Runnable runnable){
        // Returns at once; the runnable runs later on the main thread, so any state it reads may
        // have changed by then.
        handler.post(runnable);
    }

    /**
     * Called on whatever thread the native layer calls back on, with a copied frame array; the
     * type may be null.
     */
    protected abstract void decCallBack(DecType type, byte[] data, int dataSize, int width, int height, int rate, int ch,int flag,int frameNo,String devid);
    protected abstract void recCallBack(RecEventType type, int data, int flag);


    public interface OnEncCallBack {
        void encCallBack(byte[] data, int dataSize,int flag);
    }

    public interface OnDecCallBack {
        void decCallBack(DecType type, byte[] data, int dataSize,int width,int height,int rate,int ch,int flag,int frameNo,String devid);
    }

    public interface OnRecCallBack {
        /**
         * Takes long data and flag, while recCallBack receives ints, which widen on the call.
         */
        void recCallBack(RecEventType type,long data,long flag);
    }


    /**
     *  初始化iMediaPlayer组件，g711编码，支持8000采样率，AAC编码库
     * @param type  0:g711,1:aac  固定值为0
     * @param filePath  aac编码库全路径，例如..//libfaac.so， 如果type=0，可输入null值
     * @return
     */
    private static native long   nativeInit(int type, String filePath);


    /**
     * 逆初始化iMediaPlayer组件，g711编码，支持8000采样率，AAC编码库
     * @return
     */
    private  static native  long  nativeUnInit();

    protected native  long  nativeSetVolume(long port,boolean isAudEn,int mVolume);
    protected  native  long   nativeSetDecType(long port,int type);
    protected  native  long   nativeSetBuffSize(long port,int type,int size,int maxCache);
    protected  native  long   nativePutFrame(long port, byte[] buf, int offset, int length);
    /**
     * Its result becomes port and the avCodecMap key under which callbacks for this instance are
     * routed.
     */
    protected  native  long   nativeGetPort();
    protected native   long   nativeFreePort(long port);
    protected  native  long   nativePlay(long port,int mode);
    protected  native  long   nativeStop(long port);
    protected  native   long  nativeCapture(long mNativePtr,String fileName);
    protected native   long  nativeCaptureIframe(long mNativePtr,String sDir, String fileName,byte[] imgBuf,int bufsize);
    protected native   long  nativeSetFileName(long mNativePtr,int type,String filePath,int iTime);

    protected native   long  nativeSetRecTime(long mNativePtr,long time);

    protected native   long  nativeGetRecTime(long mNativePtr);
    protected native   long  nativeStartRecord(long mNativePtr,String sFileName,int type);
    protected native   long  nativeSetRecParam(long mNativePtr, int type, int width, int height, int attr);
    protected native   long  nativeStopRecord(long mNativePtr);
    protected  native  long  nativeOpenRecFile(long mNativePtr, String filePath,int type);
    protected  native  long  nativeCloseRecFile(long mNativePtr);
    protected  native  long  nativeRecPause(long mNativePtr,int stat);
    protected  native  long  nativeRecSetSpeed(long mNativePtr,int speed);
    protected  native  long  nativeRecGetSpeed(long mNativePtr);
    protected  native  long  nativeRecSeek(long mNativePtr,int positon,String time);

    protected  native   long  nativeSetH264FileRecParam(long mNativePtr,int bStart,String fileName,int iDuration,int iSpeed) ;

    protected  native  long   nativeStartDecH264File(long mNativePtr,String fileName,int bLoop,int iSpeed) ;
    protected  native  long   nativeAddDecH264File(long mNativePtr,String sFileName);
    protected  native  long   nativeStopDecH264File(long mNativePtr) ;
    protected   native long   nativeYUV420PtoJpg(long mNativePtr,String sFileName,  int width, int height,int bitrate,byte[] destDataBuf,int destDataSize);



    /**
     * These static natives take no port and work only on the buffers passed in, independent of any
     * player instance.
     */
    public  static native  void  nativeYUV420PtoRGB565(int w, int h, byte[] yuv_b, short[] out_b);

    public  static native  void  nativePcmGain(byte[] pcm_b,double db);
    public  static native  int   nativeEncodePCMtoG711A(int sampleRate, int channel,byte[] pcm_b,int pcm_size,byte[] g711A_b);
    public  static native  int   nativeEncodeAACStart(int sampleRate, int channel,int bitrate);
    public  static native  int   nativeAACPutBuffer(byte[] pcm_b,int pcm_size);
    public  static native  int   nativeEncodeAACStop();


    /**
     *  1)对视频数据剪裁操作。例如拉近操作；2）对鱼眼数据剪裁，得到我们想要的平面数据操作。
     * @param srcDataBuf  原数据地址
     * @param destDataBuf  新数据地址
     * @param imgW   原 视频宽度
     * @param imgH   原 视频高度
     * @param offsetX   视频原点X轴
     * @param offsetY   视频原点Y轴
     * @param newImgW   新 视频宽度
     * @param newImgH   新 视频高度
     * 此视频数据原点左上角为[0,0]，例：鱼眼图像数据1280*960，offsetX=320,offsetY=240，newImgW=640，newImgH=480，即为裁前面中间的一块平面图。
     * @return
     */
    public   static native  long    nativeCutYuv(byte[] srcDataBuf,byte[] destDataBuf,int imgW,int imgH, int offsetX,int offsetY,int newImgW,int newImgH) ;


}
