package bom.game.tools.item;

/**
 * One property record of a sav file: its name, its value as text and its type name
 * (e.g. "IntProperty"). newValue and newSav are set by the compare: a changed value and a
 * record that is new.
 */
public class SavEditorItem {

    private final String title;
    private String value;
    private final String type;
    private String newValue;
    private boolean newSav;

    public SavEditorItem(String title, String value, String type) {
        this.title = title;
        this.value = value;
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getType() {
        return type;
    }

    public String getNewValue() {
        return newValue;
    }

    public void setNewValue(String newValue) {
        this.newValue = newValue;
    }

    public boolean isNewSav() {
        return newSav;
    }

    public void setNewSav(boolean newSav) {
        this.newSav = newSav;
    }
}
