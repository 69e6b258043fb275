/*
 * Stateless helpers over the seven dayN status strings of a sign-in list, plus a counter over task
 * lists. days() packs day1–day7 into an array so the checks can loop by index.
 */
package com.lanlanex.ubchat.livehall.util;

import android.text.TextUtils;

import com.lanlanex.ubchat.livehall.data.model.SignInDataEntity;
import com.lanlanex.ubchat.user.data.model.TaskListEntity;

import java.util.List;

/**
 * Reads the seven-day sign-in status (per day: "0" can be signed now, "1" signed, empty not open)
 * and counts finished tasks (task_staus other than 0).
 */
public class SignInListUtils {

    /**
     * Index 0 is day1 and index 6 is day7; every call builds a new array.
     */
    private static String[] days(SignInDataEntity.ListBean list) {
        return new String[]{list.day1, list.day2, list.day3, list.day4, list.day5, list.day6, list.day7};
    }

    /** No sign-in activity: no list, or no day has a status. */
    public static boolean isEmpty(SignInDataEntity.ListBean list) {
        if (list == null) {
            return true;
        }
        for (String day : days(list)) {
            if (!TextUtils.isEmpty(day)) {
                return false;
            }
        }
        return true;
    }

    /** Nothing is left to sign: no day of the first six waits with status "0". */
    public static boolean hasSignedToday(SignInDataEntity.ListBean list) {
        String[] days = days(list);
        // Day 7 is not examined here; isSeventhDayReady checks it separately.
        for (int i = 0; i < 6; i++) {
            if (TextUtils.equals("0", days[i])) {
                return false;
            }
        }
        return true;
    }

    /** The seventh day can be signed. */
    public static boolean isSeventhDayReady(SignInDataEntity.ListBean list) {
        // A null day7, or any value other than exactly "0", gives false.
        return TextUtils.equals("0", list.day7);
    }

    public static int getFinishedCount(List<?> tasks) {
        int count = 0;
        for (Object task : tasks) {
            // Null items and items that are not TaskListEntity are skipped; for example, statuses
            // 0, 1 and 2 count as 2.
            if (task instanceof TaskListEntity && ((TaskListEntity) task).getTask_staus() != 0) {
                count++;
            }
        }
        return count;
    }
}
