package com.player;

import com.player.contact.BufferCacheType;
import com.player.contact.DecType;
import com.player.contact.RecEventType;
import com.player.jni.PlayerCodec;
import com.player.util.LogUtil;

public class iMediaPlayer extends PlayerCodec {


    /**
     * 获取播放端口  端口为-1时，获取失败
     */
    public void  getPort(){
        // Stores whatever the native side returns, including -1 on failure, and registers it in
        // avCodecMap, so a failed call leaves an entry under key -1; calling again without
        // releasePort overwrites port and leaves the old entry mapped.
        port = nativeGetPort();
        avCodecMap.put(port,this);
    }

    /**
     * 释放播放端口
     * @return
     */
    public boolean  releasePort(){
        // Guard makes release idempotent: a second call, or one before getPort, does nothing and
        // still returns true.
        if(port>-1){
            nativeFreePort(port);
            // Removing the map entry stops native callbacks for this port from reaching this
            // instance before port is reset.
            avCodecMap.remove(port);
            port= -1;
        }
        return true;
    }


    /**
     * 设置音量
     * @param isAudEn  是否启用声音
     * @param mVolume  设置音量
     * @return
     */
    public boolean  setVolume(boolean isAudEn,int mVolume){
        // Every control method below follows this pattern: with no port the call is skipped
        // silently and true is still returned, so a true result does not mean the native call ran.
        if(port>-1){
            nativeSetVolume(port,isAudEn,mVolume);
        }
        return true;
    }

    /**
     *  设置主码流解码格式
     * @param type
     * @return
     */
    public boolean  setDecodeType(DecType type){
        if(port>-1&&type!=null){
            nativeSetDecType(port,type.getValue());
        }
        return true;
    }

    /**
     * 设置播放缓存数据buffer大小
     * @param type   0：直播缓存，1：录像缓存
     * @param size  缓存大小
     * @param maxCache   缓存条数
     * @return
     */
    public boolean  setBufferSize(BufferCacheType type,int size,int maxCache){
        if(port>-1&&type!=null){
            nativeSetBuffSize(port,type.getValue(),size,maxCache);
        }
        return true;
    }

    /**
     * 放入一帧数据
     * @param buf  数据
     * @param offset  偏移
     * @param length  缓存大小
     * @return
     */
    public long putFrame(byte[] buf,int offset,int length){
        // -1 is returned when no port is held; otherwise the native result is passed through
        // unchanged.
        long ret=-1;
        if(port>-1){
            ret = nativePutFrame(port,buf,offset,length);
        }
        return ret;
    }

    /**
     * 开始播放
     * @param type  回放类型,0: 直播 1: 回放
     * @return
     */
    public boolean  start(int type){
        if(port>-1){
            nativePlay(port,type);
        }
        return  true;
    }

    /**
     * 停止播放
     * @return
     */
    public boolean stop(){
        if(port>-1){
            nativeStop(port);
        }
        return  true;
    }


    /**
     * 保存抓拍图片
     * @param fileName
     * @return
     */
    public boolean  capture(String fileName){
        // Only here is the native result checked: a nonzero result gives false, while with no port
        // the method still returns true.
        long ret = -1;
        if(port>-1){
            ret = nativeCapture(port,fileName);
            if(ret!=0)
                return false;
        }
        return  true;
    }

    /**
     * 直接根据主子码流I帧抓图。优点：1、可以准备进行抓图。2、抓图速度快。缺点：1、只能使用在H264编码上。<br/>
    	2、因无法知道对方的帧率设置是多少，可以拖延太久。
     * @param sDir PC端保存目录
     * @param fileName 保存名字
     * @param imgBuf 图像缓冲
     * @param bufsize 缓冲长度
     * @return
     */
    public long captureByIframeH264(String sDir,String fileName,byte[] imgBuf,int bufsize){
        // Starts from port, so with no port the caller gets -1 back rather than a native result.
        long ret = port;
        if(port>-1){
            ret = nativeCaptureIframe(port,sDir,fileName,imgBuf,bufsize);
        }
        return ret;
    }

