/*
 * Immutable value for one banner. All three fields are set once by the constructor and only read
 * through getters, so a changed banner needs a new instance.
 */
package bom.game.tools.item;

/**
 * One banner image. address_type is the JumpUtils type for address.
 */
public class RotationChartItem {

    private final String image;
    private final String address;
    private final int address_type;

    public RotationChartItem(String image, String address, int address_type) {
        this.image = image;
        this.address = address;
        this.address_type = address_type;
    }

    public String getImage() {
        return image;
    }

    public String getAddress() {
        return address;
    }

    public int getAddress_type() {
        return address_type;
    }
}
