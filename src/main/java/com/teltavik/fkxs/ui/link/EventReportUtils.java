package com.teltavik.fkxs.ui.link;

import android.app.Activity;

import com.teltavik.fkxs.ui.utils.MyToash;

import java.util.Map;

public class EventReportUtils {

    /**
     * Analytics event; no analytics service is linked, so the event is logged.
     */
    public static void EventReport(Activity activity, String event, Map<String, Object> map) {
        MyToash.Log("event " + event + " " + map);
    }
}
