/*
 * Parses a day's event-list refresh reply. Gson maps the JSON into Response, then each
 * day_event_list entry is copied into a new StRecordInfo with its start, end and type.
 */
package com.sc.api.device.result;

import com.sc.api.device.entity.StRecordInfo;
import com.sc.api.utils.Log;

import java.util.ArrayList;
import java.util.List;

public class GetRecDayEventRefreshResult extends DevResult {

    /**
     * Parsed from the JSON and separate from responseCode. It has no initializer, so the value set
     * during super() survives.
     */
    public int result;
    /**
     * Copied from total_num rather than counted, so it can differ from stInfo.size().
     */
    public int totalNum;
    public List<StRecordInfo> stInfo;

    public GetRecDayEventRefreshResult(int reqNum, int eventType, int result, String json){
        super(reqNum, DevCmd.getRecDayEventRefresh, eventType, result, json);
    }

    @Override
    protected void parserJson(String json) {
        // Exceptions are logged and swallowed, so construction still completes. Fields assigned
        // before the failure keep their values; the rest stay 0 or null.
        try {
            Response response = gson.fromJson(json, Response.class);
            if (response != null) {
                this.result = response.result;
                this.totalNum = response.total_num;

                this.stInfo = new ArrayList<StRecordInfo>();

                // A missing list gives an empty stInfo. Two entries give two StRecordInfo objects,
                // kept in the same order.
                for (int i = 0; response.day_event_list != null && i < response.day_event_list.size(); i++) {
                    StRecordInfo recordInfo = new StRecordInfo();
                    recordInfo.startTime = response.day_event_list.get(i).start_time;
                    recordInfo.endTime = response.day_event_list.get(i).end_time;
                    recordInfo.alarmType = response.day_event_list.get(i).type;
                    this.stInfo.add(recordInfo);
                }
            }
        } catch (Exception e) {
            Log.d("GetRecDayEventListResult", e.getMessage());
            e.printStackTrace();
        }
    }

    static class Response {
        public int result;
        public int total_num;
        public List<Data> day_event_list;

        public static class Data {
            public int start_time;
            public int end_time;
            public int type;
        }

    }
}
