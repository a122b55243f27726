/*
 * Month event list reply tagged 0x03CC. page_data carries the list as a JSON string.
 */
package com.sc.api.platfrom.bypassparam;

public class GetMonthEventListResqParam extends BypassParam {
    public String page_data;         // json
    public GetMonthEventListResqParam(){
        super(BypassCMDType.GetMonthEventListResq);
    }
}
