/*
 * addReminder works in steps: it finds the first calendar on the device, inserts an event into it,
 * then inserts a reminder tied to that event's id. The query and both inserts go through the
 * calendar content provider, so CALENDAR_PERMISSIONS must be granted before calling.
 */
package com.lanlanex.ubchat.common.utils;

import android.Manifest;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;

import java.util.TimeZone;

/**
 * Adds an event with a reminder to the device calendar (needs the calendar permissions).
 */
public class CalendarReminderUtils {

    public static final String[] CALENDAR_PERMISSIONS = {
            Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR
    };

    /**
     * startTime and endTime in ms; the reminder fires alarmTimeBefore minutes before the start.
     * Nothing is added when the device has no calendar.
     */
    public static void addReminder(Context context, String title, String description, long startTime, long endTime, int alarmTimeBefore) {
        // -1 marks that no calendar was found; a failed query, for example one made without
        // permission, is logged and leaves the value at -1.
        long calendarId = -1;
        try (Cursor cursor = context.getContentResolver().query(CalendarContract.Calendars.CONTENT_URI,
                new String[]{CalendarContract.Calendars._ID}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                calendarId = cursor.getLong(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (calendarId < 0) {
            return;
        }
        ContentValues event = new ContentValues();
        event.put(CalendarContract.Events.CALENDAR_ID, calendarId);
        event.put(CalendarContract.Events.TITLE, title);
        event.put(CalendarContract.Events.DESCRIPTION, description);
        event.put(CalendarContract.Events.DTSTART, startTime);
        event.put(CalendarContract.Events.DTEND, endTime);
        event.put(CalendarContract.Events.HAS_ALARM, 1);
        // The calendar provider rejects an event without a time zone, so the device's default zone
        // is always set.
        event.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
        Uri eventUri = context.getContentResolver().insert(CalendarContract.Events.CONTENT_URI, event);
        if (eventUri == null) {
            return;
        }
        ContentValues reminder = new ContentValues();
        // The insert returns the event's address with its id as the last path segment, and that id
        // links the reminder to the event.
        reminder.put(CalendarContract.Reminders.EVENT_ID, Long.parseLong(eventUri.getLastPathSegment()));
        // Example: alarmTimeBefore 15 with a start at 10:00 gives an alert at 9:45.
        reminder.put(CalendarContract.Reminders.MINUTES, alarmTimeBefore);
        reminder.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
        context.getContentResolver().insert(CalendarContract.Reminders.CONTENT_URI, reminder);
    }
}
