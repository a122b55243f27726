/*
 * Base class for pass-through payloads. Subclasses pass their BypassCMDType code to the
 * constructor.
 */
package com.sc.api.platfrom.bypassparam;

public class BypassParam {
    public int CMDType;
    public BypassParam(int cmdType){
        this.CMDType = cmdType;
    }
}