    /**
     *  设置录像文件参数
     * @param type   0: 主码流参数   1: 子码流参数
     * @param filePath  文件路径
     * @param iTime  录像时间，单位秒，0为手动控制，不到时间进行停止录像；
     * @return
     */
    public boolean setFilePath(int type, String filePath, int iTime){
        if(port>-1){
            nativeSetFileName(port,type, filePath,iTime);
        }
        return  true;
    }

    /**
     * 设置录像时长
     * @param time 时长
     * @return
     */
    public boolean setRecTime(long time){
        if(port>-1){
            nativeSetRecTime(port,time);
        }
        return  true;
    }

    /**
     * 获取录像时长
     * @return
     */
    public long getRecTime(){
        // -1 signals that no port is held; the native value is returned as is otherwise.
        long tiem=-1;
        if(port>-1){
            tiem = nativeGetRecTime(port);
        }
        return  tiem;
    }

    /**
     * 开始录像
     * @param fileName  录像文件路径
     * @param recType  0:保存avi;
     * @return
     */
    public boolean startRecord(String fileName,int recType){
        if(port>-1){
            nativeStartRecord(port,fileName,recType);
        }
        return  true;
    }


    /**
     * 设置录像参数，语音固定开启
     * @param type 1:保存avi; 2:保存mp4; 4:保存hls/ts; 8:保存h264 stream;
     * @param width   分辨率宽
     * @param height  分辨率高
     * @return
     */
    public boolean setRecordParam(int type,int width,int height){
        if(port>-1){
            // The last argument is always 1, which is why the javadoc says audio is always on;
            // callers cannot turn it off.
            nativeSetRecParam(port,type,width,height,1);
        }
        return  true;
    }


    /**
     * 停止录像
     * @return
     */
    public boolean stopRecord(){
        if(port>-1){
            nativeStopRecord(port);
        }
        return  true;
    }

    /**
     * 打开录像文件
     * @param fileName 文件路径
     * @return
     */
    public long  openPlayRec(String fileName,int type){
        // -1 when no port is held; otherwise the native return is passed through.
        long ret = -1;
        if(port>-1){
            ret = nativeOpenRecFile(port,fileName,type);
        }
        return  ret;
    }

    /**
     * 关闭录像回放。
     * @return
     */
    public boolean  closePlayRec(){
        if(port>-1){
            nativeCloseRecFile(port);
        }
        return  true;
    }


    /**
     * 暂停/ 继续录像播放.一般是来进行录像播放的返回操作.
     * @param pause false:恢复暂停的录像；true：暂停正在播放的录像
     * @return
     */
    public boolean  pausePlayRec(boolean pause){
        if(port>-1){
            // Native side takes an int flag: true becomes 1, false becomes 0.
            nativeRecPause(port,pause?1:0);
        }
        return  true;
    }

    /**
     * 设置录像播放速度。
     * @param speed 调整一次会加快一次速度。
     * @return
     */
    public boolean  setPlayRecSpeed(int speed){
        if(port>-1){
            nativeRecSetSpeed(port,speed);
        }
        return  true;
    }

    /**
     * 获取录像播放现在速度设置
     * @return
     */
    public long getPlayRecSpeed(){
        // -1 when no port is held, so callers cannot tell that apart from a native -1.
        long ret = -1;
        if(port>-1){
            ret = nativeRecGetSpeed(port);
        }
        return  ret;
    }

    /**
     * 录像定位到某个时间点播放
     * @param iPosTime 时间点
     * @param playTime 播放时间
     * @return
     */
    public boolean  seekPlayRec(int iPosTime,String playTime){
        if(port>-1){
            nativeRecSeek(port,iPosTime,playTime);
        }
        return  true;
    }

