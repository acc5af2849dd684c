/*
 * A type string and a clicked flag, set once in the constructor and only read afterwards.
 */
package io.pririvik.app.android.view.domain;

public class EventBusItem {
    private String type;
    private boolean isClicked;

    public String getType(){
        return type;
    }

    public boolean isClicked(){
        return this.isClicked;
    }

    public EventBusItem(String type, boolean isClicked){
        this.type = type;
        this.isClicked = isClicked;
    }
}
