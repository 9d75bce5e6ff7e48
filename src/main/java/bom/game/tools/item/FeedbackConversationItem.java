/*
 * Holds one feedback chat message: whether it was sent or received, its text, a raw timestamp and
 * whether to show that time. getTime turns the timestamp into a label relative to today.
 */
package bom.game.tools.item;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.Year;
import java.time.format.DateTimeFormatter;

public class FeedbackConversationItem {

    private final boolean isSend;
    private final String message;
    private String time;
    private boolean showTime;

    public boolean isShowTime() {
        return showTime;
    }

    public boolean isSend() {
        return isSend;
    }

    /**
     * time must match yyyy-MM-dd HH:mm:ss or parse throws. The year check runs first, so on the
     * first day of a year a message from the day before shows the full date rather than 昨天.
     * Same-year dates other than today or yesterday, including future ones, fall through to MM/dd
     * HH:mm.
     */
    public String getTime() {
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
        LocalDateTime dateTime = LocalDateTime.parse(time, formatter);
        LocalDate now = LocalDate.now();
        LocalDate date = dateTime.toLocalDate();
        LocalDate yesterday = LocalDate.now().minusDays(1);
        if (!Year.from(date).equals(Year.from(now))) {
            return dateTime.format(DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm"));
        }
        if (now.equals(date)) {
            return dateTime.format(DateTimeFormatter.ofPattern("HH:mm"));
        }
        if (date.equals(yesterday)) {
            return "昨天 " + dateTime.format(DateTimeFormatter.ofPattern("HH:mm"));
        }
        return dateTime.format(DateTimeFormatter.ofPattern("MM/dd HH:mm"));
    }

    public String getMessage() {
        return message;
    }

    public FeedbackConversationItem(boolean isSend, String message, String time, boolean showTime) {
        this.isSend = isSend;
        this.message = message;
        this.time = time;
        this.showTime = showTime;
    }
}
