/*
 * Callback reporting a kind of change with its start position and item count.
 */
package app.adapter;

public interface DataChangeListener {
    void onChanged(ChangeType type, int position, int count);

    enum ChangeType {
        Added,
        Changed,
        Removed,
        Moved
    }
}
