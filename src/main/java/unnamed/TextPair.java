/*
 * Mutable label/value pair whose setters return this, so both values can be set in one chained
 * expression.
 */
package unnamed;

public class TextPair {
    private String label;
    private String value;

    public String getLabel() {
        return label;
    }

    public TextPair setLabel(String label) {
        this.label = label;
        return this;
    }

    public String getValue() {
        return value;
    }

    public TextPair setValue(String value) {
        this.value = value;
        return this;
    }
}
