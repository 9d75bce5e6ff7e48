package bom.game.tools.item;

/**
 * One sensitivity entry of Active.sav: its label, its key, the edited value and the value read
 * from the file (lowValue), both in percent.
 */
public class SensitivityItem {

    private final String title;
    private final String key;
    private int value;
    private int lowValue;

    public SensitivityItem(String title, String key) {
        this.title = title;
        this.key = key;
    }

    public String getTitle() {
        return title;
    }

    public String getKey() {
        return key;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public int getLowValue() {
        return lowValue;
    }

    public void setLowValue(int lowValue) {
        this.lowValue = lowValue;
    }
}
