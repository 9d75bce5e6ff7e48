package bom.game.tools.item;

/**
 * One line of UserCustom.ini, edited in place by the line-by-line parsing screen.
 */
public class LineByLineParsingItem {

    private String value;

    public LineByLineParsingItem(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
