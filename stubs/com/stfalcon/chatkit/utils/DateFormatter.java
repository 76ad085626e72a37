// Stand-in for ChatKit's DateFormatter (own code): the same-calendar-day check the chat list uses.
package com.stfalcon.chatkit.utils;

import java.util.Calendar;
import java.util.Date;

public final class DateFormatter {
    private DateFormatter() { }

    public static boolean isSameDay(Date date1, Date date2) {
        if (date1 == null || date2 == null) {
            throw new IllegalArgumentException("Dates must not be null");
        }
        Calendar first = Calendar.getInstance();
        first.setTime(date1);
        Calendar second = Calendar.getInstance();
        second.setTime(date2);
        return first.get(Calendar.ERA) == second.get(Calendar.ERA) && first.get(Calendar.YEAR) == second.get(Calendar.YEAR)
                && first.get(Calendar.DAY_OF_YEAR) == second.get(Calendar.DAY_OF_YEAR);
    }
}
