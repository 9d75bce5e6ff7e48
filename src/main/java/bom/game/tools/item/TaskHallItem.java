/*
 * Task-hall entry whose subtitle is built from the number of member days the task grants.
 */
package bom.game.tools.item;

public class TaskHallItem {

    private int tid;
    private String icon;
    private String title;
    private int day;

    /**
     * The argument order differs from the field order: tid comes last.
     */
    public TaskHallItem(String icon, String title, int day, int tid) {
        this.icon = icon;
        this.title = title;
        this.day = day;
        this.tid = tid;
    }

    public int getTid() {
        return tid;
    }

    public String getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    /**
     * A day of 7 gives "完成任务获得7天会员".
     */
    public String getSubTitle() {
        return "完成任务获得"+day+"天会员";
    }

    public int getDay() {
        return day;
    }
}
