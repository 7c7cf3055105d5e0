/*
 * Callback that receives a talk item to delete.
 */
package com.eltaro.almentor.ui.talks;

import com.eltaro.almentor.model.TalkItem;

public interface TalkItemRemoveListener {

    void onDeleteTalkItem(TalkItem talkItem);
}
