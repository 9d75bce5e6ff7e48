package bom.game.tools.item;

/**
 * One feedback thread in the list. status is 1 awaiting reply, 2 replied, 3 closed.
 */
public class FeedbackItem {

    private final int id;
    private final String title;
    private final int status;

    public FeedbackItem(int id, String title, int status) {
        this.id = id;
        this.title = title;
        this.status = status;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getStatus() {
        return status;
    }
}
