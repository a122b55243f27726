package com.sc.api.platfrom.bypassparam;

/**
 * PTZ Param
 */
public class PtzReqParam extends BypassParam {
    /**
     * Direction codes are sparse, e.g. 1, 2, 5, 6; send only the listed values.
     */
    public int control;//1:向左转
    //2:向右转
    //5:向上转
    //6:向下转
    //9:左上转
    //10:左下转
    //13:右上旋转
    //14:右下旋转
    //17:水平扫描
    //18:垂直扫描
    //21:打开生成预设点
    //22:关闭前缀点。前缀自定义，需要移动到指定的点位置保存
    public PtzReqParam(){
        super(BypassCMDType.PTZ);
    }
}