    /**
     *  外部获取h264数据的设置，当前为设置存储的路径。
     * @param bStart 1:设置成功，0：设置失败
     * @param fileName 500字节，文件名带上
     * @param iDuration 该H264完整的时间
     * @param iSpeed 该H264的帧率
     * @return
     */
    public boolean  setH264FileRecParam(boolean bStart,String fileName,int iDuration,int iSpeed){
        if(port>-1){
            // Boolean becomes the 1/0 int the native call expects.
            nativeSetH264FileRecParam(port,bStart?1:0,fileName,iDuration,iSpeed);
        }
        return  true;
    }

    /**
     * 开始打开解码器。
     * @param fileName 文件路径
     * @param bLoop  是否循环录像
     * @param iSpeed 固定帧率
     * @return
     */
    public boolean  startDecH264(String fileName,boolean bLoop,int iSpeed){
        if(port>-1){
            // bLoop is sent as 1/0.
            nativeStartDecH264File(port,fileName,bLoop?1:0,iSpeed);
        }
        return  true;
    }

    /**
     * 添加解码器数据内容，如果返回为2/3， 录像已经结束，等待解码器清空播放。返回为4，表示都清空，录像播放已经结束
     * @param sFileName 文件路径 需2K内存
     * @return
     */
    public boolean  addDevH264(String sFileName){
        // Starts at -1, so with no port the method returns false; only a negative native result
        // also gives false, so the end codes 2, 3 and 4 all count as success.
        long ret = -1;
        if(port>-1){
            ret = nativeAddDecH264File(port,sFileName);
        }
        if(ret<0)
            return false;
        return  true;
    }

    /**
     * 停止解码操作。
     * @return
     */
    public boolean  stopDecH264(){
        if(port>-1){
            nativeStopDecH264File(port);
        }
        return  true;
    }

    /**
     * 快照保存为jpeg格式的图片
     * @param sFileName  文件路径
     * @param width   宽度
     * @param height  高度
     * @param destDataBuf  数据
     * @return
     */
    public boolean  YUV420PtoJPG(String sFileName, int width, int height,int bitrate,byte[] destDataBuf,int destDataSize){
        if(port>-1){
            nativeYUV420PtoJpg(port,sFileName,width,height,bitrate,destDataBuf,destDataSize);
        }
        return  true;
    }



    /**
     * Runs on whichever thread the native side calls from; it is not posted to the main thread,
     * unlike recCallBack.
     */
    @Override
    public void decCallBack(final DecType type, final byte[] data, final int dataSize, final int width, final int height, final int rate,final int ch,final int flag,final int frameNo,final String devid) {
        LogUtil.D("rec","decCallBack port="+port+" type="+type
                +";data="+data
                +";dataSize="+dataSize
                +";width="+width
                +";height="+height
                +";rate="+rate
                +";ch="+ch
                +";flag="+flag
                +";frameNo="+frameNo);
        // Read lock keeps setOnDecCallBack from swapping the listener mid-call; the listener runs
        // while the lock is held, so a listener that calls setOnDecCallBack on the same thread
        // would block.
        decLock.readLock().lock();
        try{
            if(mDecCallBack!=null){
                mDecCallBack.decCallBack(type,data,dataSize,width,height,rate,ch,flag,frameNo,devid);
            }
        }finally {
            decLock.readLock().unlock();
        }
    }

    /**
     * Events are posted to the main looper, so listeners see them in posting order but after this
     * method has returned.
     */
    @Override
    public void recCallBack(final RecEventType type, final int data, final int flag) {
        LogUtil.D("rec","recCallBack port="+port+";type="+type
                +";data="+data
                +";flag="+flag);

        // Unlocked early exit: a listener set after this check misses this event.
        if(mRecCallBack==null)
            return;
         postMainThread(new Runnable() {
            @Override
            public void run() {
                recLock.readLock().lock();
                OnRecCallBack onRecCallBack=null;
                try{
                    // Read again under the lock when the Runnable runs, so a listener cleared in
                    // between is not called; it is called outside the lock so it may reset
                    // listeners itself.
                    onRecCallBack=mRecCallBack;
                }finally {
                    recLock.readLock().unlock();
                }
                if(onRecCallBack!=null)
                    onRecCallBack.recCallBack(type,data,flag);

            }
         });
    }
}
