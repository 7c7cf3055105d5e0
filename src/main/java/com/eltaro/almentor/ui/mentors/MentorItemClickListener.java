/*
 * Callback that receives the mentor whose list card the user tapped.
 */
package com.eltaro.almentor.ui.mentors;

import com.eltaro.almentor.model.MentorItem;

public interface MentorItemClickListener {
    void onMentorItemClicked(MentorItem mentor);
}
