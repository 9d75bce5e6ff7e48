package bom.game.tools.item;

/**
 * One entry of the more tab: an icon resource, a label and the activity it opens.
 */
public class ModuleItem {

    private final int image;
    private final String title;
    private final Class<?> toClass;

    public ModuleItem(int image, String title, Class<?> toClass) {
        this.image = image;
        this.title = title;
        this.toClass = toClass;
    }

    public int getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    public Class<?> getToClass() {
        return toClass;
    }
}
