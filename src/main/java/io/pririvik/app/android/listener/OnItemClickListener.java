/*
 * A callback that receives a clicked item's data as a String-keyed map.
 */
package io.pririvik.app.android.listener;

import java.util.Map;

public interface OnItemClickListener {
    void onItemClicked(Map<String,Object> map);
}
