/*
 * Holds one tag-length-value field of a QR payload, which QrPayloadBuilder writes as tag code,
 * length and value text.
 */
package unnamed;

import java.util.List;

public class QrFieldModel {
    /**
     * Written into the payload exactly as set; nothing derives it from value, so callers must keep
     * it equal to the value's character count.
     */
    private int length;
    private QrFieldTag fieldTag;
    private String value;

    private List<QrFieldModel> subFields;

    public int getLength() {
        return length;
    }

    public QrFieldTag getFieldTag() {
        return fieldTag;
    }

    public String getValue() {
        return value;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public void setFieldTag(QrFieldTag fieldTag) {
        this.fieldTag = fieldTag;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return "QrFieldModel{" +
                "fieldTag=" + fieldTag +
                ", length=" + length +
                ", value='" + value + '\'' +
                ", subFields=" + subFields +
                '}';
    }
}
