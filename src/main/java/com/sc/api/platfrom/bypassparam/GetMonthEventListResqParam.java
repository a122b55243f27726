package com.sc.api.platfrom.bypassparam;

public class GetMonthEventListResqParam extends BypassParam {
    public String page_data;         // json
    /**
     * This passes FormatStorageResq, 0x03DC, as its CMDType, not a month event list code.
     */
    public GetMonthEventListResqParam(){
        super(BypassCMDType.FormatStorageResq);
    }
}
