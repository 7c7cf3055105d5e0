/*
 * Callback for a tapped talk item; BooksFragment implements it to open TalkActivity.
 */
package com.eltaro.almentor.ui.talks;

import com.eltaro.almentor.model.TalkItem;

public interface TalkItemClickListener {

    void onTalkItemClicked(TalkItem talkItem);
}
