/*
 * Keeps key-value entries in insertion order in a doubly linked list, finding keys by a linear
 * scan with the key's equals. Every iterator it hands out is registered as a NodeRemovalListener.
 * remove notifies all of them before unlinking, so each can step around the vanished entry.
 * Ascending and descending iterators stop at the end entry that existed when they were made. The
 * safe iterator follows live links and also reaches entries appended later. Values cannot be
 * replaced: putIfAbsent keeps an existing entry and Entry.setValue throws.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

public class IterableLinkedMap<K, V> implements Iterable<Map.Entry<K, V>> {

    /**
     * Only the keys matter, and the Boolean values are placeholders. Weak keys let iterators the
     * caller has dropped be collected, and since the iterators do not override equals they are
     * matched by identity.
     */
    private WeakHashMap<NodeRemovalListener<K, V>, Boolean> iterators = new WeakHashMap<>();
    private Entry<K, V> head;
    private Entry<K, V> tail;
    /**
     * Raised in appendNode and lowered in remove only when the key was found.
     */
    private int size = 0;

    public int getSize() {
        return size;
    }

    /**
     * Walks from head until a node's key equals the argument. It returns null for an empty list or
     * a missing key, and its cost grows with the number of entries.
     */
    protected Entry<K, V> findNode(K key) {
        Entry<K, V> node = head;

        while (node != null && !node.key.equals(key)) {
            node = node.next;
        }

        return node;
    }

    /**
     * Appends at the tail without looking for an existing key; putIfAbsent makes that check first.
     */
    protected Entry<K, V> appendNode(K key, V value) {
        Entry<K, V> entry = new Entry<K, V>(key, value);
        size++;
        // On an empty list the new entry becomes both head and tail, with no links.
        if (tail == null) {
            head = entry;
            tail = head;
            return entry;
        } else {
            tail.next = entry;
            entry.previous = tail;
            tail = entry;
            return entry;
        }
    }

    public SafeIterator createSafeIterator() {
        SafeIterator iterator = new SafeIterator();
        iterators.put(iterator, false);
        return iterator;
    }

    public V remove(K key) {
        V oldValue;
        Entry<K, V> entry = findNode(key);
        if (entry == null) {
            return null;
        }
        size--;
        // Listeners run while the entry still has its previous and next links, which the iterators
        // use to move off it. Unlinking first would leave them stranded on a detached node.
        if (!iterators.isEmpty()) {
            for (NodeRemovalListener<K, V> nodeRemovalListener : iterators.keySet()) {
                nodeRemovalListener.onNodeRemoved(entry);
            }
        }
        // Removing the head moves head to its successor, and removing the tail moves tail back, so
        // removing the only entry leaves both null.
        if (entry.previous != null) {
            entry.previous.next = entry.next;
        } else {
            head = entry.next;
        }

        if (entry.next != null) {
            entry.next.previous = entry.previous;
        } else {
            tail = entry.previous;
        }
        // A caller still holding this entry, for example from eldest, sees it detached with both
        // links null.
        entry.next = null;
        entry.previous = null;

        oldValue = entry.value;
        return oldValue;
    }

    /**
     * When the key is present, returns the existing value and leaves it untouched; otherwise
     * appends and returns null.
     */
    public V putIfAbsent(K key, V v) {
        Entry<K, V> entry = findNode(key);
        if (entry != null) {
            return entry.value;
        }
        appendNode(key, v);
        return null;
    }

    public Iterator<Map.Entry<K, V>> descendingIterator() {
        // Walks from tail toward head, and the current head is where it stops.
        DescendingIterator<K, V> iterator = new DescendingIterator<>(tail, head);
        iterators.put(iterator, false);

        return iterator;
    }

    /**
     * The earliest inserted entry still present, or null when the map is empty.
     */
    public Map.Entry<K, V> eldest() {
        return head;
    }

    public Map.Entry<K, V> newest() {
        return tail;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof IterableLinkedMap)) {
            return false;
        }
        IterableLinkedMap<?, ?> map = (IterableLinkedMap<?, ?>) obj;
        // Sizes are compared first, then entries pairwise in insertion order. So [a=1, b=2] and
        // [b=2, a=1] are unequal even though they hold the same pairs.
        if (this.getSize() != map.getSize()) {
            return false;
        }
        Iterator<Map.Entry<K, V>> iterator1 = iterator();
        Iterator<?> iterator2 = map.iterator();
        while (iterator1.hasNext() && iterator2.hasNext()) {
            Map.Entry<K, V> next1 = iterator1.next();
            Object next2 = iterator2.next();
            if ((next1 == null && next2 != null) || (next1 != null && !next1.equals(next2))) {
                return false;
            }
        }
        return !iterator1.hasNext() && !iterator2.hasNext();
    }

    @Override
    public Iterator<Map.Entry<K, V>> iterator() {
        // Bounded by the current tail, so entries appended during iteration are not visited.
        AscendingIterator<K, V> iterator = new AscendingIterator<>(head, tail);
        iterators.put(iterator, false);

        return iterator;
    }

    @Override
    public String toString() {
        // Builds text such as [a=1, b=2] from Entry.toString in insertion order; an empty map
        // gives [].
        StringBuilder builder = new StringBuilder();

        builder.append("[");
        Iterator<Map.Entry<K, V>> iterator = iterator();
        while (iterator.hasNext()) {
            builder.append(iterator.next().toString());
            if (iterator.hasNext()) {
                builder.append(", ");
            }
        }
        builder.append("]");
        return builder.toString();
    }

    static class AscendingIterator<K, V> extends LinkedIterator<K, V> {

        AscendingIterator(Entry<K, V> start, Entry<K, V> expectedEnd) {
            super(start, expectedEnd);
        }

        @Override
        Entry<K, V> forward(Entry<K, V> entry) {
            return entry.next;
        }

        @Override
        Entry<K, V> backward(Entry<K, V> entry) {
            return entry.previous;
        }
    }

    private static class DescendingIterator<K, V> extends LinkedIterator<K, V> {

        DescendingIterator(Entry<K, V> start, Entry<K, V> expectedEnd) {
            super(start, expectedEnd);
        }

        @Override
        Entry<K, V> forward(Entry<K, V> entry) {
            return entry.previous;
        }

        @Override
        Entry<K, V> backward(Entry<K, V> entry) {
            return entry.next;
        }
    }

    /**
     * next is the entry the following call returns, and end is the last entry to return.
     * Subclasses only choose the link direction.
     */
    private abstract static class LinkedIterator<K, V> implements NodeRemovalListener<K, V>, Iterator {
        Entry<K, V> next;
        Entry<K, V> end;

        LinkedIterator(Entry<K, V> start, Entry<K, V> expectedEnd) {
            this.end = expectedEnd;
            next = start;
        }

        /**
         * Trace for A, B, C ascending, starting with next A and end C: calls return A, then B,
         * then C. At C, next equals end, so next becomes null and hasNext turns false.
         */
        private Entry<K, V> computeNext() {
            if (next == end || end == null) {
                return null;
            }
            return forward(next);
        }

        abstract Entry<K, V> forward(Entry<K, V> entry);

        public Map.Entry<K, V> nextEntry() {
            Entry<K, V> result = next;
            next = computeNext();
            return result;
        }

        @Override
        public void onNodeRemoved(Entry<K, V> entry) {
            // Removing the only entry still to be visited ends the iteration by clearing both
            // pointers.
            if (end == entry && entry == next) {
                next = null;
                end = null;
            }
            // When the bound is removed, the entry before it in walk order becomes the new bound.
            // Example: with A, B, C and next at B, removing C makes B the last entry returned.
            if (end == entry) {
                end = backward(end);
            }
            // When the pending entry is removed, skip to its successor; its links are still intact
            // because remove notifies before unlinking. Example: next at B, remove B, next becomes
            // C.
            if (next == entry) {
                next = computeNext();
            }
        }

        abstract Entry<K, V> backward(Entry<K, V> entry);

        @Override
        public boolean hasNext() {
            return next != null;
        }

        @Override
        public Map.Entry<K, V> next() {
            return nextEntry();
        }
    }

    interface NodeRemovalListener<K, V> {
        void onNodeRemoved(Entry<K, V> entry);
    }

    /**
     * cursor is the last entry returned, and atStart means none has been returned yet, so the next
     * call begins at head. As an inner class it reads the map's current head.
     */
    private class SafeIterator implements NodeRemovalListener<K, V>, Iterator {

        private boolean atStart = true;
        private Entry<K, V> cursor;

        @Override
        public boolean hasNext() {
            if (atStart) {
                return head != null;
            }
            // Checks live links, so an entry appended after the cursor is still reached.
            return cursor != null && cursor.next != null;
        }

        public Map.Entry<K, V> next() {
            return nextEntry();
        }

        public Map.Entry<K, V> nextEntry() {
            if (atStart) {
                atStart = false;
                cursor = head;
            } else {
                cursor = cursor != null ? cursor.next : null;
            }
            return cursor;
        }

        @Override
        public void onNodeRemoved(Entry<K, V> entry) {
            // Steps back to the predecessor so the next call follows its relinked next pointer.
            // Example: A, B, C with cursor at B; removing B sets the cursor to A, and next returns
            // C. Removing the head resets to the start, so the new head comes next.
            if (entry == cursor) {
                cursor = cursor.previous;
                atStart = cursor == null;
            }
        }
    }

    /**
     * Key and value never change, only the links do. equals compares key and value, so entries
     * with equal contents are equal even when they come from different maps.
     */
    static class Entry<K, V> implements Map.Entry<K, V> {
        final K key;
        final V value;
        Entry<K, V> next;
        Entry<K, V> previous;

        Entry(K key, V value) {
            this.key = key;
            this.value = value;
        }

        @Override
        public boolean equals(Object object) {
            if (object == this) {
                return true;
            }
            if (!(object instanceof Entry)) {
                return false;
            }
            Entry entry = (Entry) object;
            return key.equals(entry.key) && value.equals(entry.value);
        }

        @Override
        public K getKey() {
            return key;
        }

        @Override
        public V getValue() {
            return value;
        }

        @Override
        public V setValue(V v) {
            // To change a value, remove the key and add it again with putIfAbsent.
            throw new UnsupportedOperationException("An entry modification is not supported");
        }

        @Override
        public String toString() {
            return key + "=" + value;
        }
    }
}
