/*
 * Cancel-alarm setting for cap47, holding the single a_doorbell_remove_alarm value.
 */
package com.sc.api.platfrom.param;

public class RemoveAlarmParam extends DevParam {
    public int a_doorbell_remove_alarm;

    @Override
    public String getCMDType() {
        return CMDType.RemoveAlarm;
    }
}
