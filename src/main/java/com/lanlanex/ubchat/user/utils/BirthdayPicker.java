/*
 * Prepares a date-only birthday picker whose range runs from January 1 eighty years back to today
 * eighteen years back. The initial selection is the stored user birthday when there is one,
 * otherwise a default set by type. These values go into the pickerview builder chain along with a
 * custom layout, and each Date the library's callback receives is forwarded to the caller's
 * listener.
 */
package com.lanlanex.ubchat.user.utils;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.lanlanex.ubchat.common.base.AppMemContext;
import com.lanlanex.ubchat.common.utils.AppLogger;
import com.lanlanex.ubchat.user.R;
import com.lanlanex.ubchat.user.ui.login.listener.DateSelectListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class BirthdayPicker {

    /**
     * Static, so each call replaces it; the button handlers read it when clicked, so after a
     * second call the first dialog's buttons also act on the newer picker.
     */
    private static com.bigkoo.pickerview.f.c picker;


    /**
     * @param type 根据 type不同 默认获取的生日 不一样
     */
    public static void showBirthdayPicker(Context context, int type, DateSelectListener listener) {
        // Kept outside the try because a ParseException skips every later assignment, and the
        // picker is still built with any calendar that was left null.
        Calendar startDate = null;
        Calendar endDate = null;
        Calendar selectedDate = null;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            startDate = Calendar.getInstance();
            int year = startDate.get(Calendar.YEAR);
            int month = startDate.get(Calendar.MONTH) + 1;
            int day = startDate.get(Calendar.DAY_OF_MONTH);
            int mCurrentYear = Calendar.getInstance().get(Calendar.YEAR) - 80;
            AppLogger.logError("weqqwr", mCurrentYear + "");
            Date start = sdf.parse(mCurrentYear + "-01-01");
            // With today as day D of month M in year Y, the range end is (Y-18)-M-D; under
            // SimpleDateFormat's default lenient parsing, February 29 in a non-leap target year
            // rolls to March 1.
            Date end = sdf.parse(year - 18 + "-" + month + "-" + day);
            // startDate supplied today's year, month and day above, so it may only be moved to the
            // range start after those reads.
            startDate.setTime(start);
            endDate = Calendar.getInstance();
            endDate.setTime(end);

            //上次选中的日期
            if (null != AppMemContext.getUserInfo() && !TextUtils.isEmpty(AppMemContext.getUserInfo().getBirthday())) {
                String birthday = AppMemContext.getUserInfo().getBirthday();
                Date selectData = sdf.parse(birthday);
                selectedDate = Calendar.getInstance();
                selectedDate.setTime(selectData);
            } else {
                //没有选中日期 代表默认日期
                selectedDate = Calendar.getInstance();
                String timeSelect;
                // Type 2 selects the range end; any other type selects today twenty-two years
                // back, that is (Y-22)-M-D.
                if (type == 2) {
                    //推荐日期是18岁
                    timeSelect = (year - 18) + "-" + month + "-" + day;
                    Date selectData = sdf.parse(timeSelect);
                    selectedDate.setTime(selectData);
                } else {
                    //推荐日期是22岁
                    timeSelect = (year - 22) + "-" + month + "-" + day;
                    Date selectData = sdf.parse(timeSelect);
                    selectedDate.setTime(selectData);
                }

            }


        } catch (ParseException e) {
            e.printStackTrace();
        }


        picker = new com.bigkoo.pickerview.b.b_2(context, new com.bigkoo.pickerview.d.g() {
            @Override
            public void a(Date date, View v) {
                listener.onTimeSelected(date, v);
            }
        }).a(new boolean[]{true, true, true, false, false, false})
                .b("取消")
                .a("确认")
                .i(18)
                .a(R.layout.time_choose_dialog, v -> {
                    // The layout must hold Buttons with ids btnCancel and btnSubmit, else
                    // findViewById returns null and the listener setup below throws.
                    Button btnCancelBtn = v.findViewById(R.id.btnCancel);
                    Button btnSubmitBtn = v.findViewById(R.id.btnSubmit);
                    btnSubmitBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            picker.m();
                            picker.f();
                        }
                    });
                    btnCancelBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            picker.f();
                        }
                    });
                })
                .c("生日")
                .h(16)
                .j(Color.WHITE)
                .c(true)
                .e(Color.WHITE)
                .m(context.getResources().getColor(R.color.black))
                .a(selectedDate)
                .a(startDate, endDate)
                .b(false)
                .b(Color.parseColor("#FF050505"))
                .c(Color.parseColor("#FF9A9A9A"))
                .f(Color.parseColor("#FF000000"))
                .d(Color.WHITE)
                .e(false)
                .a(false)
                .a();
        picker.d();

    }
}
