/*
 * Sorts ExtraDataModel entries by key without regard to case, with a null first argument always
 * comparing lower; both keys must be non-null because compareToIgnoreCase is called on them.
 */
package solsaria.com.mpaycore.model;

import java.util.Comparator;

public class ExtraDataKeyComparator implements Comparator<ExtraDataModel> {
    public int compareByKey(ExtraDataModel object1, ExtraDataModel object2) {
        if (object1 == null) {
            return -1;
        } else if (object2 == null) {
            return 1;
        }
        return object1.getKey().compareToIgnoreCase(object2.getKey());
    }
    @Override
    public int compare(ExtraDataModel o1, ExtraDataModel o2) {
        return compareByKey(o1, o2);
    }
}
