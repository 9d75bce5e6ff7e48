package bom.game.tools.item;

/**
 * One crosshair in the picker: its image resource, whether it is a favourite (tuck), whether it
 * is a pro crosshair, and its index.
 */
public class SelectCompassItem {

    private final int image;
    private boolean tuck;
    private final boolean pro;
    private final int id;

    public SelectCompassItem(int image, boolean tuck, boolean pro, int id) {
        this.image = image;
        this.tuck = tuck;
        this.pro = pro;
        this.id = id;
    }

    public int getImage() {
        return image;
    }

    public boolean isTuck() {
        return tuck;
    }

    public void setTuck(boolean tuck) {
        this.tuck = tuck;
    }

    public boolean isPro() {
        return pro;
    }

    public int getId() {
        return id;
    }
}
