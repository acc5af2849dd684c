/*
 * Wraps one type string, fixed at construction, as a graph spinner entry.
 */
package io.pririvik.app.android.view.adapater.Item;

public class GraphSpinnerItem {

    private String type;

    public String getType() {
        return type;
    }

    public GraphSpinnerItem(String type) {
        this.type = type;
    }
}
