/*
 * Conversation list that keeps only conversations accepted by ConversationFilter.STRANGER and
 * replaces the inherited header with a CommonTitleBar whose back listener receives this fragment.
 */
package com.valnetec.coco.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.valnetec.coco.R;
import com.valnetec.common.ui.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.List;

import unnamed.Conversation;
import unnamed.ConversationFilter;
import unnamed.ConversationService;
import unnamed.ServiceLocator2;
import unnamed.StrangerChatBackListener;

public class StrangerChatFragment extends ConversationListFragment {

	@Override
	protected List<Conversation> getConversations() {
		// Copies matches into a new list in the service's order, leaving the service's list
		// untouched; returns an empty list when none match.
		List<Conversation> conversations = ServiceLocator2.get(
				ConversationService.class).getAllConversations();
		ArrayList<Conversation> strangerConversations = new ArrayList<Conversation>();
		for (Conversation conversation : conversations) {
			if (ConversationFilter.STRANGER.accept(conversation)) {
				strangerConversations.add(conversation);
			}
		}
		return strangerConversations;
	}

	private CommonTitleBar titleBar;

	@Override
	protected void initBackButton() {
		// Keeps the default header when rootView is not a ViewGroup.
		if (!(rootView instanceof ViewGroup)) {
			return;
		}
		ViewGroup contentLayout = (ViewGroup) rootView;
		contentLayout.removeView(findViewById2(R.id.layout_common_top));
		titleBar = new CommonTitleBar(getActivity());
		titleBar.setMiddleTitle("\u65b0\u670b\u53cb\u6d88\u606f");
		titleBar.setLeftImageClickListener(new StrangerChatBackListener(this));
		// Title bar goes to index 0, then a full-width view 1 pixel high at index 1 acts as a
		// divider below it.
		contentLayout.addView(titleBar, 0);
		contentLayout.addView(new View(getActivity()), 1,
				new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
	}

}
