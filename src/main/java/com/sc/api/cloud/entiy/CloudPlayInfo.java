package com.sc.api.cloud.entiy;

import java.io.Serializable;

public class CloudPlayInfo implements Serializable {
	public String key;//秘钥
	public String url;//云播放URL
	public String dateLife;//云的过期时间
	public String bucket;//桶名
	public String picKey;//图片秘钥
	public String picUrl;//图片URL
	public String picPath;//图片保存本地路径
	public String filePath;//视频保存本地路径
	/**
	 * Both ends use yyyyMMddHHmmss joined by '-', e.g. 20240101080000-20240101090000.
	 */
	public String cycle;//点击切换后云回放的有效时间段，格式：yyyyMMddHHmmss-yyyyMMddHHmmss
	public long  startTime;//切割时间
	public long  endTime;
	public int position;//点击图片的位置
	/**
	 * Defaults to false until a caller marks the file as damaged.
	 */
	public boolean isCorrupted=false;//是否被损坏
	public int alarmType;//0->普通视频,1->本地报警,2->云端回放

	
}
