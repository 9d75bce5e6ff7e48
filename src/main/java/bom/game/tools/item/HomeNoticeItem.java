/*
 * Mutable holder for one home-tab notice with no constructor arguments, so each field keeps its
 * Java default until its setter runs. A reader sees null for any text field that was never set,
 * and 0 for id and jump. Getters return exactly what was last set, with no checks or conversion.
 */
package bom.game.tools.item;

/**
 * One notice on the home tab, filled only through setters. jump is the JumpUtils type for
 * address, 0 meaning no target.
 */
public class HomeNoticeItem {

    private int id;
    private String title;
    private String content;
    private String address;
    private int jump;
    private String createTime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getJump() {
        return jump;
    }

    public void setJump(int jump) {
        this.jump = jump;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
