/*
 * Holds one task step as content text, an image and an "other" group made of an int, a key and a
 * title, all fixed by the constructor.
 */
package bom.game.tools.item;

public class TaskItem {

    private String content;
    private String image;
    private int other;
    private String other_key;
    private String other_title;

    public String getContent() {
        return content;
    }

    public String getImage() {
        return image;
    }

    public int getOther() {
        return other;
    }

    public String getOther_key() {
        return other_key;
    }

    /**
     * Arguments follow the field order: content, image, other, other_key, other_title.
     */
    public TaskItem(String content, String image, int other, String other_key, String other_title) {
        this.content = content;
        this.image = image;
        this.other = other;
        this.other_key = other_key;
        this.other_title = other_title;
    }
}
