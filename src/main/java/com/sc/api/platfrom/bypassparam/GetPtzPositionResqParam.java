/*
 * PTZ position reply tagged 0x1147. position holds x and y and stays null until assigned.
 */
package com.sc.api.platfrom.bypassparam;

public class GetPtzPositionResqParam extends BypassParam{
    public static class Position{
        public int x;
        public int y;
    }

    public Position position;

    public GetPtzPositionResqParam(){
        super(BypassCMDType.GetPtzPositionResq);
    }
}
