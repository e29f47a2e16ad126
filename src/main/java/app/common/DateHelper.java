/*
 * Formats the current date as dd MMM yyyy in the default locale, building a new SimpleDateFormat
 * on every call, through one shared instance.
 */
package app.common;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class DateHelper {
    public static final DateHelper INSTANCE = new DateHelper();

    private DateHelper() {}

    public final String formatToday() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());
        Date date = new Date();
        String formatDate = dateFormat.format(date);
        return formatDate;
    }
}
