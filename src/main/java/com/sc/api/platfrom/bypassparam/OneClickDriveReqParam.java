/*
 * One-click-drive request payload tagged 0x1200. un_trigger is its only field.
 */
package com.sc.api.platfrom.bypassparam;

public class OneClickDriveReqParam extends BypassParam{
    public int un_trigger;
    public OneClickDriveReqParam(){
        super(BypassCMDType.OneClickDriveReq);
    }
}
